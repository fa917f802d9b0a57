/*
 * Sets up the third-party libraries once per process in onCreate and keeps this instance in a
 * static field, so screens can reach shared objects through getInstance or by casting their
 * application context. The Volley queue and the video cache proxy are built lazily on first
 * request and then reused. The remaining fields are plain holders that one screen sets and another
 * reads, with no copying and no persistence. Static fields such as the mute flag and the nutrition
 * list live as long as the process, independent of any activity.
 */
package com.zenromex.CurvyCut;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.clevertap.android.sdk.CleverTapAPI;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.FacebookSdk;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenromex.CurvyCut.apphelper.PreferencesUtil;
import com.zenromex.CurvyCut.modelclass.User;
import com.zenromex.CurvyCut.modelclass.WorkoutDays;
import com.zenromex.CurvyCut.new_features.model.PendingFollowerListResponse;
import com.zenromex.CurvyCut.new_features.model.SugaryCommunityListResponse;
import com.zenromex.CurvyCut.new_features.model.SugaryRecentComment;
import com.zenromex.CurvyCut.new_features.model.UserCommunityListResponse;
import com.zenromex.CurvyCut.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.CurvyCut.recipetab.NutritionPlanResponseBean;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * The application object: sets up the libraries and holds the state the screens share (the
 * Volley queue, the signed-in user, the chosen workout, community and nutrition caches).
 */
public class CurvyAndCutApplication extends Application {

    /**
     * Default Volley tag: requests added without a usable tag all carry this one.
     */
    private static final String TAG = CurvyAndCutApplication.class.getSimpleName();

    /**
     * Assigned at the start of onCreate; getInstance and getBoothInstance return null before that
     * runs.
     */
    private static CurvyAndCutApplication instance;

    /**
     * Set when the schedule must be rebuilt the next time it is shown.
     */
    public static boolean isWorkoutRefresh;

    /**
     * Set by activityResumed and cleared by activityPaused; being static, it records the last call
     * from any screen.
     */
    private static boolean activityVisible;
    /**
     * Shared mute state for video playback, toggled by diableSound and enableSound and read
     * through isVideoMuted.
     */
    private static boolean videoMuted;
    /**
     * Starts empty; setNutritionList replaces it with a copy, while both getters hand out this
     * same live list.
     */
    private static ArrayList<NutritionDayDetailsBean> nutritionList = new ArrayList<>();

    private RequestQueue requestQueue;
    private PreferencesUtil preferencesUtil;
    private HttpProxyCacheServer proxy;

    private User user;
    private WorkoutDays selectedWorkout;
    private ArrayList<WorkoutDays> mySchedule;
    private boolean comeFromHome;

    private ArrayList<SugaryRecentComment> commentList;
    private int commentCount;
    /**
     * These int flags start at 0 and are only stored and returned here; their meaning lies with
     * the screens that set them.
     */
    private int sugaryCommCheck;
    private int userCommCheck;
    private int requestCheck;
    private int notificationApiCallCheck;
    private int beforeAfterOrSingleImageCheck;
    private int editPicDataCheck;
    private int cameraActivityCheck;
    private SugaryCommunityListResponse getSugaryCommListResponse;
    private UserCommunityListResponse userCommunityListResponse;
    private PendingFollowerListResponse followerListResponse;
    private NutritionPlanResponseBean nutritionPlan;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the SDKs start, so code they run can already reach the instance.
        instance = this;
        // Realm.init must run before any Realm instance is opened, so it comes first among the
        // setups.
        Realm.init(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Creates the default CleverTap instance from the manifest's account meta-data; without
        // it there is none and AppMethods sends nothing.
        CleverTapAPI.getDefaultInstance(getApplicationContext());
        // Universal Image Loader throws if an image is displayed before init, so the default
        // configuration is set here once for the whole app.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        // Until this runs, getPreferencesUtil returns null.
        preferencesUtil = new PreferencesUtil(getApplicationContext());
    }

    public static synchronized CurvyAndCutApplication getInstance() {
        return instance;
    }

    public static synchronized CurvyAndCutApplication getBoothInstance() {
        return instance;
    }

