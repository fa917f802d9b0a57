/*
 * Runs the welcome and authentication screen: a paged welcome slider, then email sign-in, email
 * sign-up, Facebook sign-in and a password-recovery dialog. Form actions validate their fields,
 * check connectivity, build a JSON body and send it through VolleyServiceHandler with an integer
 * service id, and the reply comes back to onResult, which branches on that id. A successful user
 * reply is parsed into a User with Gson and stored in shared preferences, in the application
 * singleton and in the default Realm, after which the activity opens HomeActivity or
 * SubscriptionActivity. A trainer login is sent as soon as the activity is created so a trainer
 * token is stored. Request bodies fall back to the fixed trainer id whenever no "trainerId"
 * preference has been saved yet.
 */
package com.zenromex.CurvyCut.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.listeners.OnCountryPickerListener;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.AppMethods;
import com.zenromex.CurvyCut.apphelper.CirclePageIndicator;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.PreferencesUtil;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.apphelper.WelcomeSliderFragment;
import com.zenromex.CurvyCut.interfaces.AuthenticationListener;
import com.zenromex.CurvyCut.interfaces.ServiceResponseCallback;
import com.zenromex.CurvyCut.interfaces.UserGoalDaysWeekInteractor;
import com.zenromex.CurvyCut.modelclass.User;
import com.zenromex.CurvyCut.modelclass.UserProfile;
import com.zenromex.CurvyCut.modelclass.WorkoutCompletedData;
import com.zenromex.CurvyCut.modelclass.WorkoutHistoryBean;
import com.zenromex.CurvyCut.new_features.presentor.UpdateUserPrivacyPresenter;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;
import com.zenromex.CurvyCut.webservice.VolleyServiceHandler;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the ServiceResponseCallback of its VolleyServiceHandler, so every request
 * started here reports back through onResult, onError or onException, tagged with the service id
 * that was passed to callVolleyWebservice.
 */
public class SignInSignUpActivity extends AppCompatActivity implements ServiceResponseCallback, AuthenticationListener, OnCountryPickerListener, UserGoalDaysWeekInteractor {

    public static final String TAG = SignInSignUpActivity.class.getSimpleName();
    @BindView(R.id.main_view)
    protected RelativeLayout main_view;
    @BindView(R.id.ll_view)
    protected LinearLayout ll_view;
    @BindView(R.id.nested_scroll)
    protected NestedScrollView nested_scroll;
    @BindView(R.id.rl_root)
    protected RelativeLayout rlRoot;
    @BindView(R.id.relative_signinview)
    protected RelativeLayout relative_signinview;
    @BindView(R.id.relative_signupview)
    protected RelativeLayout relative_signupview;
    @BindView(R.id.viewpager)
    protected ViewPager _mViewPager;
    @BindView(R.id.bottom_text)
    protected TextView bottomText;
    @BindView(R.id.circlePageIndicator)
    protected CirclePageIndicator _mCirclePageIndicator;
    @BindView(R.id.btn_signin)
    Button btn_signin;
    @BindView(R.id.btn_joinus)
    Button btn_joinus;
    @BindView(R.id.bottom_text_login)
    protected TextView bottom_text_login;
    @BindView(R.id.editText_signUp_name)
    protected EditText editText_signUp_name;
    /**
     * Filled from the sign-up form only after every validation check has passed, just before the
     * analytics profile is sent and the sign-up request goes out.
     */
    String name;
    @BindView(R.id.editText_signUp_email)
    protected EditText editTextSignUpEmail;
    @BindView(R.id.editText_signUp_phone_number)
    EditText editTextSignUpPhoneNumber;
    /**
     * Despite its name this is a TextView; onSelectCountry writes the picked dial code into it,
     * and signUpRequest puts that text in front of the phone number.
     */
    @BindView(R.id.textview_countryCode)
    TextView editTextSignUpCodeBox;
    @BindView(R.id.editText_signUp_password)
    protected EditText editTextSignUpPassword;
    @BindView(R.id.editText_signUp_confirm_password)
    protected EditText editTextSignUpConfirmPassword;
    @BindView(R.id.editText_login_email)
    protected EditText editTextLoginEmail;
    @BindView(R.id.editText_login_password)
    protected EditText editTextLoginPassword;
    /**
     * Rebuilt on every tap of the country-code box, so each dialog gets a fresh picker wired to
     * this activity as listener.
     */
    CountryPicker countryPicker;
    private InputMethodManager imm;
    /**
     * Created in faceBook() during onCreate, registered with the LoginManager in onStart and fed
     * activity results in onActivityResult, so it must exist before onStart runs.
     */
    private CallbackManager mCallbackManager;
    private VolleyServiceHandler mVolleyServiceHandler;
    /**
     * Assigned each time showForgotDialog runs; recoverPassword reads it, so recoverPassword only
     * works after the dialog has been shown at least once.
     */
    private EditText edit_forgot_email;
    /**
     * The Facebook profile fields below start empty and are overwritten by parseLoginResponse only
     * for keys present in the Graph reply; they are fields so the email prompt dialog can reuse
     * them.
     */
    private String fbUserId = "";
    private String fbUserName = "";
    private String fbUserEmail = "";
    private String fbUserImage = "";
    String fbUserPhoneNumber = "";
    /**
     * Set once in onCreate from the ConnectionCheck singleton; every network action checks it
     * before sending and shows a no-internet message otherwise.
     */
    private ConnectionCheck mConnectionCheck;

    /**
     * Number of welcome slides returned by the pager adapter's getCount; WelcomeSliderFragment is
     * asked for positions 0 to 3.
     */
    private static final int NUM_PAGES = 4;

    /**
     * Service ids travel with each request and come back unchanged to onResult, which branches on
     * them, so they must stay distinct; any id other than LOGIN_TRAINER and FORGOT_PWD is handled
     * by the user-login branch there.
     */
    private static final int LOGIN_TRAINER = 434323;
    private static final int LOGIN_WITH_EMAIL = 1;
    private static final int SIGN_UP = 2;
    private static final int FACEBOOK_LOGIN = 3;
    private static final int FORGOT_PWD = 4;

    /**
     * Sent as trainer_id whenever the "trainerId" preference is empty, and always sent by
     * recoverPassword.
     */
    private static final String TRAINER_ID = "5aea2440a87c277c2e2bf738";

