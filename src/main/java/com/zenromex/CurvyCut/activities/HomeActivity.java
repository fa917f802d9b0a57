package com.zenromex.CurvyCut.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.nutrition.NutritionActivity;
import com.zenromex.CurvyCut.adapters.CustomViewPager;
import com.zenromex.CurvyCut.adapters.ProgressPicInfoAdapter;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.AppMethods;
import com.zenromex.CurvyCut.apphelper.CirclePageIndicator;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.apphelper.PreferencesUtil;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.custom_camera.CustomCameraActivity;
import com.zenromex.CurvyCut.customviews.CircleImageView;
import com.zenromex.CurvyCut.dialog.CustomProgressDialog;
import com.zenromex.CurvyCut.drawer.DrawerAdapter;
import com.zenromex.CurvyCut.drawer.DrawerItem;
import com.zenromex.CurvyCut.drawer.SimpleItem;
import com.zenromex.CurvyCut.events.StartFlowEvent;
import com.zenromex.CurvyCut.events.UpdateProfileEvent;
import com.zenromex.CurvyCut.fragments.FavouriteFragment;
import com.zenromex.CurvyCut.fragments.InviteFragment;
import com.zenromex.CurvyCut.fragments.MusicFragment;
import com.zenromex.CurvyCut.fragments.MyScheduleFragment;
import com.zenromex.CurvyCut.fragments.ProgressPicsFragment;
import com.zenromex.CurvyCut.fragments.WorkoutProgressFragment;
import com.zenromex.CurvyCut.interactor.UserPrivacyInteractor;
import com.zenromex.CurvyCut.interfaces.ImageResponse;
import com.zenromex.CurvyCut.interfaces.ServiceResponseCallback;
import com.zenromex.CurvyCut.modelclass.MusicModelClass;
import com.zenromex.CurvyCut.modelclass.StrengthTypes;
import com.zenromex.CurvyCut.modelclass.User;
import com.zenromex.CurvyCut.modelclass.WorkoutDays;
import com.zenromex.CurvyCut.new_features.helper.ImageDownloadManager;
import com.zenromex.CurvyCut.new_features.interactor.EditPicDataInteractor;
import com.zenromex.CurvyCut.new_features.interactor.FollowUserInteractor;
import com.zenromex.CurvyCut.new_features.interactor.FollowerSearchIneteractor;
import com.zenromex.CurvyCut.new_features.interactor.GetBeforeAfterFilterInteractor;
import com.zenromex.CurvyCut.new_features.interactor.GetChallengeNotificationInteractor;
import com.zenromex.CurvyCut.new_features.interactor.PublicPrivateDialogInteractor;
import com.zenromex.CurvyCut.new_features.interactor.SuccessInteractor;
import com.zenromex.CurvyCut.new_features.model.BeforeAfterImagesListResponse;
import com.zenromex.CurvyCut.new_features.model.ChallengePlanNotificationResponse;
import com.zenromex.CurvyCut.new_features.presentor.FollowUserPresenter;
import com.zenromex.CurvyCut.new_features.presentor.GetBeforeAfterFiltersPresenter;
import com.zenromex.CurvyCut.new_features.presentor.GetChallengeNotificationPresenter;
import com.zenromex.CurvyCut.new_features.presentor.PostChallengeNotificationPresenter;
import com.zenromex.CurvyCut.new_features.presentor.UnFollowUserPresenter;
import com.zenromex.CurvyCut.new_features.presentor.WebUserSubscrriptionPresenter;
import com.zenromex.CurvyCut.new_features.view.activity.CommunityHomeTabActivity;
import com.zenromex.CurvyCut.new_features.view.activity.NotificationNewChallengeDialogActivity;
import com.zenromex.CurvyCut.new_features.view.dialog.PublicPrivateProfileDialog;
import com.zenromex.CurvyCut.new_features.view.fragment.ChangeWorkoutPlanFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.CommunityTabFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.EditSettingPicturesFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.FollowerFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.FollowingFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.OtherUserProfileFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.ProfileFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.RequestFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.SettingPicturesFragmentWithFilter;
import com.zenromex.CurvyCut.new_features.view.fragment.SettingScreenFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.SugaryCommunitySearchFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.UserCommunitySearchFragment;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;
import com.zenromex.CurvyCut.webservice.VolleyServiceHandler;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Annotated for PermissionsDispatcher, which generates HomeActivityPermissionsDispatcher;
 * shareButtonClk goes through its permission check, and onRequestPermissionsResult must hand
 * results to it so that shareTheAppIntent or showDeniedForCamera runs. The long interface list
 * makes this activity the callback target for its fragments, dialogs, presenters, the drawer
 * adapter and the search view, so many methods below are entered from those classes rather than
 * from code in this file.
 */
