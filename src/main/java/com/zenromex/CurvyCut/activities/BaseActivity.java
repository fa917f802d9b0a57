/*
 * Gives its subclasses three services: Play subscription checks through a BillingProcessor, a
 * pager overlay of coach-mark images, and a request hook for server calls. initialSubscription
 * creates the billing processor, whose inner handler reads the owned subscriptions once billing is
 * ready. purchaseProduct, onActivityResult and onDestroy do nothing with billing until that
 * processor exists. Server calls go through callVolleyWebservice, which is empty here, so
 * getUserAuthToken sends nothing unless a subclass overrides that hook.
 */
package com.zenromex.CurvyCut.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.adapters.CoachmarkAdapter;
import com.zenromex.CurvyCut.apphelper.PreferencesUtil;
import com.zenromex.CurvyCut.events.SaveUserDetailEvent;
import com.zenromex.CurvyCut.events.StartFlowEvent;
import com.zenromex.CurvyCut.events.TickSubscribedPlanEvent;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the screens that check the Play subscription, show coach marks or call the server.
 */
public class BaseActivity extends AppCompatActivity {

    public static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Request code passed to callVolleyWebservice for the token request, so the subclass can tell
     * that reply apart in its result handling.
     */
    public static final int USER_AUTH_TOKEN = 786;

    /**
     * Null until initialSubscription runs; every later use checks for null first.
     */
    private BillingProcessor mBillingProcessor;
    private CircleIndicator circlePageIndicator;
    private LinearLayout coachMarkLayout;
    private ViewPager coachmarkPager;
    /**
     * Reused across showCoachMarks calls; each known screen key clears it before filling it.
     */
    private ArrayList<Integer> coachMarkList = new ArrayList<>();

    /**
     * Loads the owned subscriptions from Play; tickPlan posts the owned plan for the subscription
     * screen, redirectIfNone opens the subscription screen when nothing is owned.
     */
    public void initialSubscription(final boolean tickPlan, final boolean redirectIfNone) {
        // An inner handler, so a subclass that is itself a billing handler keeps its own callbacks.
        mBillingProcessor = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                // Posts a SaveUserDetailEvent on the default EventBus after each purchase; what
                // follows depends on its subscribers.
                EventBus.getDefault().post(new SaveUserDetailEvent());
            }

            @Override
            public void onPurchaseHistoryRestored() {
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
            }