    private ScreenSlidePagerAdapter mPagerAdapter;
    /**
     * Default Realm instance opened in onCreate and closed in onDestroy; complexReadWrite opens
     * and closes its own instance separately.
     */
    private Realm realm;
    /**
     * These three are refreshed on each call to signUpRequest from the dial-code box and phone
     * field.
     */
    String codePhoneNumber;
    String codeBox;
    String phonenumberBox;
    private PreferencesUtil mPreferencesUtil;
    /**
     * Overwritten from the user profile in onResult when the reply carries the extra token, and
     * saved through PreferencesUtil at the same time.
     */
    private String auth_token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_sign_up);

        // Binding has to follow setContentView and come before anything touches the @BindView
        // fields, such as setupViewpager below.
        ButterKnife.bind(this);
        init();
        mPreferencesUtil = CurvyAndCutApplication.getInstance().getPreferencesUtil();
        realm = Realm.getDefaultInstance();
        // imm must be set here because closeEditTextFocusedKeyboard, called from the close buttons
        // and performFBLogin, uses it without a null check.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mVolleyServiceHandler = new VolleyServiceHandler(this);

        // mConnectionCheck is always null on a new instance, so this branch runs on each creation
        // and points the singleton at the application context before it is used.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        // Order matters: the connection check is ready before loginTrainer uses it, and faceBook
        // creates the callback manager that onStart registers.
        setupViewpager();
        faceBook();
        // Sends the trainer login right away without a progress dialog; its reply stores
        // "trainer_token" in onResult.
        loginTrainer();


    }

    @Override
    public void onSelectCountry(Country country) {
        editTextSignUpCodeBox.setText(country.getDialCode());
    }


    private void setupViewpager() {
        // The adapter gets the support fragment manager so the slides are managed as fragments of
        // this activity.
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        _mViewPager.setAdapter(mPagerAdapter);

        _mCirclePageIndicator.setFillColor(getResources().getColor(R.color.app_theme));
        _mCirclePageIndicator.setPageColor(getResources().getColor(R.color.colorGray));
        _mCirclePageIndicator.setStrokeColor(getResources().getColor(R.color.colorGray));
        _mCirclePageIndicator.setStrokeWidth(0.0f);
        _mCirclePageIndicator.setRadius(10f);
        // Binding the indicator to the pager makes its dots follow page changes; the colours and
        // radius above only style it.
        _mCirclePageIndicator.setViewPager(_mViewPager);


        String bottomText_str1 = getResources().getString(R.string.bottom_text);
        // The string resource holds HTML, and LinkMovementMethod makes its links respond to taps;
        // the same text is set on both the welcome and login screens.
        bottomText.setText(Html.fromHtml(bottomText_str1));
        bottomText.setLinkTextColor(getResources().getColor(R.color.colorBlack));
        bottomText.setMovementMethod(LinkMovementMethod.getInstance());


        String bottomText_str2 = getResources().getString(R.string.bottom_text);
        bottom_text_login.setText(Html.fromHtml(bottomText_str2));
        bottom_text_login.setLinkTextColor(getResources().getColor(R.color.colorBlack));
        bottom_text_login.setMovementMethod(LinkMovementMethod.getInstance());


    }

    private void faceBook() {
        // The SDK is initialised with the application context before the callback manager is
        // created, and both must happen before onStart registers the login callback.
        FacebookSdk.sdkInitialize(getApplicationContext());
        mCallbackManager = CallbackManager.Factory.create();

    }

    private Spannable stripLinks(String html) {
        Spannable spannable = new SpannableString(html);

        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);

        for (URLSpan span : spans) {
            spannable.removeSpan(span);
        }

        return spannable;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.textview_countryCode)
    void onCodeBoxClick() {

        CountryPicker.Builder builder = new CountryPicker.Builder().with(this)
                .listener(this);
        builder.style(R.style.CountryPickerStyle);
        builder.theme(1);


        countryPicker = builder.build();
        countryPicker.showDialog(this);
    }


    /**
     * Replaces the locally cached profile: one Realm transaction deletes every UserProfile and
     * WorkoutCompletedData row, then creates a single UserProfile copied field by field from the
     * User, most values coming from getProfile(). A User whose profile is null would throw here,
     * inside the transaction.
     */
    private void complexReadWrite(User user) {

        final User response = user;
        // A separate default instance used only by this method and closed at its end, independent
        // of the activity's realm field.
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Clearing both tables first keeps at most one cached UserProfile, so the profile
                // row always belongs to the user who just signed in.
                realm.delete(UserProfile.class);
                realm.delete(WorkoutCompletedData.class);

                UserProfile userData = realm.createObject(UserProfile.class);
                userData.set_id(response.get_id());
                userData.setActive(response.isActive());
                userData.setApp_version(response.getProfile().getApp_version());
                userData.setCurrent_weight(response.getProfile().getCurrent_weight());
                userData.setDevice_token(response.getProfile().getDevice_token());
                userData.setDiet(response.getProfile().getDiet());
                userData.setDob(response.getProfile().getDob());
                userData.setStartPlan_date(response.getProfile().getStartPlan_date());
                userData.setSavedData(response.getProfile().getSavedData());
                userData.setEndPlan_date(response.getProfile().getEndPlan_date());
                userData.setEmail(response.getProfile().getEmail());
                userData.setFacebook_id(response.getFacebook_id());
                userData.setFitness_level(response.getProfile().getFitness_level());
                userData.setGender(response.getProfile().getGender());
                userData.setGoal_weight(response.getProfile().getGoal_weight());
                userData.setGoogle_id(response.getGoogle_id());
                userData.setHeight(response.getProfile().getHeight());
                userData.setImage(response.getProfile().getImage());
                userData.setTrainer_id(response.getTrainer_id());
                userData.setJoined_on(response.getJoined_on());
                userData.setName(response.getProfile().getName());
                userData.setNotifications(response.getProfile().getNotifications());
                userData.setSubscribed_on(response.isSubscribed_on());
                userData.setPassword(response.getPassword());
                userData.setDevice_type(response.getProfile().getDevice_type());
                userData.setStarting_weight(response.getProfile().getStarting_weight());
                userData.setStatus(response.getProfile().getStatus());
                userData.setSubscribed_plan(response.getProfile().getSubscribed_plan());
                userData.setUser(response.getUser());
                userData.setVerified(response.isVerified());
                userData.setWeight(response.getProfile().getWeight());
                userData.setSavedFavorites(response.getProfile().getSavedFavorites());
                userData.setLatest_workout_summary(response.getProfile().getLatest_workout_summary());
                userData.setWorkout_history(response.getProfile().getWorkout_history());




            }
        });

        String saveGoal = response.getProfile().getSavedData();
        if (!TextUtils.isEmpty(saveGoal)) {

            try {
                JSONArray  arrayDayTask = new JSONArray(saveGoal);
                JSONArray arrayTask = new JSONArray();
                if (arrayDayTask.length() > 0) {
                    if (arrayDayTask.length() < 50) {

                        String startGoalDate = PreferenceConnector.readString("start_date", "", SignInSignUpActivity.this);

                        String weekDay = "";
                        String dateUS = "";
                        if (!TextUtils.isEmpty(startGoalDate)) {
                            weekDay = Utility.getCurrentDate("MMM dd", Utility.getCurrentDateFormat(startGoalDate));
                            dateUS = Utility.getCurrentDateUS(Utility.getCurrentDateFormat(startGoalDate));
                        }

                        int week = 1;
                        for (int i = 0; i < arrayDayTask.length(); i++) {
                            JSONArray arrayWeldays = arrayDayTask.getJSONArray(i);
                            if (arrayWeldays.length() > 4) {
                                JSONObject object = arrayWeldays.getJSONObject(4);

                                JSONObject object_rest_5 = new JSONObject();
                                object_rest_5.put("_id", String.valueOf(System.currentTimeMillis() + 5));
                                object_rest_5.put("label", "REST");
                                object_rest_5.put("week", String.valueOf(week));
                                object_rest_5.put("weekday", String.valueOf(5));
                                object_rest_5.put("dateWithYear", dateUS);
                                object_rest_5.put("workoutComplete", "No");
                                object_rest_5.put("date", weekDay);
                                object_rest_5.put("duration", "");
                                object_rest_5.put("color", "");

                                arrayWeldays.put(4, object_rest_5);
                                arrayWeldays.put(5, object);

                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("_id", String.valueOf(System.currentTimeMillis() + 7));
                                jsonObject.put("label", "REST");
                                jsonObject.put("week", String.valueOf(week));
                                jsonObject.put("weekday", String.valueOf(7));
                                jsonObject.put("dateWithYear", dateUS);
                                jsonObject.put("workoutComplete", "No");
                                jsonObject.put("date", weekDay);

                                jsonObject.put("duration", "");
                                jsonObject.put("color", "");
                                arrayWeldays.put(arrayWeldays.length(), jsonObject);
                            }
                            for (int j = 0; j < arrayWeldays.length(); j++) {
                                arrayTask.put(arrayWeldays.getJSONObject(j));
                            }

                            week++;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Pairs with the getDefaultInstance call at the top of this method; the activity's own
        // instance stays open.
        realm.close();
    }


    @Override
    protected void onDestroy() {
        // Closes the instance opened in onCreate; super.onDestroy runs first.
        super.onDestroy();
        realm.close();
    }


    @OnClick(R.id.btn_joinus)
    void onImageSignUpClick(View v) {
        // Hides the welcome slider and shows the form container with the sign-up panel; unlike
        // sign-in, the panel appears without an animation.
        main_view.setVisibility(View.GONE);
        ll_view.setVisibility(View.VISIBLE);
        nested_scroll.setVisibility(View.VISIBLE);
        relative_signupview.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.btn_signin)
    void onImageSignInClick(View v) {
        main_view.setVisibility(View.GONE);
        ll_view.setVisibility(View.VISIBLE);
        nested_scroll.setVisibility(View.VISIBLE);

        Animation slide = null;
        // The sign-in panel slides in from the right while the welcome view is hidden behind the
        // form container.
        slide = AnimationUtils.loadAnimation(this, R.anim.move_in_screen_right);
        relative_signinview.startAnimation(slide);
        relative_signinview.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.image_signup_close)
    void onImageSignUpCloseClick(View v) {
        // Restores the welcome view, hides the keyboard while the fields still have a window, then
        // slides the sign-up panel out to the right.
        main_view.setVisibility(View.VISIBLE);
        ll_view.setVisibility(View.GONE);
        nested_scroll.setVisibility(View.GONE);

        closeEditTextFocusedKeyboard();
        Animation slide = null;

        slide = AnimationUtils.loadAnimation(this, R.anim.move_out_screen_right);
        relative_signupview.startAnimation(slide);
        relative_signupview.setVisibility(View.GONE);

    }


    @OnClick(R.id.image_signin_close)
    void onImageSignInCloseClick(View v) {
        // Brings the welcome view back and slides the sign-in panel out to the left; ll_view keeps
        // its current visibility here.
        main_view.setVisibility(View.VISIBLE);
        nested_scroll.setVisibility(View.GONE);
        closeEditTextFocusedKeyboard();
        Animation slide = null;
        slide = AnimationUtils.loadAnimation(this, R.anim.move_out_screen_left);
        relative_signinview.startAnimation(slide);
        relative_signinview.setVisibility(View.GONE);
    }


    @OnClick(R.id.btn_login)
    void onLoginButtonClick(View v) {

        // Checks run in order and the first failure shows its dialog and stops; only when all
        // three pass is the request sent. The password is trimmed before the length test, so "
        // abc12 " becomes "abc12", five characters, and is rejected.
        if (editTextLoginEmail.getText().toString().trim().length() == 0) {
            Utility.showErrorDialog(this, getResources().getString(R.string.email_hint), getResources().getString(R.string.email_error));

        } else if (!Utility.isValidEmail(editTextLoginEmail.getText().toString().trim())) {
            Utility.showErrorDialog(this, getResources().getString(R.string.email_hint), getResources().getString(R.string.valid_email_error));

        } else if (editTextLoginPassword.getText().toString().trim().length() < 6) {
            Utility.showErrorDialog(this, getResources().getString(R.string.password_hint), getResources().getString(R.string.password_limit_error));



        }else {
            loginWithEmail();
        }
    }


    @OnClick(R.id.btn_signup)
    void onSignUpButtonClick(View v) {

        // Checks run in order: name, empty email, email format, a space anywhere in the password,
        // then password length. The space test uses the raw text, so " secret1" fails with the
        // space message before its trimmed length is ever checked.
        if (editText_signUp_name.getText().toString().trim().length() == 0) {
            Utility.showErrorDialog(this, getResources().getString(R.string.name_hint), getResources().getString(R.string.name_error));

        } else if (editTextSignUpEmail.getText().toString().trim().length() == 0) {
            Utility.showErrorDialog(this, getResources().getString(R.string.email_hint), getResources().getString(R.string.email_error));

        } else if (!Utility.isValidEmail(editTextSignUpEmail.getText().toString().trim())) {
            Utility.showErrorDialog(this, getResources().getString(R.string.email_hint), getResources().getString(R.string.valid_email_error));


        } else if (editTextSignUpPassword.getText().toString().contains(" ")) {
            Utility.showErrorDialog(this, getResources().getString(R.string.password_hint), getResources().getString(R.string.spacepassword));

        } else if (editTextSignUpPassword.getText().toString().trim().length() < 6) {
            Utility.showErrorDialog(this, getResources().getString(R.string.password_hint), getResources().getString(R.string.password_limit_error));

        } else {
            name = editText_signUp_name.getText().toString();
            email = editTextSignUpEmail.getText().toString();
            // Sends the analytics user profile with the form's name and email plus counts and
            // settings read from preferences, before the sign-up request starts.
            AppMethods.sendCleverTapUserProfile(name,
                    email,
                    PreferenceConnector.readString("subscriptionType", "", getApplicationContext()),
                    "",
                    PreferenceConnector.readInteger("pref_workout_comp", 0, SignInSignUpActivity.this),
                    PreferenceConnector.readInteger("progress_pic_taken", 0, SignInSignUpActivity.this),
                    PreferenceConnector.readString("seleceted_language", "", SignInSignUpActivity.this));
            Log.e("EMAILLLS", "11"+name);
            Log.e("EMAILLLS", "1111"+email);
            // The request runs asynchronously, so the preference write and goal update below
            // happen before the server reply reaches onResult.
            signUpUser();
            PreferenceConnector.writeString("no_of_days_week", "0", SignInSignUpActivity.this);

            String dayweek = "";
            // Pushes an empty weekly goal through the presenter with this activity as the
            // UserGoalDaysWeekInteractor, whose success and failure callbacks here do nothing.
            new UpdateUserPrivacyPresenter().upDateGoalData(SignInSignUpActivity.this, dayweek, SignInSignUpActivity.this);

        }

    }

    String email;

    @OnClick(R.id.tv_fpass)
    void onForgotPasswordClick(View v) {
        showForgotDialog();
    }


    @OnClick({R.id.fb_signup, R.id.fb_login})
    void onFacebookClick(View v) {
        performFBLogin();
    }

    public void showForgotDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // The dialog fills the screen on a transparent background so the layout draws its own
        // visible area.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.forgot_dialog);
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        edit_forgot_email = (EditText) dialog.findViewById(R.id.enter_forgot_email);
        Button submit = (Button) dialog.findViewById(R.id.btn_forgot);
        TextView cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        submit.setTypeface(Utility.typefaceRegular(this));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is trimmed before both checks; on success the dialog closes first and
                // recoverPassword then reads the same EditText reference.
                if (edit_forgot_email.getText().toString().trim().length() == 0) {
                    Utility.showSnackbar(SignInSignUpActivity.this, v, getString(R.string.email_error));
                } else if (!Utility.isValidEmail(edit_forgot_email.getText().toString().trim())) {
                    Utility.showSnackbar(SignInSignUpActivity.this, v, getString(R.string.valid_email_error));
                } else {
                    dialog.dismiss();
                    recoverPassword();
                }
            }
        });
    }


    public void recoverPassword() {
        // Posts the trimmed email with the fixed TRAINER_ID rather than the saved trainer id,
        // using request type 2 and a progress dialog; if building the JSON throws, nothing is sent
        // and nothing is shown.
        if (mConnectionCheck.isNetworkConnected()) {

            String email = edit_forgot_email.getText().toString().trim();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("email", email);
                jsonObject.put("trainer_id", TRAINER_ID);
                callVolleyWebservice(FORGOT_PWD, Urls.SERVER + "/api/user/forgotpass", jsonObject, 2, true);
            } catch (JSONException e) {
            }
        } else {
            Utility.showSnackbar(this, rlRoot, getResources().getString(R.string.noInternet));
        }
    }


    @Override
    protected void onStart() {
        super.onStart();

        // The menu-key and soft-keys check is only logged, and only when Utility.debug is on.
        ViewConfiguration config = ViewConfiguration.get(this.getApplicationContext());
        boolean hasPermanentMenuKey = config.hasPermanentMenuKey();

        if (Utility.debug) {
            Log.e(TAG, hasPermanentMenuKey + " === " + Utility.hasSoftKeys(getWindowManager(), getApplicationContext()));
        }

        // Registered on every start with the same callback manager; a successful login triggers an
        // asynchronous Graph "me" request for the listed fields, answered in LoginCallback.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new LoginCallback(loginResult));
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email,birthday,first_name,last_name,gender,cover,link,picture,work,location,hometown");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // Cancel and error both log out of the SDK session before showing a toast, so the
                // next attempt starts from a clean login state.
                LoginManager.getInstance().logOut();
                Utility.showShortToast(getApplicationContext(), "Login Cancel");
            }

            @Override
            public void onError(FacebookException e) {
                LoginManager.getInstance().logOut();
                Utility.showShortToast(getApplicationContext(), e.getMessage());

            }
        });
    }


    public void loginTrainer() {
        // Request type 2 with showDialog false, so this startup call never shows a progress
        // dialog; with no connection only a snackbar appears.
        if (mConnectionCheck.isNetworkConnected()) {
            callVolleyWebservice(LOGIN_TRAINER, Urls.SERVER + "/api/trainer/login", loginTrainerRequest(), 2, false);
        } else {
            Utility.showSnackbar(this, rlRoot, getResources().getString(R.string.noInternet));
        }
    }

    public JSONObject loginTrainerRequest() {
        // accumulate on a fresh JSONObject behaves like put because each key is added once; if it
        // throws, the method returns whatever was built so far.
        JSONObject json = null;
        try {

            json = new JSONObject();
            json.accumulate("email", "trainer@example.com");
            json.accumulate("password", "YOUR_TRAINER_PASSWORD");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }


    public void loginWithEmail() {
        // The request body is built by loginRequest at call time, so it reflects the fields as
        // they are when the button passes validation.
        if (mConnectionCheck.isNetworkConnected()) {

            callVolleyWebservice(LOGIN_WITH_EMAIL, Urls.SERVER + "/api/user/login", loginRequest(), 2, true);
        } else {
            Utility.showSnackbar(this, rlRoot, getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Builds the email login body with trimmed email and password, device token, app version and
     * OS type. The trainer id comes from the "trainerId" preference, which onResult saves after a
     * successful login; while that preference is empty, TRAINER_ID is sent instead.
     */
    public JSONObject loginRequest() {

        JSONObject json = null;
        try {
            String tiner_SP_ID = "";
            json = new JSONObject();
            json.accumulate("email", editTextLoginEmail.getText().toString().trim());
            json.accumulate("os_type", "Android");
            json.accumulate("device_token", Utility.getDeviceToken(this));
            json.accumulate("app_version", Utility.getAppVersionName(this));
            json.accumulate("password", editTextLoginPassword.getText().toString().trim());
            String trainer_id = PreferenceConnector.readString("trainerId", tiner_SP_ID, this);
            String request_trainer_id = TextUtils.isEmpty(trainer_id) ? TRAINER_ID : trainer_id;
            json.accumulate("trainer_id", request_trainer_id);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }


    public void signUpUser() {
        // Sign-up is sent with request type 1, the only call here that does not use 2;
        // VolleyServiceHandler interprets that value.
        if (mConnectionCheck.isNetworkConnected()) {
            callVolleyWebservice(SIGN_UP, Urls.SERVER + "/api/user", signUpRequest(), 1, true);
        } else {
            Utility.showSnackbar(this, rlRoot, getResources().getString(R.string.noInternet));
        }
    }

    public JSONObject signUpRequest() {
        // The dial code and number are joined as typed, untrimmed and with no separator; for
        // example "+1" and "5550100" give "+15550100".
        codeBox = editTextSignUpCodeBox.getText().toString();
        phonenumberBox = editTextSignUpPhoneNumber.getText().toString();
        codePhoneNumber = (codeBox + phonenumberBox);
        JSONObject json = null;
        try {
            String tiner_SP_ID = "";
            json = new JSONObject();
            json.accumulate("name", editText_signUp_name.getText().toString().trim());
            // Saving "username" happens while the body is built, so it is written even if the
            // request later fails.
            PreferenceConnector.writeString("username", editText_signUp_name.getText().toString().trim(), SignInSignUpActivity.this);
            json.accumulate("email", editTextSignUpEmail.getText().toString().trim());
            json.accumulate("phone", codePhoneNumber);
            json.accumulate("os_type", "Android");
            json.accumulate("password", editTextSignUpPassword.getText().toString().trim());
            String trainer_id = PreferenceConnector.readString("trainerId", tiner_SP_ID, this);
            String request_trainer_id = TextUtils.isEmpty(trainer_id) ? TRAINER_ID : trainer_id;
            json.accumulate("trainer_id", request_trainer_id);
            json.accumulate("device_token", Utility.getDeviceToken(this));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Reads the Graph reply: keys that are missing leave the previous field values in place, so a
     * second attempt in the same activity can reuse values from the first. The picture URL is
     * always built from fbUserId, and the id is saved to "fb_user_id" before the server call.
     */
    private void parseLoginResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("id"))
                fbUserId = jsonObject.getString("id");

            if (jsonObject.has("name"))
                fbUserName = jsonObject.getString("name");

            if (jsonObject.has("email"))
                fbUserEmail = jsonObject.getString("email");

            if (jsonObject.has("phone")) {
                fbUserPhoneNumber = jsonObject.getString("phone");
            }
            fbUserImage = "https://graph.facebook.com/" + fbUserId + "/picture?type=large&return_ssl_resources=1";



            PreferenceConnector.writeString("fb_user_id", fbUserId, SignInSignUpActivity.this);


            // With no email in the reply, the user is asked for one in a dialog, which then calls
            // facebookLogin itself; otherwise the server login is sent straight away.
            if (TextUtils.isEmpty(fbUserEmail))
                showCustomDialog();
            else
                    facebookLogin(fbUserId, fbUserEmail, fbUserName, fbUserImage,fbUserPhoneNumber);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prompts for an email when the Graph reply lacked one; its submit button validates like the
     * other forms and only then stores the email in fbUserEmail and calls facebookLogin with the
     * saved Facebook fields.
     */
    public void showCustomDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog);
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.getDecorView().setPadding(10, 5, 10, 10);
        dialog.show();

        final EditText enter_fb_email = (EditText) dialog.findViewById(R.id.enter_fb_email);
        final Button submit = (Button) dialog.findViewById(R.id.button_submit);
        submit.setTypeface(Utility.typefaceRegular(this));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enter_fb_email.getText().toString().trim().length() == 0) {
                    Utility.showSnackbar(SignInSignUpActivity.this, v, getString(R.string.email_error));
                } else if (!Utility.isValidEmail(enter_fb_email.getText().toString().trim())) {
                    Utility.showSnackbar(SignInSignUpActivity.this, v, getString(R.string.valid_email_error));
                } else {

                    fbUserEmail = enter_fb_email.getText().toString().trim();

                    dialog.dismiss();

                    facebookLogin(fbUserId, fbUserEmail, fbUserName, fbUserImage, fbUserPhoneNumber);
                }
            }
        });

    }


    /**
     * Same device and trainer-id fields as the email login, plus the Facebook id, name, phone and
     * picture URL; trainer_id falls back to TRAINER_ID when the preference is empty.
     */
    public JSONObject facebookLoginRequest(String id, String email, String userMame, String image, String phoneNumber) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.accumulate("facebook_id", id);
            json.accumulate("email", email);
            json.accumulate("name", userMame);
            json.accumulate("phone", phoneNumber);
            json.accumulate("app_version", Utility.getAppVersionName(this));
            json.accumulate("os_type", "Android");
            json.accumulate("device_token", Utility.getDeviceToken(this));
            json.accumulate("image", image);
            String tiner_SP_ID = "";
            String trainer_id = PreferenceConnector.readString("trainerId", tiner_SP_ID, this);
            String request_trainer_id = TextUtils.isEmpty(trainer_id) ? TRAINER_ID : trainer_id;
            json.accumulate("trainer_id", request_trainer_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }






    public void facebookLogin(String id, String email, String userMame, String image, String PhoneNumber) {
        // The body is rebuilt from the arguments on every call, so the email entered in
        // showCustomDialog replaces the one from the Graph reply.
        if (mConnectionCheck.isNetworkConnected()) {
            callVolleyWebservice(FACEBOOK_LOGIN, Urls.SERVER + "/api/user/loginFB", facebookLoginRequest(id, email, userMame, image,PhoneNumber), 2, true);
        } else {
            Utility.showSnackbar(this, rlRoot, getResources().getString(R.string.noInternet));
        }
    }


    private void performFBLogin() {
        // Hides the keyboard first, then asks for the email and public_profile read permissions;
        // the SDK answers through onActivityResult and the callback registered in onStart.
        closeEditTextFocusedKeyboard();
        if (mConnectionCheck.isNetworkConnected()) {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        } else {
            Utility.showShortToast(getApplicationContext(), getResources().getString(R.string.noInternet));
        }

    }


    /**
     * Receives the Graph "me" reply; it only proceeds when both the response and its JSON object
     * are present, and passes the response's JSON on as a string to parseLoginResponse.
     */
    private class LoginCallback implements GraphRequest.GraphJSONObjectCallback {
        private LoginResult mLoginResult;

        public LoginCallback(LoginResult loginResult) {
            this.mLoginResult = loginResult;
        }

        @Override
        public void onCompleted(JSONObject json_object, GraphResponse response) {
            if (response != null && json_object != null) {
                Log.v("FB Login", response.toString());
                parseLoginResponse(response.getJSONObject().toString());
            }
        }
    }


    /**
     * Hides the keyboard once per listed field using that field's window token; passing 0 as flags
     * means no special hide conditions.
     */
    public void closeEditTextFocusedKeyboard() {
        imm.hideSoftInputFromWindow(editTextSignUpConfirmPassword.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(editTextSignUpPassword.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(editTextLoginPassword.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(editTextSignUpEmail.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(editText_signUp_name.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(editTextLoginEmail.getWindowToken(), 0);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The callback manager has to see the result so the Facebook login callback fires; when it
        // reports the result as handled, nothing else runs.
        if (mCallbackManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

    }


    /**
     * Single entry point for every request here; serviceId is handed to the handler and returned
     * unchanged to onResult, onError or onException.
     */
    public void callVolleyWebservice(int serviceId, String urlPath, JSONObject jsonObject, int requestType, boolean showDialog) {
        mVolleyServiceHandler.jsonObjectResponse(urlPath, jsonObject, requestType, serviceId, showDialog);
    }


    /**
     * Marks favourite workouts from the profile's savedFavorites, a JSON array of workout
     * positions as strings. The walk uses one pointer that only advances on a match, so positions
     * must be sorted ascending: for ["1","3"] over five workouts, counter 1 matches and marks,
     * then counter 3 matches and marks. A non-numeric entry makes Integer.parseInt throw
     * NumberFormatException.
     */
    public void saveDataManager(User response) {


        boolean isFavoritesData = false;
        List<String> favoritesList = new ArrayList<String>();

        String favorites = response.getProfile().getSavedFavorites();

        if (!TextUtils.isEmpty(favorites)) {
            isFavoritesData = true;
            favoritesList = Arrays.asList(new Gson().fromJson(favorites, String[].class));
        }

        if (isFavoritesData) {
            ArrayList<WorkoutCompletedData> workoutCompletedDataList = Utility.getCompletedWorkoutData();
            // Favourites are stored as workout indexes; mark the matching workouts
            int favIndex = 0;
            for (int counter = 0; counter < workoutCompletedDataList.size(); counter++) {
                if (favIndex < favoritesList.size()) {
                    int header_id = counter;
                    if (header_id == Integer.parseInt(favoritesList.get(favIndex))) {
                        Utility.favouriteWorkoutData(true, workoutCompletedDataList.get(counter).get_id());
                        favIndex++;
                    }
                }
            }
        }


    }


    private void saveWorkoutHistory(User response) {
        // An empty history string skips this method; otherwise Gson parses the array and
        // AppConstants converts it to the string stored under "manully_history".
        if (!TextUtils.isEmpty(response.getProfile().getWorkout_history())) {
            List<WorkoutHistoryBean> histories = Arrays.asList(new Gson().fromJson(response.getProfile().getWorkout_history(), WorkoutHistoryBean[].class));
            String saveHistoryJSONString = AppConstants.parseHistoryJSONString(histories);
            PreferenceConnector.writeString("manully_history", saveHistoryJSONString, this);
        }
    }


    @Override
    public void onResult(String response, int serviceID) {

        // Before branching, every reply, including the trainer login, sets the language preference
        // to "English" and flags workouts for refresh.
        Log.e("check", "check" + response.length());
        PreferenceConnector.writeString("seleceted_language", "English", SignInSignUpActivity.this);
        CurvyAndCutApplication.isWorkoutRefresh = true;

        if (Utility.debug) {
            Log.d(TAG, "serviceID:::" + serviceID + ":::" + response);
        }


        // The trainer token is stored only when "success" is present and true; any other reply is
        // ignored, and parse errors are logged only in debug mode.
        if (serviceID == LOGIN_TRAINER) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject loginTrainerJsonObj = new JSONObject(response);

                    if (loginTrainerJsonObj.has("success")) {
                        if (loginTrainerJsonObj.getBoolean("success")) {
                            String loginTrainerToken;
                            loginTrainerToken = loginTrainerJsonObj.getString("token");
                            PreferenceConnector.writeString("trainer_token", loginTrainerToken, this);
                        }
                    }
                } catch (JSONException e) {
                    if (Utility.debug) {
                        Log.e(TAG, "::::" + e.getMessage());
                    }
                }
            }
        } else if (serviceID == FORGOT_PWD) {
            try {
                JSONObject jObject = new JSONObject(response);

                PreferenceConnector.writeBoolean("user_looggedin", false, this);

                if (jObject.has("success")) {
                    if (jObject.getBoolean("success")) {
                        String message = jObject.getString("message");
                        if (!TextUtils.isEmpty(message)) {
                            Utility.showAlertDialog(this, "Success", message);
                        }
                    } else if (jObject.has("error")) {
                        Utility.showErrorDialog(this, "Success", jObject.getString("error"));
                    }
                }

            } catch (JSONException e) {

            }
        } else {

            // Handles LOGIN_WITH_EMAIL, FACEBOOK_LOGIN and SIGN_UP, which share one reply format:
            // a "success" flag, a "user" object and an optional "token".
            try {

                JSONObject jObject = new JSONObject(response);

                if (jObject.has("success")) {
                    if (jObject.getBoolean("success")) {

                        // These start as null and stay null for any key missing from the reply;
                        // the preference writes below store them whatever their value.
                        String email = null, trainer_id = null, id = null, token = null,
                                user_name = null, user_image = null, user_gender = null, user_dob = null, user_height = null,
                                user_weight = null, user_starting_weight = null, user_current_weight = null, user_target_weight = null,
                                user_diet = null, user_password = null, user_device_type = null, osType = null, notification = null,
                                status = null, subscription_plan = null, startDate = null;
                      User user_data=null;



                        if (jObject.has("user")) {
                            JSONObject jsonObject = jObject.getJSONObject("user");
                            String userObj = jObject.getString("user");
                            // getString throws when "os_type" is absent, which jumps to the catch
                            // at the end, so nothing is saved and no screen opens.
                            osType = jsonObject.getString("os_type");
                            if (jObject.has("token"))
                                token = jObject.getString("token");

                            if (!TextUtils.isEmpty(userObj)) {

                                // Gson gives the base User, then plan-specific profile keys
                                // override three fields. The active plan key is written first so
                                // the lookups below use it: with key "abc" they read
                                // "savedData_abc", "savedFavorites_abc" and "workout_history_abc",
                                // and empty values leave the Gson fields unchanged.
                                user_data = new Gson().fromJson(userObj, User.class);
                                if (jsonObject.getJSONObject("profile").has("active_plan_key")) {
                                    AppLogger.Logger.verbose(TAG, "key hai");
                                    Utility.writeActivePlanKey(jsonObject.getJSONObject("profile").getString("active_plan_key"), SignInSignUpActivity.this);
                                }
                                String saveGoal = "";
                                if (jsonObject.getJSONObject("profile").has("savedData_" + Utility.getActivePlanKey(this)))
                                    saveGoal = jsonObject.getJSONObject("profile").getString("savedData_" + Utility.getActivePlanKey(this));
                                String favoritesData = "";
                                if (jsonObject.getJSONObject("profile").has("savedFavorites_" + Utility.getActivePlanKey(this)))
                                    favoritesData = jsonObject.getJSONObject("profile").getString("savedFavorites_" + Utility.getActivePlanKey(this));

                                if (!TextUtils.isEmpty(saveGoal))
                                    user_data.getProfile().setSavedData(saveGoal);

                                if (!TextUtils.isEmpty(favoritesData))
                                    user_data.getProfile().setSavedFavorites(favoritesData);

                                String workout_history = "";
                                if (jsonObject.getJSONObject("profile").has("workout_history_" + Utility.getActivePlanKey(this)))
                                    workout_history = jsonObject.getJSONObject("profile").getString("workout_history_" + Utility.getActivePlanKey(this));
                                if (!TextUtils.isEmpty(workout_history)) {
                                    user_data.getProfile().setWorkout_history(workout_history);
                                }

                                // The merged user is saved as JSON, set on the application
                                // singleton and then written to Realm, favourites and workout
                                // history, in that order.
                                PreferenceConnector.writeString("user_data", new Gson().toJson(user_data), this);
                                AppLogger.Logger.verbose(TAG, "saved:" + user_data.toString());

                                CurvyAndCutApplication.getInstance().setUser(user_data);
                                complexReadWrite(user_data);
                                saveDataManager(user_data);
                                saveWorkoutHistory(user_data);

                            }


                            if (jsonObject.has("email")) {
                                email = jsonObject.getString("email");
                            }
                            // A name in the profile is read later and overrides this top-level
                            // name.
                            if (jsonObject.has("name")) {
                                user_name = jsonObject.getString("name");
                            }
                            if (jsonObject.has("trainer_id")) {
                                trainer_id = jsonObject.getString("trainer_id");
                            }

                            if (jsonObject.has("password")) {
                                user_password = jsonObject.getString("password");
                            }
                            if (jsonObject.has("profile")) {
                                JSONObject profile_jsonObj = new JSONObject(jsonObject.getString("profile"));
                                if (profile_jsonObj.has("device_type"))
                                    user_device_type = profile_jsonObj.getString("device_type");
                                if (profile_jsonObj.has("name"))
                                    user_name = profile_jsonObj.getString("name");

                                // The extra profile token is kept both in auth_token and through
                                // PreferencesUtil under "user_auth_toekn".
                                if (profile_jsonObj.has("stripe_menud_token")) {
                                    auth_token = profile_jsonObj.getString("stripe_menud_token");
                                    mPreferencesUtil.savePreferences("user_auth_toekn", auth_token);
                                }
                                if (profile_jsonObj.has("active_plan_key")) {
                                    String de = profile_jsonObj.getString("active_plan_key");
                                    Utility.writeActivePlanKey(de, SignInSignUpActivity.this);
                                    AppLogger.Logger.verbose(TAG, "de" + de);
                                }
                                if (profile_jsonObj.has("image")) {
                                    user_image = profile_jsonObj.getString("image");
                                }
                                if (profile_jsonObj.has("gender")) {
                                    user_gender = profile_jsonObj.getString("gender");
                                }
                                if (profile_jsonObj.has("height")) {
                                    user_height = profile_jsonObj.getString("height");
                                }
                                if (profile_jsonObj.has("weight")) {
                                    user_weight = profile_jsonObj.getString("weight");
                                }
                                if (profile_jsonObj.has("starting_weight")) {
                                    user_starting_weight = profile_jsonObj.getString("starting_weight");
                                }
                                if (profile_jsonObj.has("current_weight")) {
                                    user_current_weight = profile_jsonObj.getString("current_weight");
                                }
                                if (profile_jsonObj.has("goal_weight")) {
                                    user_target_weight = profile_jsonObj.getString("goal_weight");
                                }
                                if (profile_jsonObj.has("diet")) {
                                    user_diet = profile_jsonObj.getString("diet");
                                }
                                if (profile_jsonObj.has("dob")) {
                                    user_dob = profile_jsonObj.getString("dob");
                                }
                                if (profile_jsonObj.has("progress_pictures")) {
                                    // Only the number of progress pictures is kept; it feeds the
                                    // analytics profile sent below.
                                    PreferenceConnector.writeInteger("progress_pic_taken", profile_jsonObj.getJSONArray("progress_pictures").length(), this);
                                }
                                // optString returns "" when the profile has no active plan key, so
                                // the key looked up is then "workout_history_"; a history Gson
                                // cannot parse stores a count of 0.
                                if (profile_jsonObj.has("workout_history_" + profile_jsonObj.optString("active_plan_key"))) {

                                    String workout_history = profile_jsonObj.getString("workout_history_" + profile_jsonObj.optString("active_plan_key"));
                                    try {
                                        PreferenceConnector.writeInteger("pref_workout_comp", Arrays.asList(new Gson().fromJson(workout_history, WorkoutHistoryBean[].class)).size(), this);
                                    } catch (Exception e) {
                                        PreferenceConnector.writeInteger("pref_workout_comp", 0, this);
                                    }
                                }
                                if (profile_jsonObj.has("notifications")) {
                                    notification = profile_jsonObj.getString("notifications");
                                }
                                if (profile_jsonObj.has("status")) {
                                    status = profile_jsonObj.getString("status");
                                }
                                if (profile_jsonObj.has("subscribed_plan")) {
                                    subscription_plan = profile_jsonObj.getString("subscribed_plan");
                                }
                                if (profile_jsonObj.has("startPlan_date")) {
                                    startDate = profile_jsonObj.getString("startPlan_date");
                                }
                                if (profile_jsonObj.has("no_of_days_week")) {
                                    String dailyGoals = profile_jsonObj.getString("no_of_days_week");
                                    PreferenceConnector.writeString("no_of_days_week", dailyGoals, getApplicationContext());
                                    // Reads the value straight back only to log what was saved
                                    // next to what the reply contained.
                                    String prefVale = PreferenceConnector.readString("no_of_days_week", "0", getApplicationContext());
                                    Log.e(TAG, "NO_OF_DAYS_WEEK ->>>>" + dailyGoals + "Pref_vale " + prefVale);
                                }
                            }
                            if (jsonObject.has("_id"))
                                id = jsonObject.getString("_id");
                        }


                        // Email, name and image are saved only when non-empty; everything from
                        // user_looggedin on is saved unconditionally, and "user_name" is written a
                        // second time there.
                        if (!TextUtils.isEmpty(email))
                            PreferenceConnector.writeString("user_email", email, this);

                        if (!TextUtils.isEmpty(user_name)) {
                            PreferenceConnector.writeString("user_name", user_name, this);
                        }
                        if (!TextUtils.isEmpty(user_image)) {
                            PreferenceConnector.writeString("user_image", user_image, this);
                        }
                        PreferenceConnector.writeBoolean("user_looggedin", true, this);
                        PreferenceConnector.writeString("user_name", user_name, this);
                        PreferenceConnector.writeString("user_id", id, this);
                        PreferenceConnector.writeString("trainerId", trainer_id, this);
                        PreferenceConnector.writeString("password", user_password, this);
                        PreferenceConnector.writeString("user_gender", user_gender, this);
                        PreferenceConnector.writeString("user_dob", user_dob, this);
                        PreferenceConnector.writeString("user_height", user_height, this);
                        PreferenceConnector.writeString("user_weight", user_weight, this);
                        PreferenceConnector.writeString("user_starting_weight", user_starting_weight, this);
                        PreferenceConnector.writeString("user_current_weight", user_current_weight, this);
                        PreferenceConnector.writeString("user_goal_weight", user_target_weight, this);
                        PreferenceConnector.writeString("user_diet", user_diet, this);
                        PreferenceConnector.writeString("notification", notification, this);
                        PreferenceConnector.writeString("status", status, this);
                        PreferenceConnector.writeString("subscribed_plan", subscription_plan, this);
                        PreferenceConnector.writeString("device_type", user_device_type, this);
                        AppMethods.sendCleverTapUserProfile(user_name,
                                email,
                                PreferenceConnector.readString("subscriptionType", "", getApplicationContext()),
                                "",
                                PreferenceConnector.readInteger("pref_workout_comp", 0, SignInSignUpActivity.this),
                                PreferenceConnector.readInteger("progress_pic_taken", 0, SignInSignUpActivity.this),
                                PreferenceConnector.readString("seleceted_language", "", SignInSignUpActivity.this));
                        // The plan start date from the server is kept when present; otherwise
                        // today's date from Utility.getCurrentDateUS becomes "start_date".
                        if (TextUtils.isEmpty(startDate))
                            PreferenceConnector.writeString("start_date", Utility.getCurrentDateUS(), SignInSignUpActivity.this);

                        else
                            PreferenceConnector.writeString("start_date", startDate, SignInSignUpActivity.this);

                        PreferenceConnector.writeString("token", token, SignInSignUpActivity.this);



                        // Both login routes record a sign-in event with the reply's OS type and
                        // the label mapped from the profile device type, then go to HomeActivity;
                        // finishAffinity clears the task so Back does not return to sign-in.
                        if (serviceID == LOGIN_WITH_EMAIL || serviceID == FACEBOOK_LOGIN) {

                            AppMethods.signin("Y",osType,giveDeviseType(user_device_type));
                            AppLogger.Logger.verbose(TAG,"login_user:"+user_data);
                            // Web branch: all five values are non-null, the device type is "web"
                            // in any case, the plan is "1" and Utility.compareCurrentDate accepts
                            // the end date; only then are the web flag, plan and end date saved.
                            if(user_data !=null && user_data.getProfile() !=null && user_data.getProfile().getDevice_type()!=null && user_data.getProfile().getSubscribed_plan()!=null && user_data.getProfile().getEndPlan_date()!=null && user_data.getProfile().getDevice_type().equalsIgnoreCase("web")&& user_data.getProfile().getSubscribed_plan().equalsIgnoreCase("1")
                                    &&Utility.compareCurrentDate(user_data.getProfile().getEndPlan_date())) {
                                PreferenceConnector.writeString("device_type", user_data.getProfile().getDevice_type(),SignInSignUpActivity.this);
                                PreferenceConnector.writeBoolean("is_web_active", true,SignInSignUpActivity.this);
                                PreferenceConnector.writeString("subscribed_plan","1" ,SignInSignUpActivity.this);
                                PreferenceConnector.writeString("end_date", user_data.getProfile().getEndPlan_date(), SignInSignUpActivity.this);
                                startActivity(new Intent(SignInSignUpActivity.this, HomeActivity.class));
                                ActivityCompat.finishAffinity(SignInSignUpActivity.this);
                            }else {
                                PreferenceConnector.writeBoolean("is_web_active", false, SignInSignUpActivity.this);
                                // Both remaining branches open HomeActivity with screenName
                                // "home_screen"; plan "1" only adds three false extras to the
                                // intent.
                                if ("1".equals(subscription_plan)) {
                                    PreferenceConnector.writeString("screenName", "home_screen", SignInSignUpActivity.this);
                                    Intent intent = new Intent(SignInSignUpActivity.this, HomeActivity.class);
                                    intent.putExtra("isCompleted", false);
                                    intent.putExtra("openProgressPic", false);
                                    intent.putExtra("openProgressPicImageView", false);
                                    startActivity(intent);
                                    ActivityCompat.finishAffinity(SignInSignUpActivity.this);
                                } else {
                                    PreferenceConnector.writeString("screenName", "home_screen", SignInSignUpActivity.this);
                                    startActivity(new Intent(SignInSignUpActivity.this, HomeActivity.class));
                                    ActivityCompat.finishAffinity(SignInSignUpActivity.this);
                                }
                            }

                        } else if (serviceID == SIGN_UP) {
                            // A new account is sent to SubscriptionActivity, and only this
                            // activity is finished, not the whole task.
                            AppMethods.signup("Y");

                            Intent intent = new Intent(this, SubscriptionActivity.class);
                            startActivity(intent);
                            finish();

                        }
                    } else if (jObject.has("error")) {
                        String error = jObject.getString("error");
                        Utility.showSnackbar(this, rlRoot, error);
                        PreferenceConnector.writeBoolean("user_looggedin", false, this);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }

        }
    }

    private void openNewScreen(Intent intent, String screenName) {
        intent.putExtra("isCompleted", false);
        intent.putExtra("openProgressPic", false);
        intent.putExtra("openProgressPicImageView", false);
        startActivity(intent);
        PreferenceConnector.writeString("screenName", screenName, this);
        finish();
    }

    @Override
    public void onError(String message, int serviceId) {
        // Shown for every service id, so a failed trainer login at startup also surfaces as a
        // snackbar.
        Utility.showSnackbar(this, rlRoot, message);
    }

    @Override
    public void onException(String message, int serviceId) {
        // Same handling as onError: the message goes to a snackbar on the root layout.
        Utility.showSnackbar(this, rlRoot, message);
    }

    @Override
    public void onTokenReceived(String message) {

    }


    @Override
    public void onGoalWeekUpdateSuccess(String response) {

    }

    @Override
    public void onGoalWeekUpdateFailed(String error) {

    }

    /**
     * A simple pager adapter that represents 4
     * WelcomeSliderFragment objects, in
     * sequence.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * A new fragment is created for each position asked for; the state adapter may destroy and
         * recreate off-screen pages, so slides rely on their position argument alone.
         */
        @Override
        public Fragment getItem(int position) {
            return WelcomeSliderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;

        }


    }

    private void init() {

    }


    /**
     * Maps the device-type string, compared in lower case, to the label in its case, for example
     * "Web" or "web" gives "Web"; null, empty or unknown values give "".
     */
    private String giveDeviseType(String trainer_auth_token) {
        String name = "";
        if (!TextUtils.isEmpty(trainer_auth_token)) {
            switch (trainer_auth_token.toLowerCase()) {
                case "android":
                    name = "Google";
                    break;
                case "ios":
                    name = "Apple";
                    break;
                case "web":
                    name = "Web";
                    break;
                default:
                    name = "";

            }
        }
        return name;
    }
}