    /**
     * The shared video cache proxy of the app behind context.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        // The manifest must name this class as the application; any other application class makes
        // this cast throw ClassCastException.
        CurvyAndCutApplication app = (CurvyAndCutApplication) context.getApplicationContext();
        // Built on the first call and reused after, so every player in the process shares one
        // proxy and its cache.
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }

    //---------------------------------------  Workout screen state -------------------------------------------//

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    public static boolean isVideoMuted() {
        return videoMuted;
    }

    public static void diableSound() {
        videoMuted = true;
    }

    public static void enableSound() {
        videoMuted = false;
    }

    //---------------------------------------  Volley -------------------------------------------//

    public RequestQueue getRequestQueue() {
        // Created on first use with the application context, so the queue does not keep any
        // activity alive.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // TextUtils.isEmpty is true for both null and "", so either falls back to TAG; a tag of
        // "feed" stays "feed".
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(request);
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // Overwrites any tag already set on the request with TAG.
        request.setTag(TAG);
        getRequestQueue().add(request);
    }

    //---------------------------------------  Shared objects -------------------------------------------//

    public PreferencesUtil getPreferencesUtil() {
        return preferencesUtil;
    }

    public ImageLoader getImageLoader() {
        // The library singleton, usable only because onCreate initialised it.
        return ImageLoader.getInstance();
    }

    public void setUser(User user) {
        this.user = user;
    }

    public WorkoutDays getSelectedWorkout() {
        return selectedWorkout;
    }

    public void setSelectedWorkout(WorkoutDays selectedWorkout) {
        this.selectedWorkout = selectedWorkout;
    }

    public void setMySchedule(ArrayList<WorkoutDays> mySchedule) {
        this.mySchedule = mySchedule;
    }

    public void setComeFromHome(boolean comeFromHome) {
        this.comeFromHome = comeFromHome;
    }

    //---------------------------------------  Community caches -------------------------------------------//

    public ArrayList<SugaryRecentComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(ArrayList<SugaryRecentComment> commentList) {
        // Keeps the caller's list itself, so later edits to that list show up here too.
        this.commentList = commentList;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getSugaryCommCheck() {
        return sugaryCommCheck;
    }

    public void setSugaryCommCheck(int sugaryCommCheck) {
        this.sugaryCommCheck = sugaryCommCheck;
    }

    public int getUserCommCheck() {
        return userCommCheck;
    }

    public void setUserCommCheck(int userCommCheck) {
        this.userCommCheck = userCommCheck;
    }

    public int getRequestCheck() {
        return requestCheck;
    }

    public void setRequestCheck(int requestCheck) {
        this.requestCheck = requestCheck;
    }

    public int getNotificationApiCallCheck() {
        return notificationApiCallCheck;
    }

    public void setNotificationApiCallCheck(int notificationApiCallCheck) {
        this.notificationApiCallCheck = notificationApiCallCheck;
    }

    public int getBeforeAfterOrSingleImageCheck() {
        return beforeAfterOrSingleImageCheck;
    }

    public void setBeforeAfterOrSingleImageCheck(int beforeAfterOrSingleImageCheck) {
        this.beforeAfterOrSingleImageCheck = beforeAfterOrSingleImageCheck;
    }

    public int getEditPicDataCheck() {
        return editPicDataCheck;
    }

    public void setEditPicDataCheck(int editPicDataCheck) {
        this.editPicDataCheck = editPicDataCheck;
    }

    public void setCameraActivityCheck(int cameraActivityCheck) {
        this.cameraActivityCheck = cameraActivityCheck;
    }

    public SugaryCommunityListResponse getGetSugaryCommListResponse() {
        return getSugaryCommListResponse;
    }

    public void setGetSugaryCommListResponse(SugaryCommunityListResponse getSugaryCommListResponse) {
        this.getSugaryCommListResponse = getSugaryCommListResponse;
    }

    public UserCommunityListResponse getUserCommunityListResponse() {
        return userCommunityListResponse;
    }

    public void setUserCommunityListResponse(UserCommunityListResponse userCommunityListResponse) {
        this.userCommunityListResponse = userCommunityListResponse;
    }

    public PendingFollowerListResponse getFollowerListResponse() {
        return followerListResponse;
    }

    public void setFollowerListResponse(PendingFollowerListResponse followerListResponse) {
        this.followerListResponse = followerListResponse;
    }

    //---------------------------------------  Nutrition -------------------------------------------//

    public NutritionPlanResponseBean getNutritionPlan() {
        return nutritionPlan;
    }

    public void setNutritionPlan(NutritionPlanResponseBean nutritionPlan) {
        this.nutritionPlan = nutritionPlan;
    }

    /**
     * The nutrition days loaded last (never null).
     */
    public static ArrayList<NutritionDayDetailsBean> getNutritionList() {
        return nutritionList;
    }

    public static void setNutritionList(List<NutritionDayDetailsBean> list) {
        // Copies the list, so the caller can reuse its own; a null list throws
        // NullPointerException here and leaves the old list in place.
        nutritionList = new ArrayList<>(list);
    }

    /**
     * The same nutrition days, as the nutrition pager reads them.
     */
    public ArrayList<NutritionDayDetailsBean> getNutritionArraylist() {
        // Returns the same object as getNutritionList, so a change made through either is seen by
        // both.
        return nutritionList;
    }
}