@RuntimePermissions
public class HomeActivity extends BaseActivity implements
        View.OnClickListener,
        ImageResponse,
        ServiceResponseCallback,
        SettingPicturesFragmentWithFilter.OnSettingPicFragmentInteractionListener,
        SettingScreenFragment.OnSettingFragmentInteractionListener,
        EditSettingPicturesFragment.OnEditSettingPicFragmentInteractionListener,
        ProfileFragment.OnProfileFragmentInteractionListener,
        FollowingFragment.OnFollowingListFragmentInteractionListener,
        FollowerFragment.OnFollowerListFragmentInteractionListener,
        PublicPrivateDialogInteractor,
        OtherUserProfileFragment.OnOtherUserProfileInteractionListener,
        FollowUserInteractor,
        ChangeWorkoutPlanFragment.OnChangeProgaramFragmentInteractionListener,
        SearchView.OnQueryTextListener,
        GetBeforeAfterFilterInteractor,
        GetChallengeNotificationInteractor,
        SuccessInteractor,
        DrawerAdapter.OnItemSelectedListener, InviteFragment.InviteFragmentInterface, UserPrivacyInteractor {

    public static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Service id for the profile save that stores the nutrition auth token on the server; onResult
     * opens NutritionActivity when any response arrives under this id, whatever it contains.
     */
    public static final int SAVE_PROFILE = 787;
    /**
     * Service id whose response onResult reads as an accessToken object; its id field becomes the
     * cached nutrition auth token and is then saved through updateProfile under SAVE_PROFILE.
     */
    public static final int USER_AUTH_TOKEN = 786;
    /**
     * Preference flags for one-time coach marks: while a flag is false, the matching tap shows
     * coach marks and sets the flag to true instead of navigating, so the real screen opens on the
     * next tap.
     */
    public static final String COMMUNITY_COACHMARK_KEY = "community_coach_mark";
    public static final String PROGRESS_PIC_COACHMARK_KEY = "progress_pic_coach";
    public static LinearLayout main_root_header;
    /**
     * Computed once, when the class is loaded, from the current time in milliseconds; cameraImage
     * and galleryImage both name their file from it plus .jpg, so every capture in the same
     * process targets the same file name, e.g. a value of 123 gives 123.jpg each time.
     */
    public static String TEMP_PHOTO_FILE_NAME = String.valueOf(System.currentTimeMillis());
    /**
     * Static so code outside this activity can reach the drawer; each onCreate replaces it with
     * the drawer built for the newest instance.
     */
    public static SlidingRootNav slidingRootNav;
    /**
     * Same one-time pattern as the keys above: the home key is checked by showCoachMark during
     * init, the menu key by the hamburger click in onViewClicked.
     */
    public static final String HOMESCREEN_COACHMARK_KEY = "homescreen_coachmark_key";
    public static final String MENU_COACHMARK_KEY = "menu_coachmark_key";
    /**
     * Created in init with this activity; callVolleyWebservice goes through it, so init must run
     * before any request is sent that way, and answers come back to onResult.
     */
    public VolleyServiceHandler mVolleyServiceHandler;
    /**
     * Header row found by id in onCreate; hideToolbar and showToolbar only toggle its visibility.
     */
    protected LinearLayout mToolbar;
    /**
     * Default EventBus; registered at the end of onCreate and unregistered in onDestroy,
     * delivering StartFlowEvent and UpdateProfileEvent to the two handlers at the end of the class
     * on the main thread.
     */
    private EventBus bus = EventBus.getDefault();
    /**
     * Private service ids; each is passed with its request to callVolleyWebservice and matched
     * again in onResult to pick the branch that parses that response.
     */
    private static final int CHANGE_PWD = 2987;
    private static final int PROGRESS_PICS = 2832;
    private static final int STRENGTH_TYPES = 24342;
    private static final int WEB_SUBSCRIBED = 34554;
    private static final int MUSIC = 777;

    /**
     * Last before and after image values reported through onSettingPicData and the URL-only
     * callbacks; they are kept here along with picDataInteractor.
     */
    private String beforeUrl, aftrUrl;
    private String beforeWt, afterWt;

    private String beforeWeek, afterWeek;
    private String beforeDate, aftereDate;
    /**
     * Target file of the latest camera or gallery request, rebuilt on each cameraImage or
     * galleryImage call.
     */
    private File mFileTemp;
    /**
     * Loader shown while the share screenshot is prepared; showLoader replaces it with a new
     * instance each time and closeDialog dismisses whichever is current.
     */
    private CustomProgressDialog mCustomProgressDialog;
    /**
     * ButterKnife fills these views in onCreate; until bind has run they are null, so
     * setHeaderIconVisibility, setTopNavigationBar and the click handlers must not run earlier.
     */
    @BindView(R.id.save_edit_pic_iv)
    protected ImageView saveEditPic_Img;

    @BindView(R.id.saveProfile_tv)
    protected TextView saveProfile_tv;

    @BindView(R.id.header_hamburg)
    protected ImageView hamburg_Img;

    @BindView(R.id.cam_icon)
    ImageView cam_icon;

    @BindView(R.id.container)
    protected RelativeLayout container;

    @BindView(R.id.header_back)
    protected ImageView back_Img;

    @BindView(R.id.nut_icon)
    ImageView nut_icon;

    @BindView(R.id.com_icon)
    ImageView com_icon;

    @BindView(R.id.header_txt)
    protected TextView header_Txt;

    /**
     * Title text for the header cases that read it, the two manage-program keys; written by
     * onChangeProgramSetHeader, onProfileHeaderUpdate, onupdateHeader and
     * onOtherProfileHeaderUpdatePrivacy.
     */
    private String headerTxt;

    @BindView(R.id.header_globe)
    protected ImageView globe_Img;

    @BindView(R.id.info_icon)
    protected ImageView editSetting_Img;

    @BindView(R.id.logout_iv)
    protected ImageView logout_iv;

    @BindView(R.id.home_icon)
    ImageView home_icon;

    @BindView(R.id.img_progress)
    protected ImageView img_progress;

    /**
     * Top bar with five day cells; each cell has a background layout, a number and a name label,
     * and setTopNavigationBar marks one of them as selected.
     */
    @BindView(R.id.day_1)
    TextView day_1;

    @BindView(R.id.day_name_2)
    TextView day_name_2;

    @BindView(R.id.day_name_1)
    TextView day_name_1;

    @BindView(R.id.ll_day_1)
    LinearLayout ll_day_1;

    @BindView(R.id.ll_day_3)
    LinearLayout ll_day_3;

    @BindView(R.id.day_name_3)
    TextView day_name_3;

    @BindView(R.id.ll_day_2)
    LinearLayout ll_day_2;

    @BindView(R.id.day_2)
    TextView day_2;

    @BindView(R.id.ll_day_4)
    LinearLayout ll_day_4;


    @BindView(R.id.day_name_4)
    TextView day_name_4;

    @BindView(R.id.day_4)
    TextView day_4;

    @BindView(R.id.ll_day_5)
    LinearLayout ll_day_5;


    @BindView(R.id.day_5)
    TextView day_5;

    @BindView(R.id.day_name_5)
    TextView day_name_5;

    @BindView(R.id.day_3)
    TextView day_3;

    @BindView(R.id.top_days_bar)
    protected LinearLayout top_days_bar;
    /**
     * Connection singleton cached in init; the network methods read it, so they depend on init
     * having run.
     */
    private ConnectionCheck mConnectionCheck;
    /**
     * Wait dialog for follow and unfollow; a new one is shown per click and dismissed by
     * OnFollowSuccess or onFollowError.
     */
    private ProgressDialogHelper alertDialog;
    @BindView(R.id.follower_user_btn)
    protected Button follower_user_btn;
    /**
     * Profile being viewed and its follow state, written by onOtherProfileHeaderUpdatePrivacy and
     * OnFollowSuccess; the follow button click reads followStatus to choose between follow and
     * unfollow and sends followUserId.
     */
    private String followUserId;
    private String followStatus;

    @BindView(R.id.simpleSearchView)
    protected SearchView simpleSearchView;
    /**
     * Starts as public; updated by onProfileHeaderUpdatePrivacy and OnPublicSuccess and handed to
     * PublicPrivateProfileDialog when the globe icon is tapped.
     */
    private String privacyStatus = "public";
    private DrawerAdapter adapter;
    /**
     * Drawer titles from R.array.home_menu_items, indexed by createItemFor; the seven drawer items
     * need indexes 0 to 6 to exist in that array.
     */
    private String[] screenTitles;
    /**
     * Loaded in onCreate and handed out by getopenmenuAnimation.
     */
    private Animation openMenuAnimation;
    /**
     * Follower or following fragment that receives searches; set when the search icon is tapped
     * and used by onQueryTextSubmit and the close listener, so it holds nothing until the search
     * view has been opened once.
     */
    private FollowerSearchIneteractor searchIneteractor;
    @BindView(R.id.rl_nutrition)
    LinearLayout rl_nutrition;

    @BindView(R.id.rl_progress_pic)
    LinearLayout rl_progress_pic;

    @BindView(R.id.rl_community)
    LinearLayout rl_community;

    @BindView(R.id.rl_home)
    LinearLayout rl_home;

    @BindView(R.id.bottom_navigation)
    LinearLayout bottom_navigation;

    @BindView(R.id.root_layout)
    protected LinearLayout mRootLayout;

    @BindView(R.id.ll_lower)
    LinearLayout ll_lower;

    @BindView(R.id.share_button)
    protected ImageView mIvShareButton;

    private PreferencesUtil mPreferencesUtil;
    /**
     * Request code for NutritionActivity and also the result code checked in onActivityResult, so
     * the nutrition screen asks for another tab by returning this same value with a SCREEN extra.
     */
    private int BOTTOM_NAVIGATE_FROM_NUT = 2410;
    /**
     * Launch extras, read in init after setUpFragment has already acted on the intent.
     */
    private Bundle bundle;

    ArrayList<WorkoutDays> finalWorkOutDays = new ArrayList<>();
    /**
     * Drawer positions as reported by DrawerAdapter; 0 to 6 match the order of items built in
     * onCreate, and POS_PROFILE_SETTINGS has a case in onItemSelected but no drawer item of its
     * own.
     */
    private static final int POS_HOME = 0;
    private static final int POS_INVITE = 1;
    private static final int POS_FAV_WORKOUT = 2;
    private static final int POS_PLAYLIST = 3;
    private static final int POS_COMMUNITY = 4;
    private static final int POS_NUTRITION = 5;
    private static final int POS_CHANGE_PROGRAM = 6;
    private static final int POS_PROFILE_SETTINGS = 11;

    private EditPicDataInteractor picDataInteractor;

    /**
     * Order matters here: the layout is set before ButterKnife binds and before the drawer wraps
     * it, screenTitles is loaded before createItemFor reads it, and init runs before
     * callBeforeAfterFilterApi because init sets the connection check that call reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        openMenuAnimation = AnimationUtils.loadAnimation(this, R.anim.move_in_screen_right);
        ButterKnife.bind(this);
        mToolbar = findViewById(R.id.main_root_header);
        mPreferencesUtil = CurvyAndCutApplication.getInstance().getPreferencesUtil();

        // Reports the chosen plan name, completed workout count and last workout time from
        // preferences; each falls back to an empty string or 0 when unset.
        AppMethods.selectedFitnessPlan(
                PreferenceConnector.readString("plan_name_new", "", HomeActivity.this),
                PreferenceConnector.readInteger("pref_workout_comp", 0, HomeActivity.this),
                PreferenceConnector.readString("last_workout_time", "", HomeActivity.this));

        // Visit counter: the stored count is read, incremented, saved and reported, e.g. a stored
        // 4 becomes 5 both in preferences and in the viewHomeScreen call; a first visit reads 0
        // and reports 1.
        int CUR_HOME_VIEWS = PreferenceConnector.readInteger("home_view_count", 0, HomeActivity.this);
        CUR_HOME_VIEWS++;
        PreferenceConnector.writeInteger("home_view_count",
                CUR_HOME_VIEWS, HomeActivity.this);
        AppMethods.viewHomeScreen(
                "Y",
                CUR_HOME_VIEWS,
                PreferenceConnector.readString("device_type", "", HomeActivity.this));

        // Builds the drawer closed, with the content not clickable while it is open, restoring its
        // open state from savedInstanceState; inject needs setContentView to have run, and the
        // menu layout it adds holds the list and profile views looked up below.
        slidingRootNav = new SlidingRootNavBuilder(this)
                .withMenuOpened(false)
                .withContentClickableWhenMenuOpened(false)
                .withSavedState(savedInstanceState)
                .withMenuLayout(R.layout.menu_left_drawer)
                .inject();

        screenTitles = loadScreenTitles();

        // Seven items in POS_ order; DrawerAdapter sends the tapped position to onItemSelected
        // through the listener set next.
        adapter = new DrawerAdapter(Arrays.asList(
                createItemFor(0, POS_HOME),
                createItemFor(0, POS_INVITE),
                createItemFor(0, POS_FAV_WORKOUT),
                createItemFor(0, POS_PLAYLIST),
                createItemFor(0, POS_COMMUNITY),
                createItemFor(0, POS_NUTRITION),
                createItemFor(0, POS_CHANGE_PROGRAM)
        ));
        adapter.setListener(this);

        CircleImageView profileImage = findViewById(R.id.imageView_profile);
        LinearLayout profile_ll = findViewById(R.id.profile_ll);
        TextView userEmail = findViewById(R.id.textView_useremail);
        TextView userName = findViewById(R.id.textView_username);

        userEmail.setText(PreferenceConnector.readString("user_email", "", HomeActivity.this));
        userName.setText(PreferenceConnector.readString("user_name", "", HomeActivity.this));

        // Loads the stored profile image URL center-cropped; if the load fails, defaultimage is
        // shown instead.
        Glide.with(HomeActivity.this)
                .load(PreferenceConnector.readString("user_image", "", HomeActivity.this))
                .centerCrop().error(R.drawable.defaultimage).into(profileImage);

        // Tapping the drawer profile block closes the drawer, switches the header to the settings
        // layout, and replaces the top fragment with SettingScreenFragment under the
        // settingfragment tag; an IllegalAccessException from FragmentHelper is only printed, so
        // the header can change while the fragment stays.
        profile_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingRootNav.closeMenu();
                setHeaderIconVisibility("settingfragment");
                try {
                    FragmentHelper.getInstance().popTop();
                    FragmentHelper.getInstance().replaceFragmentLongAnimEnterRight(HomeActivity.this, SettingScreenFragment.newInstance("", ""), "settingfragment");

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });


        RecyclerView list = findViewById(R.id.list);


        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        String userData = PreferenceConnector.readString("user_data", "", this);
        System.out.println("======USER DATA=========HOME===" + userData);


        String mySchedule = PreferenceConnector.readString("my_schedule", "", this);
        System.out.println("======My Schedule=======HOME===" + mySchedule);


        // When online, asks the subscription presenter about the stored email; the answer arrives
        // in onSubscriptionCheckSuccess or onSubscriptionCheckError. Offline, a snackbar is shown
        // and no check is made on this launch.
        if (AppConstants.isNetworkAvailable(this)) {
            new WebUserSubscrriptionPresenter().getSubscriptionDetails(this,
                    PreferenceConnector.readString("user_email", "", HomeActivity.this), this);

        } else {
            Utility.showSnackbarfragment(this, findViewById(R.id.activity_home), getResources().getString(R.string.noInternet));
        }

        // Paired with the unregister in onDestroy.
        bus.register(this);
        init();
        // Records the home screen as the current screen name in preferences.
        PreferenceConnector.writeString("screenName", "home_screen", HomeActivity.this);

        // Fetches before-and-after filter images; it must follow init, which sets the
        // mConnectionCheck this call reads.
        callBeforeAfterFilterApi();
    }

    /**
     * Second stage of startup, called from onCreate after views are bound: sets up networking, the
     * search view, listeners and the first fragments, shows first-run coach marks, then reads
     * launch extras.
     */
    public void init() {
        mPreferencesUtil = CurvyAndCutApplication.getInstance().getPreferencesUtil();
        mVolleyServiceHandler = new VolleyServiceHandler(this);
        simpleSearchView.setOnClickListener(this);

        // The search view starts collapsed to its icon; submitted text goes to onQueryTextSubmit
        // and typed text to onQueryTextChange on this activity.
        simpleSearchView.setIconifiedByDefault(true);
        simpleSearchView.setIconified(true);
        simpleSearchView.setQueryHint("Search...");
        simpleSearchView.setOnQueryTextListener(this);

        // The null guard keeps the first ConnectionCheck for this activity; its context is set to
        // the application context before the instance is cached.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }

        // setUpFragment both points FragmentHelper at the container and adds the first fragments,
        // so the bundle branch below, which also goes through FragmentHelper, has to come after
        // it.
        setListener();
        setUpFragment();
        showCoachMark();
        bundle = getIntent().getExtras();

        if (bundle != null) {
            // Matches a String extra, while setUpFragment tests a boolean extra of the same key;
            // Bundle returns the default for a value of the other type, so a launch triggers only
            // one of the two, and this one adds WorkoutProgressFragment on top of what
            // setUpFragment added.
            if (bundle.getString("workout_progress", "").equals("workout_progress")) {
                setHeaderIconVisibility("FRAG_PROGRESS");
                try {
                    FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(HomeActivity.this, WorkoutProgressFragment.newInstance(), "frag_progress");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Highlights one day in the top bar: for "1" to "5" that cell gets the select_day background,
     * white number and visible name, while the other four are cleared to no background, black text
     * and hidden names. Any value other than "1" to "7" changes nothing, and null throws because a
     * String switch calls hashCode. E.g. "3" marks ll_day_3 and day_3 and shows day_name_3.
     */
    public void setTopNavigationBar(String day) {
        switch (day) {
            case "1":
                day_name_1.setVisibility(View.VISIBLE);
                ll_day_1.setBackgroundResource(R.mipmap.select_day);
                ll_day_2.setBackgroundResource(0);
                ll_day_3.setBackgroundResource(0);
                ll_day_4.setBackgroundResource(0);
                ll_day_5.setBackgroundResource(0);
                day_1.setTextColor(getResources().getColor(R.color.white));
                day_2.setTextColor(getResources().getColor(R.color.colorBlack));
                day_3.setTextColor(getResources().getColor(R.color.colorBlack));
                day_4.setTextColor(getResources().getColor(R.color.colorBlack));
                day_5.setTextColor(getResources().getColor(R.color.colorBlack));

                day_name_2.setVisibility(View.INVISIBLE);
                day_name_3.setVisibility(View.INVISIBLE);
                day_name_4.setVisibility(View.INVISIBLE);
                day_name_5.setVisibility(View.INVISIBLE);
                break;
            case "2":
                day_name_2.setVisibility(View.VISIBLE);
                ll_day_1.setBackgroundResource(0);
                ll_day_2.setBackgroundResource(R.mipmap.select_day);
                ll_day_3.setBackgroundResource(0);
                ll_day_4.setBackgroundResource(0);
                ll_day_5.setBackgroundResource(0);

                day_1.setTextColor(getResources().getColor(R.color.colorBlack));
                day_2.setTextColor(getResources().getColor(R.color.white));
                day_3.setTextColor(getResources().getColor(R.color.colorBlack));
                day_4.setTextColor(getResources().getColor(R.color.colorBlack));
                day_5.setTextColor(getResources().getColor(R.color.colorBlack));

                day_name_1.setVisibility(View.INVISIBLE);
                day_name_3.setVisibility(View.INVISIBLE);
                day_name_4.setVisibility(View.INVISIBLE);
                day_name_5.setVisibility(View.INVISIBLE);
                break;
            case "3":
                day_name_3.setVisibility(View.VISIBLE);
                ll_day_1.setBackgroundResource(0);
                ll_day_2.setBackgroundResource(0);
                ll_day_3.setBackgroundResource(R.mipmap.select_day);
                ll_day_4.setBackgroundResource(0);
                ll_day_5.setBackgroundResource(0);
                day_1.setTextColor(getResources().getColor(R.color.colorBlack));
                day_2.setTextColor(getResources().getColor(R.color.colorBlack));
                day_3.setTextColor(getResources().getColor(R.color.white));
                day_4.setTextColor(getResources().getColor(R.color.colorBlack));
                day_5.setTextColor(getResources().getColor(R.color.colorBlack));

                day_name_1.setVisibility(View.INVISIBLE);
                day_name_2.setVisibility(View.INVISIBLE);
                day_name_4.setVisibility(View.INVISIBLE);
                day_name_5.setVisibility(View.INVISIBLE);
                break;
            case "4":
                day_name_4.setVisibility(View.VISIBLE);
                ll_day_1.setBackgroundResource(0);
                ll_day_2.setBackgroundResource(0);
                ll_day_3.setBackgroundResource(0);
                ll_day_4.setBackgroundResource(R.mipmap.select_day);
                ll_day_5.setBackgroundResource(0);

                day_1.setTextColor(getResources().getColor(R.color.colorBlack));
                day_2.setTextColor(getResources().getColor(R.color.colorBlack));
                day_3.setTextColor(getResources().getColor(R.color.colorBlack));
                day_4.setTextColor(getResources().getColor(R.color.white));
                day_5.setTextColor(getResources().getColor(R.color.colorBlack));

                day_name_1.setVisibility(View.INVISIBLE);
                day_name_2.setVisibility(View.INVISIBLE);
                day_name_3.setVisibility(View.INVISIBLE);
                day_name_5.setVisibility(View.INVISIBLE);
                break;
            case "5":
                day_name_5.setVisibility(View.VISIBLE);
                ll_day_1.setBackgroundResource(0);
                ll_day_2.setBackgroundResource(0);
                ll_day_3.setBackgroundResource(0);
                ll_day_4.setBackgroundResource(0);
                ll_day_5.setBackgroundResource(R.mipmap.select_day);

                day_1.setTextColor(getResources().getColor(R.color.colorBlack));
                day_2.setTextColor(getResources().getColor(R.color.colorBlack));
                day_3.setTextColor(getResources().getColor(R.color.colorBlack));
                day_4.setTextColor(getResources().getColor(R.color.colorBlack));
                day_5.setTextColor(getResources().getColor(R.color.white));

                day_name_1.setVisibility(View.INVISIBLE);
                day_name_2.setVisibility(View.INVISIBLE);
                day_name_3.setVisibility(View.INVISIBLE);
                day_name_4.setVisibility(View.INVISIBLE);
                break;
            // Days 6 and 7 have no cell in the bar, so all five cells are shown unselected.
            case "6":
                ll_day_1.setBackgroundResource(0);
                ll_day_2.setBackgroundResource(0);
                ll_day_3.setBackgroundResource(0);
                ll_day_4.setBackgroundResource(0);
                ll_day_5.setBackgroundResource(0);

                day_1.setTextColor(getResources().getColor(R.color.colorBlack));
                day_2.setTextColor(getResources().getColor(R.color.colorBlack));
                day_3.setTextColor(getResources().getColor(R.color.colorBlack));
                day_4.setTextColor(getResources().getColor(R.color.colorBlack));
                day_5.setTextColor(getResources().getColor(R.color.colorBlack));

                day_name_1.setVisibility(View.INVISIBLE);
                day_name_2.setVisibility(View.INVISIBLE);
                day_name_3.setVisibility(View.INVISIBLE);
                day_name_4.setVisibility(View.INVISIBLE);
                day_name_5.setVisibility(View.INVISIBLE);
                break;
            case "7":
                ll_day_1.setBackgroundResource(0);
                ll_day_2.setBackgroundResource(0);
                ll_day_3.setBackgroundResource(0);
                ll_day_4.setBackgroundResource(0);
                ll_day_5.setBackgroundResource(0);
                day_1.setTextColor(getResources().getColor(R.color.colorBlack));
                day_2.setTextColor(getResources().getColor(R.color.colorBlack));
                day_3.setTextColor(getResources().getColor(R.color.colorBlack));
                day_4.setTextColor(getResources().getColor(R.color.colorBlack));
                day_5.setTextColor(getResources().getColor(R.color.colorBlack));

                day_name_1.setVisibility(View.INVISIBLE);
                day_name_2.setVisibility(View.INVISIBLE);
                day_name_3.setVisibility(View.INVISIBLE);
                day_name_4.setVisibility(View.INVISIBLE);
                day_name_5.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Hide or show the whole header row found in onCreate.
     */
    public void hideToolbar() {
        mToolbar.setVisibility(View.GONE);
    }

    public void showToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Drawer tap handler: closes the drawer, then shows the chosen screen, mostly by popping the
     * top fragment and adding or replacing one through FragmentHelper, while community and
     * nutrition start other activities. IllegalAccessException from FragmentHelper is printed and
     * the drawer stays closed.
     */
    @Override
    public void onItemSelected(int position) {
        slidingRootNav.closeMenu();
        switch (position) {
            // If the schedule is already in the container only the drawer is closed; otherwise the
            // top fragment is popped, the schedule replaces it under home_fragment, and a
            // SettingScreenFragment still found on top is popped as well.
            case POS_HOME:
                setHeaderIconVisibility("default");
                createItemFor(0, POS_HOME).setChecked(true);
                try {
                    if (getCurrentFragment() instanceof MyScheduleFragment)
                        slidingRootNav.closeMenu();
                    else {
                        FragmentHelper.getInstance().popTop();
                        FragmentHelper.getInstance().replaceFragmentLongAnimEnterRight(HomeActivity.this, new MyScheduleFragment(), "home_fragment");
                        if (getCurrentFragment() instanceof SettingScreenFragment) {
                            FragmentHelper.getInstance().popTop();
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            // Sets the header inline, matching the FRAG_INVITE case of setHeaderIconVisibility
            // except that logout_iv and the all-caps setting are left as they were.
            case POS_INVITE:
                createItemFor(0, POS_INVITE).setChecked(true);
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Invite Friends");
                back_Img.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                bottom_navigation.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);

                try {
                    // Pops the current top, then adds InviteFragment under frag_invite rather than
                    // replacing.
                    FragmentHelper.getInstance().popTop();
                    FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(HomeActivity.this, InviteFragment.newInstance("", ""), "frag_invite");

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            case POS_FAV_WORKOUT:
                setHeaderIconVisibility("fav_workout");
                createItemFor(0, POS_FAV_WORKOUT).setChecked(true);
                try {
                    FragmentHelper.getInstance().popTop();
                    FragmentHelper.getInstance().replaceFragmentLongAnimEnterRight(HomeActivity.this, FavouriteFragment.newInstance("", ""), "fav_workout");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            // Only the header changes here; the playlist fragment is shown once the MUSIC response
            // arrives in onResult, and getMusic sends nothing when offline, so then the header
            // changes while the old content stays.
            case POS_PLAYLIST:
                setHeaderIconVisibility("music");
                createItemFor(0, POS_PLAYLIST).setChecked(true);
                getMusic();
                break;

            // Started with startActivity rather than for a result, so this path skips both the
            // community coach mark and the 2810 result handling that openCommunityScreen sets up.
            case POS_COMMUNITY:
                createItemFor(0, 5).setChecked(true);
                Intent mIntent = new Intent(HomeActivity.this, CommunityHomeTabActivity.class);
                mIntent.putExtra("tab_check", "");
                startActivity(mIntent);
                break;
            // Uses the cached nutrition auth token when present; when it is empty,
            // getUserAuthToken is called, and the USER_AUTH_TOKEN and SAVE_PROFILE branches of
            // onResult then store the token and open the nutrition screen.
            case POS_NUTRITION: {
                createItemFor(0, POS_NUTRITION).setChecked(true);
                if (!TextUtils.isEmpty(mPreferencesUtil.getPreferences("user_auth_toekn"))) {
                    openNutritionActivity(mPreferencesUtil.getPreferences("user_auth_toekn"));
                } else {
                    getUserAuthToken();
                }
            }
                break;
            // Replaces without popping first, and passes managemyprogramfragment_home as the
            // fragment's first parameter; checkFragmentInstance reads that value to finish the
            // activity when back is pressed there.
            case POS_CHANGE_PROGRAM:
                try {
                    setHeaderIconVisibility("managemyprogramfragment_home");
                    createItemFor(0, POS_CHANGE_PROGRAM).setChecked(true);
                    FragmentHelper.getInstance().replaceFragmentLongAnimEnterRight(HomeActivity.this, ChangeWorkoutPlanFragment.newInstance("managemyprogramfragment_home", ""), "managemyprogramfragment_home");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;

            // Behaves as POS_HOME does; no drawer item maps to this position, so it runs only if
            // the adapter reports 11.
            case POS_PROFILE_SETTINGS:
                setHeaderIconVisibility("default");
                createItemFor(0, 0).setChecked(true);
                try {
                    if (getCurrentFragment() instanceof MyScheduleFragment)
                        slidingRootNav.closeMenu();
                    else {
                        FragmentHelper.getInstance().popTop();
                        FragmentHelper.getInstance().replaceFragmentLongAnimEnterRight(HomeActivity.this, new MyScheduleFragment(), "home_fragment");
                        if (getCurrentFragment() instanceof SettingScreenFragment) {
                            FragmentHelper.getInstance().popTop();
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Starts nutrition for a result with request code 2410; the same value coming back as a result
     * code, with a SCREEN extra, makes onActivityResult open another tab.
     */
    private void openNutritionActivity(String authToken) {
        Intent intent = new Intent(this, NutritionActivity.class);
        intent.putExtra("auth_token", authToken);
        startActivityForResult(intent, BOTTOM_NAVIGATE_FROM_NUT);
    }

    /**
     * Requests the playlist data with a loader when online, sending the stored trainer token and a
     * fixed trainer_id query value; offline it does nothing and shows no message, unlike the other
     * fetches in this class.
     */
    public void getMusic() {
        String URL;
        if (mConnectionCheck.isNetworkConnected()) {
            URL = Urls.SERVER + "/api/trainer/musicextras?token=" + PreferenceConnector.readString("trainer_token", "", HomeActivity.this) + "&trainer_id=5aea2440a87c277c2e2bf738";
            callVolleyWebservice(MUSIC, URL, null, 3, true);
        }

    }




    private String[] loadScreenTitles() {
        return getResources().getStringArray(R.array.home_menu_items);
    }

    /**
     * InviteFragment hands a header key straight to setHeaderIconVisibility.
     */
    @Override
    public void inviteHeader(String header) {
        setHeaderIconVisibility(header);
    }

    /**
     * Builds a new SimpleItem titled screenTitles[position]; group is not read, and a position
     * past the end of the titles array throws ArrayIndexOutOfBoundsException.
     */
    private DrawerItem createItemFor(int group, int position) {
        return new SimpleItem(0, screenTitles[position]);
    }

    /**
     * Click listener set on the search view in init; nothing happens here, and opening the search
     * is handled by the OnSearchClickListener in setListener.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Public entry that reruns the filter fetch onCreate also starts.
     */
    public void startFlowAfterCoachMark() {
        callBeforeAfterFilterApi();
    }

    /**
     * Online only; the presenter answers through OnSuccessBeforeAfterFilter or
     * onErrorBeforeAfterFilter, and offline nothing is sent or shown.
     */
    public void callBeforeAfterFilterApi() {

        if (mConnectionCheck.isNetworkConnected()) {
            new GetBeforeAfterFiltersPresenter().getBeforeAfterFilter(this, this);
        }

    }

    /**
     * Wires the search view to whichever follower list is on screen: opening the search picks the
     * fragment to search, closing it restores the header and reloads that list.
     */
    private void setListener() {
        simpleSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                header_Txt.setVisibility(View.VISIBLE);

                // The title goes back to the list's name and the list is reloaded without the
                // search term through the interactor picked when the search opened.
                if (getCurrentFragment() instanceof FollowerFragment) {
                    header_Txt.setText("Follower");
                    searchIneteractor.onfollowerUpdateList();
                } else if (getCurrentFragment() instanceof FollowingFragment) {
                    header_Txt.setText("Following");
                    searchIneteractor.onfollowerUpdateList();
                }
                // Returning false keeps SearchView's default close handling, which clears the
                // query and collapses it back to the icon.
                return false;
            }
        });

        simpleSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                header_Txt.setVisibility(View.GONE);
                if (getCurrentFragment() instanceof FollowerFragment) {
                    // Finds the list by its tag rather than from getCurrentFragment and casts it
                    // to FollowerSearchIneteractor; the fragment class must implement that
                    // interface or the cast throws ClassCastException.
                    FollowerFragment fragment = (FollowerFragment) getSupportFragmentManager().findFragmentByTag("followerfragment");
                    searchIneteractor = (FollowerSearchIneteractor) fragment;
                    System.out.println("=========FOLLOWER FRAGMENT========");
                } else if (getCurrentFragment() instanceof FollowingFragment) {
                    FollowingFragment homeFragment = (FollowingFragment) getSupportFragmentManager().findFragmentByTag("followingfragment");
                    searchIneteractor = (FollowerSearchIneteractor) homeFragment;
                }
                Log.i("onClick", "========onClick================mSearchView on close ");
            }
        });


    }

    /**
     * Runs from init: first points the shared FragmentHelper at this container and fragment
     * manager, since every add and replace below goes through it, then adds the schedule and at
     * most one extra screen chosen by launch extras. The extras are tested in order and the first
     * match wins.
     */
    private void setUpFragment() {
        FragmentHelper.getInstance().setupFragmentHandler(this, R.id.container, getSupportFragmentManager());
        try {
            // Adds the schedule only when no home_fragment exists, so a recreated activity whose
            // fragment manager restored it does not get a second copy.
            if (getSupportFragmentManager().findFragmentByTag("home_fragment") == null) {
                FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(HomeActivity.this, new MyScheduleFragment(), "home_fragment");
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Opens the progress pics fragment in its openProgressPic mode on top of the schedule.
        if (getIntent().getBooleanExtra("openProgressPicImageView", false)) {
            try {
                FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(HomeActivity.this, ProgressPicsFragment.newInstance(HomeActivity.this, "openProgressPic", ""), "frag_pics");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        } else if (getIntent().getBooleanExtra("progress_pic", false)) {
            try{
                setHeaderIconVisibility("settingpicfragment");
                FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(HomeActivity.this, SettingPicturesFragmentWithFilter.newInstance("", ""), "settingpicfragment");

            }catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else if (getIntent().getStringExtra("my_social") != null) {

            try {

                // isPersonal equal to f in any case opens community, any other value opens
                // MyPostActivity; if isPersonal is absent, the resulting NullPointerException is
                // caught and community opens as well.
                if (getIntent().getStringExtra("isPersonal").equalsIgnoreCase("f")) {


                    createItemFor(0, 5).setChecked(true);
                    Intent mIntent = new Intent(HomeActivity.this, CommunityHomeTabActivity.class);
                    mIntent.putExtra("tab_check", "");
                    startActivity(mIntent);
                } else {

                    Intent intent = new Intent(HomeActivity.this, MyPostActivity.class);
                    startActivity(intent);
                }



            }catch (Exception e){
                e.printStackTrace();
                createItemFor(0, 5).setChecked(true);
                Intent mIntent = new Intent(HomeActivity.this, CommunityHomeTabActivity.class);
                mIntent.putExtra("tab_check", "");
                startActivity(mIntent);
            }
        } else if (getIntent().getBooleanExtra("progress_pic", false)) {
            try{
                setHeaderIconVisibility("settingpicfragment");
                FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(HomeActivity.this, SettingPicturesFragmentWithFilter.newInstance("", ""), "settingpicfragment");

            }catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }else if (getIntent().getBooleanExtra("workout_progress", false)) {
            setHeaderIconVisibility("FRAG_PROGRESS");
            try {
                FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(HomeActivity.this, WorkoutProgressFragment.newInstance(), "frag_progress");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }else if (getIntent().getBooleanExtra("toInvite", false) || "true".equals(getIntent().getStringExtra("invite"))) {
            // Reached by a true boolean toInvite or a String invite of "true"; calling equals on
            // the literal handles a missing String extra. The header is set inline as in the
            // invite case of onItemSelected.
            createItemFor(0, POS_INVITE).setChecked(true);
            header_Txt.setVisibility(View.VISIBLE);
            header_Txt.setText("Invite Friends");
            bottom_navigation.setVisibility(View.GONE);
            back_Img.setVisibility(View.GONE);
            saveProfile_tv.setVisibility(View.GONE);
            top_days_bar.setVisibility(View.GONE);
            img_progress.setVisibility(View.GONE);
            globe_Img.setVisibility(View.GONE);
            hamburg_Img.setVisibility(View.VISIBLE);
            saveEditPic_Img.setVisibility(View.GONE);
            follower_user_btn.setVisibility(View.GONE);
            editSetting_Img.setVisibility(View.GONE);
            simpleSearchView.setVisibility(View.GONE);
            mIvShareButton.setVisibility(View.GONE);

            try {
                FragmentHelper.getInstance().popTop();
                FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(HomeActivity.this, InviteFragment.newInstance("", ""), "frag_invite");

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }


        }


    }

    /**
     * First launch only: shows home coach marks and stores the flag, so later launches skip them
     * until the preference is cleared.
     */
    private void showCoachMark() {
        if (!mPreferencesUtil.getPreferencesBoolean(HOMESCREEN_COACHMARK_KEY)) {
            showCoachMarks("home", this);
            mPreferencesUtil.savePreferencesBoolean(HOMESCREEN_COACHMARK_KEY, true);
        }
    }


    /**
     * Fetches the user's progress pics when online, without a loader; onResult saves them and then
     * calls getStrengthTypes, so each successful fetch also refreshes the stored strength types.
     */
    public void getProgressPics() {
        if (mConnectionCheck.isNetworkConnected()) {
            callVolleyWebservice(PROGRESS_PICS,
                    Urls.SERVER + "/api/user/progress_pic?token=" +
                            PreferenceConnector.readString("token", "", this),
                    null, 3, false);
        } else {
            Utility.showSnackbarfragment(HomeActivity.this, findViewById(R.id.activity_home), getResources().getString(R.string.noInternet));
        }

    }


    /**
     * Fetches exercise strength types with the trainer token; onResult writes the returned list to
     * Realm through saveStrengthTypesToDb.
     */
    public void getStrengthTypes() {
        if (mConnectionCheck.isNetworkConnected()) {
            callVolleyWebservice(STRENGTH_TYPES,
                    Urls.SERVER + "/api/trainer/exercisestrength?token=" +
                            PreferenceConnector.readString("trainer_token", "", this),
                    null, 3, false);
        } else {
            Utility.showSnackbarfragment(HomeActivity.this, findViewById(R.id.activity_home), getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Replaces all stored StrengthTypes with the given array inside one Realm transaction; if
     * creating from JSON throws, the transaction is cancelled and the old rows stay. A null array
     * changes nothing, while an empty one empties the table. The Realm instance is opened and
     * closed on the calling thread.
     */
    private void saveStrengthTypesToDb(final JSONArray jsonArray) {
        if (jsonArray != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.delete(StrengthTypes.class);
                    realm.createAllFromJson(StrengthTypes.class, jsonArray);
                }
            });
            realm.close();
        }
    }

    /**
     * Shared request path: forwards to VolleyServiceHandler, reordering the arguments as url,
     * body, method, service id and loader flag. The method numbers are the handler's own codes,
     * e.g. 2 for the two profile calls and 3 for the other fetches here.
     */
    @Override
    public void callVolleyWebservice(int serviceID, String url, JSONObject jsonObject, int method, boolean isLoaderRequired) {
        this.mVolleyServiceHandler.jsonObjectResponse(url, jsonObject, method, serviceID, isLoaderRequired);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2410 comes back from nutrition, 2810 from community: both ask to open another bottom tab
        if (resultCode == BOTTOM_NAVIGATE_FROM_NUT) {
            // the hub pointed the shared fragment helper at itself; onPostResume comes after this
            FragmentHelper.getInstance().setupFragmentHandler(this, R.id.container, getSupportFragmentManager());
            // SCREEN picks the tab to open; any other value does nothing, and a missing extra
            // makes the String switch throw.
            switch (data.getStringExtra("SCREEN")) {
                case "community":
                    openCommunityScreen();
                    break;
                case "progress":
                    openProgressPics();
                    break;
            }
        } else if (resultCode == 2810) {
            switch (data.getStringExtra("SCREEN")) {
                case "community":
                    openCommunityScreen();
                    break;
                case "progress":
                    openProgressPics();
                    break;
                // Results from community can also ask for nutrition, which uses the same
                // cached-token check as the drawer item and the bottom tab.
                case "nutrition":
                    if (!TextUtils.isEmpty(mPreferencesUtil.getPreferences("user_auth_toekn"))) {
                        openNutritionActivity(mPreferencesUtil.getPreferences("user_auth_toekn"));
                    } else {
                        getUserAuthToken();
                    }
                    break;
            }
        } else {
            // All other results, including camera request 1000 and gallery request 2000 started
            // here, go to both the progress pictures fragment and the profile fragment when
            // attached, so each must check the request code itself.
            Fragment mFragment = FragmentHelper.getInstance().findFragmentTag("settingpicfragment");
            if (mFragment != null) {
                mFragment.onActivityResult(requestCode, resultCode, data);
            }

            mFragment = FragmentHelper.getInstance().findFragmentTag("profilefragment");
            if (mFragment != null) {
                mFragment.onActivityResult(requestCode, resultCode, data);
            }

        }

    }

    /**
     * Each resume sends the stored name, email, subscription type, workout and progress pic counts
     * and language through AppMethods, then posts last_seen through webProfile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppMethods.sendCleverTapUserProfile(
                PreferenceConnector.readString("user_name", "", this),
                PreferenceConnector.readString("user_email", "", this),
                PreferenceConnector.readString("subscriptionType", "", getApplicationContext()),
                "Y",
                PreferenceConnector.readInteger("pref_workout_comp", 0, this),
                PreferenceConnector.readInteger("progress_pic_taken", 0, this),
                PreferenceConnector.readString("seleceted_language", "", this));
        webProfile();
    }


    /**
     * Pairs with the register in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }


    /**
     * Posts the last_seen profile update under WEB_SUBSCRIBED; onResult reads the returned user to
     * detect an active web subscription. Offline, a snackbar is shown on the root layout.
     */
    public void webProfile() {
        if (mConnectionCheck.isNetworkConnected()) {
            callVolleyWebservice(WEB_SUBSCRIBED, Urls.SERVER + "/api/user/profile", saveWebUserRequest(), 2, false);

        } else {
            Utility.showSnackbar(this, mRootLayout, getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Builds {"token": stored token, "profile": {"last_seen": current time in ms}}; accumulate on
     * a key not yet present stores the plain value, as put would.
     */
    public JSONObject saveWebUserRequest() {
        JSONObject subject = null;
        try {
            subject = new JSONObject();
            JSONObject object = new JSONObject();
            object.put("last_seen", System.currentTimeMillis());
            subject.accumulate("token", PreferenceConnector.
                    readString("token", "", HomeActivity.this));
            subject.put("profile", object);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subject;
    }

    /**
     * Ignores the given file and builds its own in Utility.ProgressPicsPath from
     * TEMP_PHOTO_FILE_NAME; the camera activity receives that path and the front-facing camera id,
     * and its result under request code 1000 reaches the fragments through onActivityResult.
     * Failures are printed only.
     */
    @Override
    public void cameraImage(File file) {
        try {
            mFileTemp = new File(Utility.ProgressPicsPath(), HomeActivity.TEMP_PHOTO_FILE_NAME + ".jpg");
            Intent intent = new Intent(this, CustomCameraActivity.class);
            intent.putExtra("file", mFileTemp.getAbsolutePath());
            intent.putExtra("camera-facing", Camera.CameraInfo.CAMERA_FACING_FRONT);
            startActivityForResult(intent, 1000);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Sets mFileTemp as cameraImage does, but the picker intent carries no path; the chosen image
     * returns under request code 2000 and is forwarded to the fragments.
     */
    @Override
    public void galleryImage(File file) {
        try {
            mFileTemp = new File(Utility.ProgressPicsPath(), HomeActivity.TEMP_PHOTO_FILE_NAME + ".jpg");
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 2000);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Single callback for every request sent through callVolleyWebservice; the service id picks
     * the branch, and ids without a branch are ignored.
     */
    @Override
    public void onResult(String strResponse, int serviceId) {
        if (Utility.debug)
            Log.d(TAG, "serviceID:::" + serviceId + ":::" + strResponse);
        // An empty response is skipped. When success is true, the whole response is kept under
        // user_progress, strength types are fetched next, and a visible ProgressPicsFragment
        // refreshes its adapter; success false or absent changes nothing.
        if (serviceId == PROGRESS_PICS) {
            if (!TextUtils.isEmpty(strResponse)) {
                try {
                    JSONObject responseObject = new JSONObject(strResponse);
                    if (responseObject.has("success")) {
                        Log.e(TAG, "onResult: success");
                        if (responseObject.getBoolean("success")) {
                            PreferenceConnector.writeString("user_progress", responseObject.toString(), this);
                            getStrengthTypes();
                            if (isCurrentProgressPicsFragmentVisible()) {
                                ProgressPicsFragment progressPicsFragment = getProgressPicsFragment();
                                progressPicsFragment.adapterUpdate();
                            }
                        }
                    }
                } catch (JSONException r) {
                    if (Utility.debug)
                        Log.e(TAG, "::::" + r.getMessage());
                }
            }
        } else if (serviceId == MUSIC) {

            Log.d(TAG, "serviceID:::" + serviceId + ":::" + strResponse);
            MusicModelClass musicModelClass = Utility.getGson().fromJson(strResponse, MusicModelClass.class);

            // A null model or success false leaves the content as it was, although onItemSelected
            // has already switched the header to the music layout.
            if (musicModelClass != null && musicModelClass.getSuccess()) {
                try {
                    // The playlist replaces the popped top fragment under the music tag.
                    FragmentHelper.getInstance().popTop();
                    FragmentHelper.getInstance().replaceFragmentLongAnimEnterRight(HomeActivity.this, MusicFragment.newInstance(musicModelClass, ""), "music");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

        }else if (serviceId == CHANGE_PWD) {
            try {
                JSONObject responseObject = new JSONObject(strResponse);
                // success true with a non-empty message shows a fixed confirmation dialog, success
                // false shows the server's error text, and a missing success key shows nothing; a
                // missing message or error field ends in the JSONException log.
                if (responseObject.has("success")) {
                    if (responseObject.getBoolean("success")) {
                        if (!TextUtils.isEmpty(responseObject.getString("message"))) {
                            Utility.showPassworkChangeDialog(this, "Check Your email for your new password", "");
                        }
                    } else {
                        Utility.showErrorDialog(this, "Error", responseObject.getString("error"));
                    }
                }
            } catch (JSONException r) {
                AppLogger.Logger.verbose(TAG, "Error:" + r.getMessage());
            }


        } else if (serviceId == WEB_SUBSCRIBED) {
            Log.e("websubscribed","websubscribed"+strResponse);
            try {

                JSONObject mJsonObject = new JSONObject(strResponse);
                JSONObject jsonObject = mJsonObject.getJSONObject("user");
                Gson gson = new Gson();
                User user = gson.fromJson(jsonObject.toString(), User.class);
                // All checks must pass: the profile and its three fields present, device type web
                // in any case, plan "1", and Utility.compareCurrentDate true for the end date.
                // Only then are the four web-subscription preferences written; otherwise earlier
                // values stay untouched. Any parse error is printed.
                if (user != null
                        && user.getProfile() != null
                        && user.getProfile().getDevice_type() != null
                        && user.getProfile().getSubscribed_plan() != null
                        && user.getProfile().getEndPlan_date() != null
                        && user.getProfile().getDevice_type().equalsIgnoreCase("web")
                        && user.getProfile().getSubscribed_plan().equalsIgnoreCase("1")
                        && Utility.compareCurrentDate(user.getProfile().getEndPlan_date())) {

                    PreferenceConnector.writeString("device_type", user.getProfile().getDevice_type(), this);
                    PreferenceConnector.writeBoolean("is_web_active", true, this);
                    PreferenceConnector.writeString("subscribed_plan", "1", this);
                    PreferenceConnector.writeString("end_date", user.getProfile().getEndPlan_date(), this);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (serviceId == STRENGTH_TYPES) {
            if (!TextUtils.isEmpty(strResponse)) {
                try {
                    JSONObject responseObject = new JSONObject(strResponse);
                    if (responseObject.has("success") && responseObject.getBoolean("success")) {
                        // A missing exercisestrengths key throws from getJSONArray and lands in
                        // the catch below.
                        JSONArray jsonArray = responseObject.getJSONArray("exercisestrengths");
                        if (Utility.debug)
                            Log.e(TAG, "::::" + jsonArray);
                        if (jsonArray != null) {
                            saveStrengthTypesToDb(jsonArray);
                        }
                    }
                } catch (JSONException r) {
                    if (Utility.debug)
                        Log.e(TAG, "::::" + r.getMessage());
                }
            }
        } else if (serviceId == USER_AUTH_TOKEN) {
            try {
                JSONObject jsonObject = new JSONObject(strResponse);
                // Reads accessToken.id, caches it under user_auth_toekn and saves it to the
                // profile through updateProfile, whose SAVE_PROFILE answer opens nutrition;
                // without accessToken, or on a parse error, the flow stops silently.
                if (jsonObject.has("accessToken")) {
                    jsonObject = jsonObject.getJSONObject("accessToken");
                    mPreferencesUtil.savePreferences("user_auth_toekn", jsonObject.get("id").toString());
                    updateProfile(jsonObject.get("id").toString());
                }
            } catch (JSONException e) {
            }
        } else if (serviceId == SAVE_PROFILE) {
            // The response body is not checked; any response under this id opens nutrition with
            // the cached token.
            openNutritionActivity(mPreferencesUtil.getPreferences("user_auth_toekn"));
        }
    }

    /**
     * Posts the auth token to the profile with a loader shown, under SAVE_PROFILE.
     */
    private void updateProfile(String authToken) {
        callVolleyWebservice(SAVE_PROFILE, Urls.SERVER + "/api/user/profile",
                saveUserRequest(authToken), 2, true);
    }

    /**
     * Builds {"token": stored token, "profile": {...}} with the auth token as the profile's one
     * field, the same shape as saveWebUserRequest.
     */
    public JSONObject saveUserRequest(String authToken) {
        JSONObject subject = null;
        try {
            subject = new JSONObject();
            JSONObject object = new JSONObject();
            object.accumulate("stripe_menud_token", authToken);
            subject.accumulate("token", PreferenceConnector.
                    readString("token", "", HomeActivity.this));
            subject.put("profile", object);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subject;
    }

    /**
     * FragmentHelper is one shared instance, so it is pointed back at this container and manager
     * each time the activity returns to the front, before later fragment calls from here use it.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        FragmentHelper.getInstance().setupFragmentHandler(this, R.id.container, getSupportFragmentManager());
    }

    /**
     * Runs only once storage permissions are granted, through the generated dispatcher. A
     * screenshot is saved as completed.jpg and shared as an image through FileProvider with read
     * access granted to the receiver; if no screenshot is produced, a fixed text message is shared
     * instead.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void shareTheAppIntent() {

        showLoader();
        Bitmap bitmap = Utility.takeScreenshot(HomeActivity.this);
        Intent shareAppIntent = new Intent(Intent.ACTION_SEND);
        if (bitmap != null) {
            File imagePath = new File(Utility.saveImagetoStorage(bitmap, "completed.jpg"));
            shareAppIntent.setType("image/*");
            shareAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the package name plus a fixed suffix and must match a FileProvider
            // declared for the app; getUriForFile throws IllegalArgumentException when the
            // authority or the file's folder is not configured.
            Uri uri = FileProvider.getUriForFile(HomeActivity.this, getApplicationContext().getPackageName() + ".com.zenromex.CurvyCut.provider", imagePath);
            shareAppIntent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            shareAppIntent.setType("text/plain");
            shareAppIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Check out the awesome new Curvy & Cut App!" +
                    "\n\nGoogle Play Store:https://play.google.com/store/apps/details?id=com.zenromex.curvycut&hl=en_IN" +
                    "\n\nApple App Store:https://itunes.apple.com/us/app/curvy-and-cut/id1425847581?ls=1&mt=8");

        }

        // The chooser starts 500 ms later on this thread's Handler, with the loader shown
        // meanwhile; the loader is dismissed right after the chooser starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    startActivity(Intent.createChooser(shareAppIntent, getString(R.string.app_name)));
                    closeDialog();
                } catch (android.content.ActivityNotFoundException ex) {
                    Utility.showSnackbar(HomeActivity.this, findViewById(R.id.activity_completed), getString(R.string.share_error));
                }
            }
        }, 500);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The generated dispatcher runs first so that a pending share either continues or reports
        // denial.
        HomeActivityPermissionsDispatcher.onRequestPermissionsResult(HomeActivity.this, requestCode, grantResults);
        // the progress pictures fragment asks through this activity, so its answers go on to it
        Fragment mFragment = FragmentHelper.getInstance().findFragmentTag("settingpicfragment");
        if (mFragment != null) mFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called by the dispatcher when storage access is refused; the share is skipped and a short
     * toast is shown.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedForCamera() {
        Toast.makeText(this, "these permissions are required", Toast.LENGTH_SHORT).show();
    }


    /**
     * Goes through the dispatcher, which requests storage permissions if needed before calling
     * shareTheAppIntent.
     */
    @OnClick(R.id.share_button)
    protected void shareButtonClk() {
        HomeActivityPermissionsDispatcher.shareTheAppIntentWithPermissionCheck(HomeActivity.this);
    }


    private void showLoader() {
        mCustomProgressDialog = new CustomProgressDialog();
        mCustomProgressDialog.createDialog(this);
        mCustomProgressDialog.showDialog();
    }

    /**
     * Null-safe, so it can run before showLoader ever has.
     */
    private void closeDialog() {
        if (mCustomProgressDialog != null)
            mCustomProgressDialog.dismissDialog();
    }

    /**
     * One handler for header, bottom tab and follow button clicks, dispatched by view id;
     * card_view is listed but has no case, so its clicks do nothing here.
     */
    @OnClick({R.id.header_back, R.id.header_hamburg, R.id.logout_iv, R.id.info_icon, R.id.card_view, R.id.img_progress, R.id.header_globe, R.id.save_edit_pic_iv, R.id.rl_nutrition, R.id.rl_progress_pic, R.id.rl_community, R.id.rl_home, R.id.follower_user_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.follower_user_btn:
                // followStatus decides the request: "follow" sends a follow and any other value an
                // unfollow; both show a wait dialog that OnFollowSuccess or onFollowError
                // dismisses, and offline shows a red snackbar instead.
                if (followStatus.toLowerCase().equalsIgnoreCase("follow")) {
                    if (mConnectionCheck.isNetworkConnected()) {
                        alertDialog = new ProgressDialogHelper(HomeActivity.this, "Please wait...");
                        alertDialog.show();
                        new FollowUserPresenter().follow(HomeActivity.this, followUserId, this);
                    } else {
                        AppConstants.showSnakBar(view, HomeActivity.this, getResources()
                                .getString(R.string.noInternet), Color.RED);
                    }

                } else {
                    if (mConnectionCheck.isNetworkConnected()) {
                        alertDialog = new ProgressDialogHelper(HomeActivity.this, "Please wait...");
                        alertDialog.show();
                        new UnFollowUserPresenter().unfollow(HomeActivity.this, followUserId, this);
                    } else {
                        AppConstants.showSnakBar(view, HomeActivity.this, getResources()
                                .getString(R.string.noInternet), Color.RED);
                    }
                }

                break;
            case R.id.rl_nutrition:
                if (!TextUtils.isEmpty(mPreferencesUtil.getPreferences("user_auth_toekn"))) {
                    openNutritionActivity(mPreferencesUtil.getPreferences("user_auth_toekn"));
                } else {
                    getUserAuthToken();
                }
                break;
            case R.id.rl_community:
                openCommunityScreen();
                break;
            case R.id.rl_progress_pic:
                openProgressPics();
                break;
            case R.id.rl_home:
                // The home tab clears this task's activities and starts a fresh HomeActivity with
                // no extras, so onCreate runs again, including the visit count and the
                // subscription check.
                finishAffinity();
                startActivity(new Intent(this, HomeActivity.class));
                break;
            case R.id.logout_iv:
                showLogoutPopupDialog(this, mPreferencesUtil);

                break;
            case R.id.header_back:
                onBackPressed();
                break;
            case R.id.info_icon:
                showProgressPicsInfoDialog();
                break;
            case R.id.save_edit_pic_iv:

                // Asks the edit fragment to apply its data; on true the back stack pops once and
                // the settingpicfragment header is restored. Errors from the pop are swallowed.
                EditSettingPicturesFragment fragment = (EditSettingPicturesFragment) FragmentHelper.getInstance().findFragmentTag("editsettingpicfragment");
                boolean postWorks = fragment.onSetSettingData();
                if (postWorks) {
                    try {

                        HomeActivity.this.getSupportFragmentManager().popBackStackImmediate();
                        setHeaderIconVisibility("settingpicfragment");
                    } catch (Exception e) {
                    }

                }
                break;

            case R.id.img_progress:

                // The icon variant of the progress header shows the back arrow and hides the
                // hamburger, unlike FRAG_PROGRESS used for launches by extra.
                setHeaderIconVisibility("FRAG_PROGRESS FROM ICON");
                try {
                    FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(HomeActivity.this, WorkoutProgressFragment.newInstance(), "frag_progress");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.header_hamburg:
                // The first tap ever shows the menu coach marks instead of opening the drawer;
                // later taps open it.
                if (!mPreferencesUtil.getPreferencesBoolean(MENU_COACHMARK_KEY)) {
                    showCoachMarks("menu", this);
                    mPreferencesUtil.savePreferencesBoolean(MENU_COACHMARK_KEY, true);
                } else {
                    slidingRootNav.openMenu();
                }

                break;

            case R.id.header_globe:


                // The dialog gets the current privacyStatus and this activity twice as its
                // listeners; its answer arrives in OnPublicSuccess or onPublicError. It is
                // centred, the blur-behind bit is cleared without touching other flags, and it is
                // sized to fill the screen.
                PublicPrivateProfileDialog popupDialog = new PublicPrivateProfileDialog(this, privacyStatus, this, this);
                Window window = popupDialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
                window.setAttributes(wlp);
                popupDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popupDialog.show();
                break;

        }
    }

    /**
     * The first call shows community coach marks and sets the flag without navigating; later calls
     * start community for result 2810, which onActivityResult uses to open another tab.
     */
    private void openCommunityScreen() {
        if (!mPreferencesUtil.getPreferencesBoolean(COMMUNITY_COACHMARK_KEY)) {
            showCoachMarks("community", this);
            mPreferencesUtil.savePreferencesBoolean(COMMUNITY_COACHMARK_KEY, true);
        } else {
            Intent mIntent = new Intent(HomeActivity.this, CommunityHomeTabActivity.class);
            mIntent.putExtra("tab_check", "");
            startActivityForResult(mIntent, 2810);
        }


    }

    /**
     * Same first-time rule; later calls add SettingPicturesFragmentWithFilter under
     * settingpicfragment, the tag onActivityResult and onRequestPermissionsResult use to reach it.
     */
    private void openProgressPics() {
        if (!mPreferencesUtil.getPreferencesBoolean(PROGRESS_PIC_COACHMARK_KEY)) {
            showCoachMarks("progress", this);
            mPreferencesUtil.savePreferencesBoolean(PROGRESS_PIC_COACHMARK_KEY, true);
        } else {
            setHeaderIconVisibility("settingpicfragment");
            try {
                FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(HomeActivity.this, SettingPicturesFragmentWithFilter.newInstance("", ""), "settingpicfragment");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows a full-screen dialog with a paged guide and dot indicator; a new dialog is built on
     * each call. Page 0 keeps the layout's own texts until a page change, and pages 1 to 3 swap
     * the header and image.
     */
    private void showProgressPicsInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        final Dialog dialog = new Dialog(HomeActivity.this);
        dialog.setContentView(R.layout.progress_pics_info_dialog_layout);
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        final CustomViewPager coach_progress_pic__pager = dialog.findViewById(R.id.coach_progress_pic__pager);
        coach_progress_pic__pager.setEnabled(false);
        ImageView mFontAwesomeCrossIcon = dialog.findViewById(R.id.close_btn);
        final TextView mInfoHeader = dialog.findViewById(R.id.header_text);
        final TextView mInfoBody = dialog.findViewById(R.id.sub_text);
        final ImageView infoIcon = dialog.findViewById(R.id.info_image);
        final Button info_button_ = dialog.findViewById(R.id.button_start);

        CirclePageIndicator circlePageIndicator = dialog.findViewById(R.id.circlePageIndicatorprogress_pic_);
        ProgressPicInfoAdapter progressPicInfoAdapter = new ProgressPicInfoAdapter();
        coach_progress_pic__pager.setAdapter(progressPicInfoAdapter);
        circlePageIndicator.setViewPager(coach_progress_pic__pager);

        coach_progress_pic__pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 3 is treated as the last page: the button reads DONE there and NEXT
                // elsewhere, e.g. moving from page 2 to page 3 turns NEXT into DONE.
                if (position == 3) {
                    info_button_.setText("DONE");
                } else {
                    info_button_.setText("NEXT");
                }
                switch (position) {
                    case 0:
                        mInfoHeader.setText("Welcome To Your Progress Pics");
                        mInfoBody.setVisibility(View.VISIBLE);
                        infoIcon.setVisibility(View.GONE);
                        break;
                    case 1:
                        mInfoHeader.setText("Front - Facing Image");
                        mInfoBody.setVisibility(View.GONE);
                        infoIcon.setVisibility(View.VISIBLE);
                        infoIcon.setImageResource(R.mipmap.front_face);
                        break;
                    case 2:
                        mInfoHeader.setText("Side - Facing Image");
                        mInfoBody.setVisibility(View.GONE);
                        infoIcon.setVisibility(View.VISIBLE);
                        infoIcon.setImageResource(R.mipmap.side_face);
                        break;
                    case 3:
                        mInfoHeader.setText("Back - Facing Image");
                        mInfoBody.setVisibility(View.GONE);
                        infoIcon.setVisibility(View.VISIBLE);
                        infoIcon.setImageResource(R.mipmap.back_face);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        info_button_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DONE closes the dialog and resets to page 0; NEXT advances one page with
                // animation. The cross icon closes the dialog on any page.
                if (info_button_.getText().toString().equalsIgnoreCase("done")) {
                    dialog.dismiss();
                    coach_progress_pic__pager.setCurrentItem(0);
                } else {
                    coach_progress_pic__pager.setCurrentItem(coach_progress_pic__pager.getCurrentItem() + 1, true);
                }
            }
        });
        mFontAwesomeCrossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * super runs first and pops the back stack or finishes; then the keyboard and drawer close and
     * checkFragmentInstance sets the header for whatever fragment is now in the container.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppConstants.hideKeyboard(HomeActivity.this);
        slidingRootNav.closeMenu();
        checkFragmentInstance();
    }

    /**
     * Whatever fragment occupies the container, or null when none does.
     */
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Restores the header after a back press from the fragment now on top, or finishes the
     * activity. On the schedule, a visible days bar means the default header is already up, so
     * back leaves the screen; otherwise the default header is restored. Manage-program opened from
     * the drawer, an unmatched fragment, or an empty container finish the activity.
     */
    public void checkFragmentInstance() {
        Fragment mFragment = getCurrentFragment();
        if (mFragment instanceof MyScheduleFragment) {

            if (top_days_bar.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                setHeaderIconVisibility("default");
            }
        } else if (mFragment instanceof ProfileFragment) {
            // An expanded search view is collapsed before the header is switched, so it does not
            // stay open over the profile.
            if (!simpleSearchView.isIconified()) {
                simpleSearchView.onActionViewCollapsed();
            }
            setHeaderIconVisibility("profilefragment");
        } else if (mFragment instanceof SugaryCommunitySearchFragment) {
            setHeaderIconVisibility("sugarycommsearchfragment");
        } else if (mFragment instanceof UserCommunitySearchFragment) {
            setHeaderIconVisibility("usercommsearchfragment");
        } else if (mFragment instanceof RequestFragment) {
            setHeaderIconVisibility("requestfragment");
        } else if (mFragment instanceof SettingPicturesFragmentWithFilter) {
            setHeaderIconVisibility("settingpicfragment");
        } else if (mFragment instanceof FavouriteFragment) {
            setHeaderIconVisibility("fav_workout");
        } else if (mFragment instanceof EditSettingPicturesFragment) {
            setHeaderIconVisibility("editsettingpicfragment");
        } else if (mFragment instanceof CommunityTabFragment) {
            setHeaderIconVisibility("communitytabfragment");
            reloadComments();
        } else if (mFragment instanceof FollowingFragment) {
            if (!simpleSearchView.isIconified()) {
                simpleSearchView.onActionViewCollapsed();
            }

            setHeaderIconVisibility("followingfragment");
        } else if (mFragment instanceof FollowerFragment) {
            if (!simpleSearchView.isIconified()) {
                simpleSearchView.onActionViewCollapsed();
            }
            setHeaderIconVisibility("followerfragment");
        } else if (mFragment instanceof OtherUserProfileFragment) {
            setHeaderIconVisibility("otherprofilefragment");
        } else if (mFragment instanceof SettingScreenFragment) {
            setHeaderIconVisibility("settingfragment");
        } else if (mFragment instanceof ChangeWorkoutPlanFragment) {
            // mParam1 carries the value passed by the drawer's change-program item; only that
            // launch finishes here.
            if (((ChangeWorkoutPlanFragment) mFragment).mParam1.equals("managemyprogramfragment_home")) {
                finish();
            } else {
                setHeaderIconVisibility("managemyprogramfragment");
            }
        } else if (mFragment instanceof CommunityTabFragment) {
            AppConstants.showLog(TAG, "CommunityTabFragment  instance");
        } else {
            if (mFragment == null) finish();
            else {
                finish();
            }
        }
    }

    void reloadComments() {
    }

    public Animation getopenmenuAnimation() {

        return openMenuAnimation;
    }

    /**
     * Sets the header for a screen key: the title is first made all caps, then each case sets
     * visibility for the header views, days bar, progress icon and bottom row. An unknown key only
     * applies all caps. Views a case leaves out keep their previous state, e.g.
     * challangefollowingfragment does not touch the share button. Only default and
     * settingpicfragment change the four bottom tab icons.
     */
    public void setHeaderIconVisibility(String string_fragment_title) {

        header_Txt.setAllCaps(true);
        switch (string_fragment_title) {
            // Home layout: home tab selected, days bar, progress icon and bottom row shown, title
            // hidden; the hamburger is the one header icon left visible.
            case "default":
                home_icon.setImageResource(R.mipmap.home_select);
                nut_icon.setImageResource(R.mipmap.restaurant);
                cam_icon.setImageResource(R.mipmap.photo_camera_gray);
                com_icon.setImageResource(R.mipmap.group);
                logout_iv.setVisibility(View.GONE);
                bottom_navigation.setVisibility(View.VISIBLE);
                hamburg_Img.setVisibility(View.VISIBLE);
                header_Txt.setVisibility(View.GONE);
                back_Img.setVisibility(View.GONE);
                top_days_bar.setVisibility(View.VISIBLE);
                img_progress.setVisibility(View.VISIBLE);
                globe_Img.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                break;
            case "progresspicfragment":
                bottom_navigation.setVisibility(View.GONE);
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("progress pics");
                top_days_bar.setVisibility(View.GONE);
                back_Img.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                logout_iv.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                break;
            case "challangeinvitefragment":
                bottom_navigation.setVisibility(View.GONE);
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("challenge invite");
                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                back_Img.setVisibility(View.GONE);
                logout_iv.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                globe_Img.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                break;

            // Profile shows back and the privacy globe, whose image onProfileHeaderUpdatePrivacy
            // sets.
            case "profilefragment":
                bottom_navigation.setVisibility(View.GONE);
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("profile");
                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                back_Img.setVisibility(View.VISIBLE);
                globe_Img.setVisibility(View.VISIBLE);
                logout_iv.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                break;

            // Back arrow and no hamburger, with the title from headerTxt; the _home variant below,
            // used when opened from the drawer, swaps those two icons.
            case "managemyprogramfragment":
                bottom_navigation.setVisibility(View.GONE);
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText(headerTxt);
                back_Img.setVisibility(View.VISIBLE);
                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                logout_iv.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                break;
            case "managemyprogramfragment_home":
                logout_iv.setVisibility(View.GONE);
                bottom_navigation.setVisibility(View.GONE);
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText(headerTxt);
                back_Img.setVisibility(View.GONE);
                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                break;
            // The only case that turns all caps off again; the search view is shown here and for
            // followingfragment only.
            case "followerfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Followers");
                header_Txt.setAllCaps(false);
                back_Img.setVisibility(View.VISIBLE);
                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                logout_iv.setVisibility(View.GONE);
                bottom_navigation.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.VISIBLE);
                mIvShareButton.setVisibility(View.GONE);
                break;
            case "challangefollowerfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("CHALLANGE FOLLOWERS");
                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                logout_iv.setVisibility(View.GONE);
                bottom_navigation.setVisibility(View.GONE);
                back_Img.setVisibility(View.VISIBLE);
                saveProfile_tv.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                break;

            case "followingfragment":
                bottom_navigation.setVisibility(View.GONE);
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("FOLLOWING");
                back_Img.setVisibility(View.VISIBLE);
                saveProfile_tv.setVisibility(View.GONE);
                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.VISIBLE);
                logout_iv.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                break;

            case "challangefollowingfragment":
                bottom_navigation.setVisibility(View.GONE);
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("CHALLANGE FOLLOWING");
                back_Img.setVisibility(View.VISIBLE);
                saveProfile_tv.setVisibility(View.GONE);
                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                logout_iv.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;
            case "sugarycommsearchfragment":
                bottom_navigation.setVisibility(View.GONE);
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Users");
                back_Img.setVisibility(View.VISIBLE);
                saveProfile_tv.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                logout_iv.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;
            case "usercommsearchfragment":
                bottom_navigation.setVisibility(View.GONE);
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("FIND FRIENDS");
                back_Img.setVisibility(View.VISIBLE);
                saveProfile_tv.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                logout_iv.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                break;
            case "requestfragment":
                bottom_navigation.setVisibility(View.GONE);
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("FOLLOW REQUESTS");
                back_Img.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                logout_iv.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;

            // The progress pics tab: bottom row visible with the camera tab selected.
            case "settingpicfragment":
                home_icon.setImageResource(R.mipmap.new_home_gray);
                nut_icon.setImageResource(R.mipmap.restaurant);
                cam_icon.setImageResource(R.mipmap.progress_pics_select);
                com_icon.setImageResource(R.mipmap.group);
                bottom_navigation.setVisibility(View.VISIBLE);
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Progress Pics");
                back_Img.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                logout_iv.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;
            case "commentfragment":
                bottom_navigation.setVisibility(View.GONE);
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Comments");
                back_Img.setVisibility(View.VISIBLE);
                saveProfile_tv.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                logout_iv.setVisibility(View.GONE);
                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;
            // The edit screen shows the save icon, whose tap onViewClicked handles.
            case "editsettingpicfragment":
                bottom_navigation.setVisibility(View.GONE);
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("EDIT");
                back_Img.setVisibility(View.VISIBLE);
                saveProfile_tv.setVisibility(View.GONE);

                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);

                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                logout_iv.setVisibility(View.GONE);

                saveEditPic_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                break;

            case "fav_workout":
                bottom_navigation.setVisibility(View.GONE);
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("favorite Workouts");
                back_Img.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                logout_iv.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                break;

            // The only case that shows the logout icon.
            case "settingfragment":
                bottom_navigation.setVisibility(View.GONE);
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("My settings");
                header_Txt.setAllCaps(true);
                back_Img.setVisibility(View.GONE);
                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                logout_iv.setVisibility(View.VISIBLE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                saveProfile_tv.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                break;
            case "communitytabfragment":
                bottom_navigation.setVisibility(View.GONE);
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("COMMUNITY");
                back_Img.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                logout_iv.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                break;
            case "otherprofilefragment":
                bottom_navigation.setVisibility(View.GONE);
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("PROFILE");
                back_Img.setVisibility(View.VISIBLE);
                globe_Img.setVisibility(View.GONE);
                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                logout_iv.setVisibility(View.GONE);
                break;
            case "FRAG_INVITE":
                bottom_navigation.setVisibility(View.GONE);
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Invite Friends");
                back_Img.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                bottom_navigation.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                logout_iv.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);
                break;
            case "music":
                bottom_navigation.setVisibility(View.GONE);
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Dana's Playlists");
                back_Img.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                top_days_bar.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                bottom_navigation.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                hamburg_Img.setVisibility(View.VISIBLE);
                logout_iv.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                mIvShareButton.setVisibility(View.GONE);

                break;
            // The share icon is shown here and in the icon variant below, the two cases that show
            // it; shareButtonClk handles its tap.
            case "FRAG_PROGRESS":
                bottom_navigation.setVisibility(View.GONE);

                header_Txt.setVisibility(View.VISIBLE);
                mIvShareButton.setVisibility(View.VISIBLE);

                hamburg_Img.setVisibility(View.VISIBLE);
                header_Txt.setText("Progress");
                top_days_bar.setVisibility(View.GONE);
                back_Img.setVisibility(View.GONE);
                img_progress.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                logout_iv.setVisibility(View.GONE);

                break;
            case "FRAG_PROGRESS FROM ICON":
                bottom_navigation.setVisibility(View.GONE);

                header_Txt.setVisibility(View.VISIBLE);
                mIvShareButton.setVisibility(View.VISIBLE);

                hamburg_Img.setVisibility(View.GONE);
                header_Txt.setText("Progress");
                top_days_bar.setVisibility(View.GONE);
                back_Img.setVisibility(View.VISIBLE);
                img_progress.setVisibility(View.GONE);
                saveProfile_tv.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                saveEditPic_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                editSetting_Img.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                logout_iv.setVisibility(View.GONE);

                break;

        }
    }


    /**
     * Null-safe: false when no fragment has the progressPics tag or it is not visible.
     */
    public boolean isCurrentProgressPicsFragmentVisible() {
        ProgressPicsFragment progressPicsFragment = getProgressPicsFragment();
        if (progressPicsFragment != null && progressPicsFragment.isVisible()) {
            return true;
        }
        return false;
    }

    /**
     * Looks up by the progressPics tag and may return null.
     */
    public ProgressPicsFragment getProgressPicsFragment() {


        return ((ProgressPicsFragment) getSupportFragmentManager().findFragmentByTag("progressPics"));

    }


    /**
     * Fragment interaction hooks required by the implemented interfaces; the ones through
     * onProfileFragmentInteraction take no action.
     */
    @Override
    public void onSettingPicFragmentInteraction(Uri uri) {

    }

    @Override
    public void onSettingFragmentInteraction(Uri uri) {

    }

    @Override
    public void onEitSettingPicFragmentInteraction(Uri uri) {

    }

    @Override
    public void onFollowerSearchFragmentInteraction(Uri uri) {

    }

    @Override
    public void onProfileFragmentInteraction(Uri uri) {

    }

    /**
     * Stores the progress picture values and the fragment's callback as given; nothing is redrawn
     * here.
     */
    @Override
    public void onSettingPicData(String beforeImage, String afterImage, String beforeWt, String afterWt, String beforeWeek, String afterWeek, String beforeDate, String afterDate, EditPicDataInteractor picDataInteractor) {

        this.beforeUrl = beforeImage;
        this.aftrUrl = afterImage;
        this.beforeWt = beforeWt;
        this.afterWt = afterWt;
        this.beforeWeek = beforeWeek;
        this.afterWeek = afterWeek;
        this.beforeDate = beforeDate;
        this.aftereDate = afterDate;
        this.picDataInteractor = picDataInteractor;
    }

    /**
     * Update one URL only, leaving the other saved values as they were.
     */
    @Override
    public void onSettingPicBeforeUrlOnly(String beforeUri) {
        this.beforeUrl = beforeUri;
    }

    @Override
    public void onSettingPicAfterUrlOnly(String afterUri) {
        this.aftrUrl = afterUri;
    }

    /**
     * Ignores the given text; the progress pictures header is set elsewhere, e.g. by
     * openProgressPics.
     */
    @Override
    public void onSettingPicUpdateHeader(String str) {
        return;

    }

    /**
     * The given text is not shown; the header switches to the edit layout, whose title is the
     * fixed EDIT text.
     */
    @Override

    public void onEditSettingPicUpdateHeader(String str) {
        this.headerTxt = headerTxt;
        setHeaderIconVisibility("editsettingpicfragment");
    }

    /**
     * Exactly "private" picks the private icon; any other value, including "Private", picks the
     * public one.
     */
    @Override
    public void onProfileHeaderUpdatePrivacy(String privacyStatus) {
        this.privacyStatus = privacyStatus;
        if (privacyStatus.equals("private")) {
            globe_Img.setImageResource(R.mipmap.private_blue);
        } else {
            globe_Img.setImageResource(R.mipmap.public_blue);
        }
    }

    /**
     * Keeps the text in headerTxt and switches to the profile layout, whose title is its own fixed
     * text.
     */
    @Override
    public void onProfileHeaderUpdate(String str) {
        this.headerTxt = str;
        setHeaderIconVisibility("profilefragment");
    }

    /**
     * The fragment passes a setHeaderIconVisibility key directly, e.g. followingfragment or
     * challangefollowingfragment.
     */
    @Override
    public void onFollowingUpdateHeader(String str) {
        setHeaderIconVisibility(str);

    }

    @Override
    public void onFollowerUpdateHeader(String str) {
        setHeaderIconVisibility(str);

    }

    /**
     * The same string is stored as headerTxt and used as the key, e.g. passing
     * managemyprogramfragment shows that same word, in caps, as the title.
     */
    @Override
    public void onupdateHeader(String str) {
        this.headerTxt = str;
        setHeaderIconVisibility(str);

    }

    /**
     * message becomes the new privacyStatus: "public" sets the public icon, anything else the
     * private one, and the profile fragment is redrawn in both cases.
     */
    @Override
    public void OnPublicSuccess(String message) {


        this.privacyStatus = message;
        if (message.equals("public")) {

            globe_Img.setImageResource(R.mipmap.public_blue);
            refreshFragment("profilefragment");


        } else {

            globe_Img.setImageResource(R.mipmap.private_blue);
            refreshFragment("profilefragment");
        }
    }

    /**
     * Detaching and reattaching in one transaction makes the fragment rebuild its view with
     * current data; nothing happens if no fragment has the tag.
     */
    private void refreshFragment(String fragmentId) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentId);
        if (fragment != null) {
            FragmentManager fragMan = getSupportFragmentManager();
            FragmentTransaction fragTransaction = fragMan.beginTransaction();
            fragTransaction.detach(fragment);
            fragTransaction.attach(fragment);
            fragTransaction.commit();
        }


    }

    /**
     * A failed privacy change leaves the icon and privacyStatus as they were.
     */
    @Override
    public void onPublicError(String errorMSg) {

    }

    /**
     * Called when another user's profile opens. The header is switched first, which hides the
     * follow button, and the end of this method then decides its visibility. A status of unfollow
     * in any case gives the unfollow look; anything else gives follow. The button stays hidden for
     * the user's own id or a private profile.
     */
    @Override
    public void onOtherProfileHeaderUpdatePrivacy(String str, String headerTxt, String followStatus, String followUserId, boolean _private) {
        this.headerTxt = headerTxt;
        this.followUserId = followUserId;
        setHeaderIconVisibility("otherprofilefragment");
        if (followStatus.toLowerCase().equalsIgnoreCase("unfollow")) {
            this.followStatus = "unfollow";
            follower_user_btn.setBackgroundResource(R.drawable.following);
            follower_user_btn.setText("unfollow");
            follower_user_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            this.followStatus = "follow";
            follower_user_btn.setBackgroundResource(R.drawable.follow);
            follower_user_btn.setText("follow");
            follower_user_btn.setTextColor(getResources().getColor(R.color.white));
        }

        if (followUserId.equals(PreferenceConnector.readString("user_id", "", HomeActivity.this))
                || _private) {
            follower_user_btn.setVisibility(View.GONE);
        } else {
            follower_user_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dismisses the wait dialog and sets the button from the returned message: "unfollow" in any
     * case gives the unfollow look and state, anything else follow.
     */
    @Override
    public void OnFollowSuccess(String message) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (message.toLowerCase().equals("unfollow")) {
            this.followStatus = "unfollow";
            follower_user_btn.setBackgroundResource(R.drawable.following);
            follower_user_btn.setText("unfollow");
            follower_user_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            this.followStatus = "follow";
            follower_user_btn.setBackgroundResource(R.drawable.follow);
            follower_user_btn.setText("follow");
            follower_user_btn.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Only the wait dialog is closed; followStatus and the button keep their previous state.
     */
    @Override
    public void onFollowError(String errorMSg) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

    }

    /**
     * For either manage-program key the title becomes MANAGE MY PROGRAM; for other keys headerTxt
     * keeps its earlier value. The key then picks the header layout.
     */
    @Override
    public void onChangeProgramSetHeader(String str) {
        if (str.equalsIgnoreCase("managemyprogramfragment_home") || str.equalsIgnoreCase("managemyprogramfragment")) {
            headerTxt = "MANAGE MY PROGRAM";
        } else {
            this.headerTxt = headerTxt;
        }

        setHeaderIconVisibility(str);
    }

    /**
     * Error and exception callbacks take no action, so a screen waiting on a failed request stays
     * as it was and no message is shown.
     */
    @Override
    public void onError(String responseString, final int method_id) {
        return;

    }

    @Override
    public void onException(String exception, final int serviceId) {


    }

    /**
     * Sends the query to the list picked when the search opened; returning false leaves
     * SearchView's default submit handling in place.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        if (getCurrentFragment() instanceof FollowerFragment) {
            searchIneteractor.onfollowerSearch(s);
        } else if (getCurrentFragment() instanceof FollowingFragment) {
            searchIneteractor.onfollowerSearch(s);
        }
        return false;
    }

    /**
     * Typing does not filter; only a submitted query searches.
     */
    @Override
    public boolean onQueryTextChange(String s) {

        return false;
    }

    /**
     * Replaces, rather than appends to, the shared static filter lists in AppConstants, then
     * downloads the double filter images and queues the single ones once that succeeds.
     */
    @Override
    public void OnSuccessBeforeAfterFilter(BeforeAfterImagesListResponse response) {

        AppConstants.DOUBLE_FILTER_IMAGES.clear();
        AppConstants.SINGLE_FILTER_IMAGES.clear();
        AppConstants.DOUBLE_FILTER_IMAGES.addAll(response.getDouble_image_filter());
        AppConstants.SINGLE_FILTER_IMAGES.addAll(response.getSingle_image_filter());

        // Folder under the external storage root where both download tasks save their images.
        String path = Environment.getExternalStorageDirectory() + "/CurvyAndCutApplication/";

        // double filter images are downloaded first, then the single ones
        ImageDownloadManager.getInstance(getApplicationContext())
                .addTask(new ImageDownloadManager.ImageDownloadTask(
                        this,
                        "double",
                        ImageDownloadManager.Task.DOWNLOAD, response.getDouble_image_filter(), path,
                        new ImageDownloadManager.Callback() {
                            // The single filter download is queued from inside this success
                            // callback, so it starts only after the double set has saved.
                            @Override
                            public void onSuccess(ImageDownloadManager.ImageDownloadTask task) {
                                Log.d(ImageDownloadManager.class.getSimpleName(), "Image save success news ");

                                ImageDownloadManager.getInstance(getApplicationContext())
                                        .addTask(new ImageDownloadManager.ImageDownloadTask(
                                                this,
                                                "single",
                                                ImageDownloadManager.Task.DOWNLOAD, response.getSingle_image_filter(), path,
                                                new ImageDownloadManager.Callback() {
                                                    @Override
                                                    public void onSuccess(ImageDownloadManager.ImageDownloadTask task) {
                                                        Log.d(ImageDownloadManager.class.getSimpleName(), "Image save success news ");

                                                    }

                                                    @Override
                                                    public void onFailure(ImageDownloadManager.ImageSaveFailureReason reason) {
                                                        Log.d(ImageDownloadManager.class.getSimpleName(), "Image save fail news " + reason);
                                                    }
                                                }));
                            }

                            // If the double set fails, the single set is never queued; the failure
                            // is only logged.
                            @Override
                            public void onFailure(ImageDownloadManager.ImageSaveFailureReason reason) {
                                Log.d(ImageDownloadManager.class.getSimpleName(), "Image save fail news " + reason);
                            }
                        }));
        // the challenge notification is fetched only once per app run
        if (((CurvyAndCutApplication) getApplicationContext()).getNotificationApiCallCheck() == 0
                && mConnectionCheck.isNetworkConnected()) {
            ((CurvyAndCutApplication) getApplicationContext()).setNotificationApiCallCheck(1);
            new GetChallengeNotificationPresenter().getChallengeNotifiction(this, this);

        }


    }

    /**
     * A failed filter fetch leaves the shared lists unchanged and skips the challenge notice check
     * that the success path runs.
     */
    @Override
    public void onErrorBeforeAfterFilter(String errorMSg) {

    }

    /**
     * A challenge_notification of 0 posts the plan id through PostChallengeNotificationPresenter
     * and opens the notice dialog; any other value does nothing. The duration reads weeks when
     * given, else days, e.g. weeks "6" gives "6 Weeks", while empty weeks with days "21" gives "21
     * Days".
     */
    @Override
    public void onSuccessChallengeNotification(ChallengePlanNotificationResponse response) {

        if (response.getChallenge_notification() == 0) {
            Gson gson = new Gson();
            new PostChallengeNotificationPresenter().postChallenge(this, response.getChallenge_plan_info().get_id());


            String week;
            if (!response.getChallenge_plan_info().getWeeks().equals("")) {
                week = response.getChallenge_plan_info().getWeeks() + " Weeks";
            } else {
                week = response.getChallenge_plan_info().getDays() + " Days";
            }

            Intent intent = new Intent(this, NotificationNewChallengeDialogActivity.class);
            intent.putExtra("popup_name", response.getChallenge_plan_info().getLabel());
            intent.putExtra("popup_desc", response.getChallenge_plan_info().getDescription());
            intent.putExtra("popup_week", week);
            intent.putExtra("popup_plan_id", response.getChallenge_plan_info().get_id());
            // The whole plan info travels as Gson JSON alongside the separate fields.
            intent.putExtra("challenge_info", gson.toJson(response.getChallenge_plan_info()));
            startActivity(intent);

        }
    }

    /**
     * No notice appears when that fetch fails, and since the once-per-run flag was set before the
     * call, it is not retried during this run.
     */
    @Override
    public void onFailureChallengeNotification(String response) {

    }

    /**
     * When _private is true, an empty status ends here and otherwise
     * Utility.compareCurrentDate(status) returning false opens the web view with code 11; when
     * false, the base class subscription setup runs with false, true, the same call made on error.
     */
    @Override
    public void onSubscriptionCheckSuccess(boolean _private, String status) {
        if (_private) {
            if (TextUtils.isEmpty(status)) {
                return;
            } else {
                if (!Utility.compareCurrentDate(status)) {
                    Utility.openWebView(HomeActivity.this, 11);
                }
            }
        } else {
            super.initialSubscription(false, true);
        }
    }

    @Override
    public void onSubscriptionCheckError(String errorMSg) {
        super.initialSubscription(false, true);
    }

    @Override
    public void isPrivate(boolean isPrivate) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishCoaches(StartFlowEvent event) {
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProfileEvent(UpdateProfileEvent updateProfileEvent) {
    }
}