            @Override
            public void onBillingInitialized() {
                // Refreshes the locally cached purchases from Play first, so the listing below
                // reflects the current account rather than a stale cache.
                mBillingProcessor.loadOwnedPurchasesFromGoogle();
                int plan = 0;
                String owned = "";
                // The last SKU in list order that is both subscribed and known to planOf wins: if
                // a monthly and a yearly SKU are both active, whichever comes later sets plan and
                // owned.
                for (String sku : mBillingProcessor.listOwnedSubscriptions()) {
                    if (mBillingProcessor.isSubscribed(sku) && planOf(sku) > 0) {
                        plan = planOf(sku);
                        owned = sku;
                    }
                }
                // Written even when nothing matched, so a lapsed subscription clears the stored
                // type to an empty string.
                PreferenceConnector.writeString("subscriptionType", owned, BaseActivity.this);
                // The other combinations do nothing: a found plan with tickPlan false, or no plan
                // with redirectIfNone false.
                if (plan > 0 && tickPlan) {
                    EventBus.getDefault().post(new TickSubscribedPlanEvent(plan));
                } else if (plan == 0 && redirectIfNone) {
                    startActivity(new Intent(BaseActivity.this, SubscriptionActivity.class));
                }
            }
        });
    }

    /**
     * Maps a SKU to a plan constant by comparing it with the product string resources. The old and
     * new monthly and quarterly SKUs map to the same plan, and any unknown SKU gives 0, which the
     * handler treats as no plan.
     */
    private int planOf(String sku) {
        if (sku.equals(getString(R.string.monthly_product)) || sku.equals(getString(R.string.monthly_new_product))) {
            return TickSubscribedPlanEvent.MONTHLY_PLAN;
        } else if (sku.equals(getString(R.string.quaterly_product)) || sku.equals(getString(R.string.quaterly_new_product))) {
            return TickSubscribedPlanEvent.QUARTERLY_PLAN;
        } else if (sku.equals(getString(R.string.yearly_product))) {
            return TickSubscribedPlanEvent.ANNUALLY_PLAN;
        }
        return 0;
    }

    public void purchaseProduct(String productId) {
        // Before initialSubscription this silently does nothing.
        if (mBillingProcessor != null) {
            mBillingProcessor.subscribe(this, productId);
        }
    }

    /**
     * Subclasses that talk to the server override this with their VolleyServiceHandler.
     */
    public void callVolleyWebservice(int mRequestCode, String mUrl, JSONObject mRequestObject, int mRequestMethod, boolean isProgressShow) {
    }

    /**
     * Asks the server for the token the nutrition pages take; the reply comes to the subclass's
     * onResult under USER_AUTH_TOKEN.
     */
    public void getUserAuthToken() {
        JSONObject body = new JSONObject();
        try {
            // A missing token or email is sent as an empty string.
            body.put("token", PreferenceConnector.readString("token", "", this));
            body.put("email", PreferenceConnector.readString("user_email", "", this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Goes through the overridable hook, so in a subclass that does not override it nothing is
        // sent and no reply arrives.
        callVolleyWebservice(USER_AUTH_TOKEN, Urls.SERVER + "/api/user/authtoken", body, 2, true);
    }

    public void showLogoutPopupDialog(Activity activity, PreferencesUtil preferencesUtil) {
        activity.startActivity(new Intent(activity, LogoutActivity.class));
    }

    public void showCoachMarks(String from, Context mContext) {
        // The views are looked up once and kept; the current layout must contain all three ids, or
        // the null layout makes the visibility call below throw.
        if (coachmarkPager == null)
            coachmarkPager = findViewById(R.id.coachmark_pager);
        if (circlePageIndicator == null)
            circlePageIndicator = findViewById(R.id.circlePageIndicator);
        if (coachMarkLayout == null)
            coachMarkLayout = findViewById(R.id.coach_mark_layout);

        coachMarkLayout.setVisibility(View.VISIBLE);
        // An unknown key leaves the list from the previous call: showing "home" and then
        // "settings" shows the home image again. A null key throws.
        switch (from) {
            case "home":
                coachMarkList.clear();
                coachMarkList.add(R.drawable.coach_home);
                break;
            case "workout":
                coachMarkList.clear();
                coachMarkList.add(R.drawable.coach_workout);
                break;
            case "menu":
                coachMarkList.clear();
                coachMarkList.add(R.drawable.main_menu);
                coachMarkList.add(R.drawable.main_menu_1);
                coachMarkList.add(R.drawable.main_menu_2);
                break;
            case "progress":
                coachMarkList.clear();
                coachMarkList.add(R.drawable.progress_pic);
                break;
            case "community":
                coachMarkList.clear();
                coachMarkList.add(R.drawable.community_1);
                break;
        }

        CoachmarkAdapter.CoachmarkCallBack callBack = new CoachmarkAdapter.CoachmarkCallBack() {
            @Override
            public void onCoachClick(int position) {
                // Tapping the last page hides the overlay and posts StartFlowEvent; any earlier
                // page advances by one. With the three menu images, taps at 0 and 1 move to pages
                // 1 and 2, and a tap at 2 closes.
                if (position < coachMarkList.size()) {
                    if (position == coachMarkList.size() - 1) {
                        coachMarkLayout.setVisibility(View.GONE);
                        EventBus.getDefault().post(new StartFlowEvent());
                    } else {
                        coachmarkPager.setCurrentItem(position + 1);
                    }
                }
            }
        };
        // A new adapter is built on every call over the shared list, and the indicator is rebound
        // to match its page count.
        coachmarkPager.setAdapter(new CoachmarkAdapter(mContext, coachMarkList, callBack));
        circlePageIndicator.setViewPager(coachmarkPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns true only for the billing flow's own result; everything
        // else still reaches the superclass.
        if (mBillingProcessor == null || !mBillingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (mBillingProcessor != null) {
            // Releases the billing service connection before the activity goes away.
            mBillingProcessor.release();
        }
        super.onDestroy();
    }
}
