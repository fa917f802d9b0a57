/*
 * Shows a welcome screen with the saved username and uses the billing library's subscription state
 * to choose where the next button leads. onCreate binds the views, creates a BillingProcessor with
 * this activity as its handler, and records "welcome_screen" under the screenName preference. When
 * the library calls onBillingInitialized, owned purchases are reloaded from Google Play and
 * logged. Each owned subscription id is then matched against five product ids from string
 * resources, and a confirmed match sets isAlreadySubscribed. onNext reads that flag: it opens
 * SelectProgramActivity or SubscriptionActivity and clears the task either way. A tap that comes
 * before initialization sets the flag always goes to the subscription screen.
 */
package com.zenromex.CurvyCut.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.util.List;

public class WelcomeActivity extends BaseActivity implements BillingProcessor.IBillingHandler {

    /**
     * Log tag for the billing diagnostics below; it equals the simple class name.
     */
    public static final String TAG = WelcomeActivity.class.getSimpleName();

    /**
     * Filled in by WelcomeActivity_ViewBinding. ButterKnife cannot assign private fields, so this
     * one is not private.
     */
    @BindView(R.id.username)
    protected TextView username;
    /**
     * Created in onCreate. Subscription queries are made only from onBillingInitialized, after the
     * library reports that it is ready.
     */
    private BillingProcessor billingProcessor;

    /**
     * Starts false and is only ever set to true, in onBillingInitialized. Nothing resets it, so
     * one confirmed subscription is enough for the rest of this activity's life.
     */
    private boolean isAlreadySubscribed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_welcome);
        // Must come after setContentView, because the binding looks the views up under the
        // window's decor view and throws if an id is absent.
        ButterKnife.bind(this);
        // Passing this as the handler is what routes the library's callbacks below to this
        // activity.
        billingProcessor = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", this);
        super.initialSubscription(false, true);
        // Reads with an empty default. TextUtils.isEmpty covers both null and "", so the layout's
        // own text stays when no name is saved.
        if (!TextUtils.isEmpty(PreferenceConnector.readString("username", "", this))) {
            username.setText(PreferenceConnector.readString("username", "", this));
        }
        // Written on every creation of this screen, overwriting any earlier value.
        PreferenceConnector.writeString("screenName", "welcome_screen", this);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

        Log.e(TAG, "onBillingInitialized: ");
        // Reloads owned purchases from Google Play before the log and the queries below, so that
        // they see the current state.
        billingProcessor.loadOwnedPurchasesFromGoogle();
        printBillingLog();
        List<String> listOwnedSubscriptions = billingProcessor.listOwnedSubscriptions();
        // An empty list skips the loop and leaves the flag false, which sends onNext to the
        // subscription screen.
        if (listOwnedSubscriptions.size() > 0) {
            // Any owned id that is not one of the five resource ids is ignored. Because the flag
            // is never cleared, the order of ids does not matter. For example, an owned list
            // [monthly_product] reaches the third branch, and isSubscribed true sets the flag.
            for (String mSkuId : listOwnedSubscriptions) {
                if (mSkuId.equals(getResources().getString(R.string.yearly_product))) {
                    // Being listed as owned is not enough on its own; isSubscribed must also
                    // confirm that product id.
                    if (billingProcessor.isSubscribed(mSkuId)) {
                        isAlreadySubscribed = true;
                    }
                } else if (mSkuId.equals(getResources().getString(R.string.quaterly_product))) {
                    if (billingProcessor.isSubscribed(mSkuId)) {
                        isAlreadySubscribed = true;
                    }
                } else if (mSkuId.equals(getResources().getString(R.string.monthly_product))) {
                    if (billingProcessor.isSubscribed(mSkuId)) {
                        isAlreadySubscribed = true;
                    }
                } else if (mSkuId.equals(getResources().getString(R.string.monthly_new_product))) {
                    if (billingProcessor.isSubscribed(mSkuId)) {
                        isAlreadySubscribed = true;
                    }
                } else if (mSkuId.equals(getResources().getString(R.string.quaterly_new_product))) {
                    if (billingProcessor.isSubscribed(mSkuId)) {
                        isAlreadySubscribed = true;
                    }
                }
            }
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @OnClick(R.id.next_btn)
    protected void onNext() {
        // true leads to program selection, false (including billing not yet initialized) leads to
        // the subscription screen.
        if (isAlreadySubscribed) {
            startActivity(new Intent(this, SelectProgramActivity.class));
            // finishAffinity finishes this activity and those below it in the task, so Back from
            // the next screen does not return here.
            finishAffinity();
        } else {
            startActivity(new Intent(this, SubscriptionActivity.class));
            finishAffinity();
        }
    }

    /**
     * Writes subscription status, listing details and transaction details for three product ids,
     * then the owned list, at error level. The try/catch prints any exception from these billing
     * or resource calls, so onBillingInitialized still goes on to compute the flag.
     */
    private void printBillingLog() {

        try {
            Log.e(TAG, "initilaized in app billing");

            Log.e(TAG, "initilaized" + "====================subscribtion status===============================");

            Log.e(TAG, "initilaized" + " quaterly status" + billingProcessor.isSubscribed(getResources().getString(R.string.quaterly_product)));
            Log.e(TAG, "initilaized" + " monthly status" + billingProcessor.isSubscribed(getResources().getString(R.string.monthly_product)));
            Log.e(TAG, "initilaized" + " yearly status" + billingProcessor.isSubscribed(getResources().getString(R.string.yearly_product)));
            Log.e(TAG, "initilaized" + "==================subscribtion details=================================");
            Log.e(TAG, "initilaized" + " yearly details" + billingProcessor.getSubscriptionListingDetails(getResources().getString(R.string.quaterly_product)));
            Log.e(TAG, "initilaized" + " monthly details" + billingProcessor.getSubscriptionListingDetails(getResources().getString(R.string.monthly_product)));
            Log.e(TAG, "initilaized" + " quaterly details" + billingProcessor.getSubscriptionListingDetails(getResources().getString(R.string.yearly_product)));
            Log.e(TAG, "initilaized" + "====================tranx details===============================");
            Log.e(TAG, "initilaized" + " yearly tranx" + billingProcessor.getSubscriptionTransactionDetails(getResources().getString(R.string.quaterly_product)));
            Log.e(TAG, "initilaized" + " monthly tranx" + billingProcessor.getSubscriptionTransactionDetails(getResources().getString(R.string.monthly_product)));
            Log.e(TAG, "initilaized" + " quaterly tranx" + billingProcessor.getSubscriptionTransactionDetails(getResources().getString(R.string.yearly_product)));
            Log.e(TAG, "initilaized" + "===================================================");
            Log.e(TAG, "initilaized" + " list owned subscribtion" + billingProcessor.listOwnedSubscriptions());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
