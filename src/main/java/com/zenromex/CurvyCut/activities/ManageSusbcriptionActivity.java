/*
 * Lets the user pick a monthly, quarterly or annual plan, cancel the subscription, or close the
 * screen. Tapping a plan stores its product id from string resources and a plan type word, then
 * passes the product id to the inherited purchaseProduct. Two EventBus events drive the rest:
 * SaveUserDetailEvent sends the profile with the chosen plan to the server as a PUT, and
 * TickSubscribedPlanEvent shows the tick for plan 1, 2 or 3. A successful response opens
 * HomeActivity, records "home" as the screen name and finishes with RESULT_OK. The activity
 * listens on the bus from onCreate until onDestroy.
 */
package com.zenromex.CurvyCut.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppMethods;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.events.SaveUserDetailEvent;
import com.zenromex.CurvyCut.events.TickSubscribedPlanEvent;
import com.zenromex.CurvyCut.interfaces.ServiceResponseCallback;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;
import com.zenromex.CurvyCut.webservice.VolleyServiceHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageSusbcriptionActivity extends BaseActivity implements View.OnClickListener, ServiceResponseCallback {
    public static final String TAG = ManageSusbcriptionActivity.class.getSimpleName();

    @BindView(R.id.linear_monthly)
    protected RelativeLayout linear_ex_monthly;

    @BindView(R.id.linear_annual)
    protected RelativeLayout linear_ex_anually;

    @BindView(R.id.linear_quaterly)
    protected RelativeLayout linear_ex_quaterly;

    @BindView(R.id.img_cross)
    protected ImageView img_cross;

    @BindView(R.id.image_tick_yearly)
    protected ImageView image_tick_annual;

    @BindView(R.id.image_tick_quaterly)
    protected ImageView image_tick_quaterly;

    @BindView(R.id.image_tick_monthly)
    protected ImageView image_tick_month;

    /**
     * Request code handed to the service handler and returned to onResult, which does not check
     * it.
     */
    private static final int SAVE_PROFILE = 2322;
    private ConnectionCheck mConnectionCheck;
    private VolleyServiceHandler mVolleyServiceHandler;
    /**
     * The default bus is shared across the app, so events posted elsewhere reach this activity
     * while it is registered.
     */
    private EventBus mBus = EventBus.getDefault();
    /**
     * Set when a plan is tapped and read later, when SaveUserDetailEvent triggers the profile
     * save. It stays null until some plan has been tapped.
     */
    private String planSelected;
    private String planType;

    /**
     * Holds year, month and day separated by " / ", with a trailing space. It is computed once in
     * onCreate, not when cancel is tapped, and is passed as the date in onCancelClick.
     */
    String dateAsISOString;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_program);
        ButterKnife.bind(this);
        // Subscriber methods receive events from here until onDestroy unregisters this activity.
        mBus.register(ManageSusbcriptionActivity.this);
        Calendar cal=Calendar.getInstance();
        SimpleDateFormat sdfr = new SimpleDateFormat("yyyy / MM / dd ");
        dateAsISOString = ""+sdfr.format(cal.getTime());
        super.initialSubscription(true, false);
        init();
    }

    private void init() {
        // The singleton gets the application context before the instance is read, so it does not
        // hold on to this activity.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        // The handler reports results to this activity through the ServiceResponseCallback methods
        // below.
        mVolleyServiceHandler = new VolleyServiceHandler(this);
        setListener();
    }

    private void setListener() {
        linear_ex_anually.setOnClickListener(this);
        linear_ex_monthly.setOnClickListener(this);
        linear_ex_quaterly.setOnClickListener(this);
        img_cross.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each plan case sets planSelected and planType before purchaseProduct, so a later profile
        // save sends the plan tapped last. The cross only goes back.
        switch (view.getId()) {
            case R.id.linear_annual:
                planSelected = getResources().getString(R.string.yearly_product);
                planType = "annually";
                super.purchaseProduct(planSelected);
                break;
            case R.id.linear_quaterly:
                planSelected = getResources().getString(R.string.quaterly_new_product);
                planType = "quarterly";
                super.purchaseProduct(planSelected);
                break;
            case R.id.linear_monthly:
                planSelected = getResources().getString(R.string.monthly_new_product);
                planType = "monthly";
                super.purchaseProduct(planSelected);
                break;
            case R.id.img_cross:
                onBackPressed();
                break;
        }
    }

    public void saveUserDetails() {
        if (mConnectionCheck.isNetworkConnected()) {
            // Sends a PUT to the profile endpoint with a progress indicator. When offline, a
            // snackbar on rl_root shows the no-internet message and nothing is sent.
            callVolleyWebservice(SAVE_PROFILE, Urls.SERVER + "/api/user/profile", saveUserRequest(), Request.Method.PUT, true);
        } else
            Utility.showSnackbar(this, findViewById(R.id.rl_root), getResources().getString(R.string.noInternet));
    }

    /**
     * Builds {"token": stored token, "profile": {...}}, with fixed version, device type and
     * subscribed_plan values, today's date as start, an empty end date, and the chosen plan id and
     * type. On a JSONException the partly filled object is still returned.
     */
    public JSONObject saveUserRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            org.json.JSONObject obj = new org.json.JSONObject();
            obj.accumulate("app_version", "2.6.2");
            obj.accumulate("device_type", "Android");
            obj.accumulate("subscribed_plan", "1");
            obj.accumulate("startPlan_date", Utility.getCurrentDateUS());
            obj.accumulate("endPlan_date", "");
            obj.accumulate("subscription_plan_name", planSelected);
            obj.accumulate("subscription_plan_type", planType);

            // If no token is stored, an empty string is sent.
            jsonObject.accumulate("token", PreferenceConnector.readString("token", "", this));
            jsonObject.put("profile", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void callVolleyWebservice(int mRequestCode, String mUrl, JSONObject mRequestObject, int mRequestMethod, boolean isProgressShow) {
        // Passes the request code along so it comes back with the callback; the only caller here
        // passes SAVE_PROFILE.
        mVolleyServiceHandler.jsonObjectResponse(mUrl, mRequestObject, mRequestMethod, mRequestCode, isProgressShow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveUserProfileData(SaveUserDetailEvent event) {
        saveUserDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkSubscribedPlan(TickSubscribedPlanEvent event) {
        checkPlan(event.getPlan());
    }

    /**
     * Plans 1, 2 and 3 show the monthly, quarterly and annual ticks; any other value changes
     * nothing. Ticks are only shown, never hidden, so an earlier tick stays visible.
     */
    private void checkPlan(int plan) {
        switch (plan) {
            case 1:
                image_tick_month.setVisibility(View.VISIBLE);
                break;
            case 2:
                image_tick_quaterly.setVisibility(View.VISIBLE);
                break;
            case 3:
                image_tick_annual.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; without it the default bus would keep a reference to
        // the destroyed activity.
        mBus.unregister(ManageSusbcriptionActivity.this);
    }

    @Override
    public void onResult(String response, int mRequestCode) {
        // Runs for any successful response, whatever its request code.
        startActivity(new Intent(ManageSusbcriptionActivity.this, HomeActivity.class));
        PreferenceConnector.writeString("screenName", "home", ManageSusbcriptionActivity.this);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onError(String error, int mRequestCode) {

    }

    @Override
    public void onException(String exception, int mRequestCode) {

    }

    @OnClick(R.id.button_cancel)
    void onCancelClick(View view) {
        // Passes the stored subscription type (empty if none), two "No" flags and the
        // creation-time date to AppMethods.cancelSubscription, then shows a notice dialog. The
        // screen stays open.
        String subscType = PreferenceConnector.readString("subscriptionType", "", this);
        AppMethods.cancelSubscription("No", "No", subscType, dateAsISOString);
        Utility.showNoticeDialog(this, getString(R.string.cancel_subs), getString(R.string.cancel_subs_msg));


    }
}
