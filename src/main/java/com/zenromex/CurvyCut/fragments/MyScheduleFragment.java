/*
 * Shows the user's workout plan as a swipeable pager of days, keeps a per-day completion record in
 * Realm, and offers a weekly workout-days goal picker. After the activity is created, it either
 * logs the trainer in or asks the server whether the plan changed. Responses arrive in onResult,
 * keyed by request code, and funnel into setUpData, which reads the cached "my_schedule" JSON or
 * downloads it first. The plan is then sorted, trimmed to its week count, held in
 * finalWorkOutDays, merged with Realm records (saveWorkoutData, then updateSavedWorkoutData) and
 * bound to the pager by setUpSchedule. Skip events re-render the pager and post progress, and the
 * SAVE_DATA reply stores the returned user and reruns the merge.
 */
package com.zenromex.CurvyCut.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.BoothCampTourActivity;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.activities.NutritionandMacrosActivity;
import com.zenromex.CurvyCut.activities.OverviewActivity;
import com.zenromex.CurvyCut.activities.SelectProgramActivity;
import com.zenromex.CurvyCut.adapters.HomeImageScreenAdapter;
import com.zenromex.CurvyCut.adapters.MySchedulePageAdapter;
import com.zenromex.CurvyCut.adapters.WheelViewAdapter;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.AppMethods;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.apphelper.PreferencesUtil;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.dialog.CustomProgressDialog;
import com.zenromex.CurvyCut.events.SkipEvent;
import com.zenromex.CurvyCut.events.WorkoutSelectEvent;
import com.zenromex.CurvyCut.interfaces.ServiceResponseCallback;
import com.zenromex.CurvyCut.modelclass.MySchedule;
import com.zenromex.CurvyCut.modelclass.User;
import com.zenromex.CurvyCut.modelclass.WorkoutCompleted;
import com.zenromex.CurvyCut.modelclass.WorkoutCompletedData;
import com.zenromex.CurvyCut.modelclass.WorkoutCompletedModel;
import com.zenromex.CurvyCut.modelclass.WorkoutDays;
import com.zenromex.CurvyCut.new_features.view.activity.CommunityHomeTabActivity;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;
import com.zenromex.CurvyCut.webservice.VolleyServiceHandler;
import com.zenromex.CurvyCut.wheel.AbstractWheel;
import com.zenromex.CurvyCut.wheel.OnWheelChangedListener;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment showing the workout schedule.
 */
public class MyScheduleFragment extends Fragment implements ServiceResponseCallback, ViewPager.OnPageChangeListener, MySchedulePageAdapter.MyScheduleCallback, HomeImageScreenAdapter.CallBack{
    public static final String TAG = MyScheduleFragment.class.getSimpleName();
    /**
     * Plan name copied from the "plan_name_new" preference when the view is made; it stays null
     * when that preference is empty.
     */
    String PlanName;
    /**
     * Entries handed to HomeImageScreenAdapter for the bottom list; the position the adapter
     * reports on a tap is routed in onImageClick.
     */
    public String[] imagesData = new String[]{"comminutuy", "nutrt&Macros", "Extras"};
    @BindView(R.id.ll_top)
    protected LinearLayout ll_top;

    @BindView(R.id.home_background)
    protected LinearLayout home_background;
    /**
     * Filled in onViewCreated so ll_top can be sized to the full display in pixels.
     */
    DisplayMetrics displayMetrics;

    @BindView(R.id.schedulePager)
    protected ViewPager schedulePager;

    @BindView(R.id.my_schedule_layout)
    protected RelativeLayout mRootLayout;

    @BindView(R.id.circle_ll)
    protected LinearLayout circle_ll;
    @BindView(R.id.hint_text_ll)
    protected LinearLayout hint_text_ll;
    @BindView(R.id.text)
    protected TextView goal_text;
    @BindView(R.id.rl_bottom_goal_main)
    protected RelativeLayout mRlBottomGoal;
    @BindView(R.id.text_one)
    protected TextView text_one;
    @BindView(R.id.text_two)
    protected TextView text_two;
    @BindView(R.id.text_three)
    protected TextView text_three;
    @BindView(R.id.text_four)
    protected TextView text_four;
    @BindView(R.id.text_five)
    protected TextView text_five;
    @BindView(R.id.text_six)
    protected TextView text_six;
    @BindView(R.id.text_seven)
    protected TextView text_seven;

    private static final int CommunityHomeTabActivity = 0;
    private static final int NutritionandMacrosActivity = 1;
    private static final int MoreFromShawnActivity = 2;
    private static final int BoothCampTourActivity = 3;
    private TextView mTvSelectGoal;
    private AbstractWheel mGoalWheel;
    private int mLastGoalPosition;
    /**
     * Week-sorted, trimmed list of plan days backing the pager. addRestWorkoutDays clears and
     * refills this same object, and pager positions index straight into it (see onPageSelected).
     */
    private ArrayList<WorkoutDays> finalWorkOutDays = new ArrayList<>();
    /**
     * Plan week count as the server sends it; fetchMyScheduleData parses it with Integer.parseInt,
     * so a non-numeric value throws there.
     */
    private String weeks = "0";
    /**
     * Day offset from the start date while new completion records are seeded; saveWorkoutData
     * resets it to 0 after its loop, so each seeding starts at the start date.
     */
    private int dateCount = 0;
    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so the skip and select
     * handlers only run while a view exists.
     */
    private EventBus bus = EventBus.getDefault();
    private CustomProgressDialog mCustomProgressDialog;

    private ConnectionCheck mConnectionCheck;
    /**
     * Request codes passed through VolleyServiceHandler and handed back to onResult and onError,
     * which use them to tell the trainer login, plan download, change check and progress save
     * apart.
     */
    private static final int LOGIN_TRAINER = 432223;
    private static final int GET_MY_SCHEDULE = 1;
    private VolleyServiceHandler mVolleyServiceHandler;
    private static final int UPDATE_DATA = 50832;
    private static final int SAVE_DATA = 2834832;
    /**
     * Day whose week, label and weekday go into the progress save request; taken from the
     * application at init and replaced when a day is skipped.
     */
    private WorkoutDays selectedWorkout;

    /**
     * Storage and camera permissions requested each time setUpSchedule finds any of them not
     * granted.
     */
    private String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private final int PERMISSION_ALL = 27682;

    // Preferences to store current progress
    private static final String KEY_STORE_WORKOUT_ARRAY = "key_store_workout";

    // Preference Util
    private PreferencesUtil mPreferencesUtil;
    /**
     * Seven goal labels, "1 day" through "7 days", from createWeekArray. The number before the
     * space is what gets stored as the "goal" preference.
     */
    private String[] mWeekDays = new String[7];

    /**
     * Finished non-rest records collected by createCompletedWorkoutArray; updateDayComplete
     * searches it for a record dated today.
     */
    private List<WorkoutCompletedData> completedWorkoutOnDate = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_my_schedule, container, false);
        ButterKnife.bind(this, inflate);
        // Read only when non-empty, so PlanName keeps its previous value rather than becoming an
        // empty string.
        if (!TextUtils.isEmpty(PreferenceConnector.readString("plan_name_new", "", getActivity()))) {
            PlanName = PreferenceConnector.readString("plan_name_new", "", getActivity());

        }



        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The top container is given the full screen width and height in pixels, so it fills the
        // display regardless of the layout's own size.
        displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        Activity mActivity = (Activity) getContext();
        (mActivity).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        ll_top.setLayoutParams(layoutParams);
        // Registered with each view, as onDestroyView unregisters, so a view made again from the
        // back stack still gets the skip and select events.
        bus.register(this);
        // init runs after registration and creates the connection check and the service handler
        // that checkLoginStatus needs in onActivityCreated.
        init(view);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated follows onViewCreated, so init has already created mConnectionCheck
        // and mVolleyServiceHandler before any request is made here.
        checkLoginStatus();
    }

    /**
     * Rebuilds the pager from finalWorkOutDays with fresh completion data from Realm, then posts
     * progress to the server. The SAVE_DATA reply runs setData, which merges and rebuilds again
     * but does not post, so the chain ends there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkipEvent(SkipEvent event) {
        setUpSchedule(finalWorkOutDays);
        schedulePager.getAdapter().notifyDataSetChanged();
        saveWorkoutData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(WorkoutSelectEvent event) {
        // Walks finalWorkOutDays until the event's _id matches. For ids [a, b, c] and an event for
        // b, this gives 1. With no match, the count ends equal to the list size.
        int selectedPosition = 0;
        for (WorkoutDays workoutDays : finalWorkOutDays) {
            if (workoutDays.get_id().equals(event.getWorkoutDays().get_id())) {
                break;
            }
            selectedPosition++;
        }

        // A match at index 0 leaves the pager where it is, rather than jumping to the first page.
        if (selectedPosition > 0) {
            schedulePager.setCurrentItem(selectedPosition, true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // When FragmentHelper reports "frag_home" in its back stack, asks it to remove the
        // previous entry; onDestroy repeats the same check.
        if (FragmentHelper.getInstance().isFragmentInBackstack("frag_home")) {
            FragmentHelper.getInstance().removePrevious(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (FragmentHelper.getInstance().isFragmentInBackstack("frag_home")) {
            FragmentHelper.getInstance().removePrevious(getActivity());
        }
    }


    private void checkLoginStatus() {
        // The stored trainer token is read with Urls.TRAINER_TOKEN as the fallback. Only an empty
        // result triggers a login; otherwise the plan-change check runs with the existing token.
        if (TextUtils.isEmpty(PreferenceConnector.readString("trainer_token", Urls.TRAINER_TOKEN, getActivity()))) {
            System.out.println("==============CheckLogin IF==============");
            loginTrainer();
        } else {
            getIfDataUpdatedOnServer();
        }
    }


    /**
     * Finds the wheel and goal button first because setGoalWheelItems and setListener use them.
     * The preferences helper is fetched before checkLocalGoal reads the goal slots.
     */
    private void init(View view) {
        mGoalWheel = view.findViewById(R.id.wheel_goal);
        mTvSelectGoal = view.findViewById(R.id.textView_select_goal);
        selectedWorkout = CurvyAndCutApplication.getInstance().getSelectedWorkout();
        // The ConnectionCheck singleton receives the application context once per fragment
        // instance; later views reuse the stored reference.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity().getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        // Results for every request made through callVolleyWebservice come back to this fragment's
        // onResult, onError or onException.
        mVolleyServiceHandler = new VolleyServiceHandler(MyScheduleFragment.this);

        mPreferencesUtil = CurvyAndCutApplication.getInstance().getPreferencesUtil();

        createWeekArray();
        setGoalWheelItems();
        setListener();
        checkLocalGoal();
        // getView() is already set here, because init runs inside onViewCreated.
        setBottomRecyclerViewList();
    }

    /**
     * With a cached schedule, this builds from it. Otherwise it downloads; a successful
     * GET_MY_SCHEDULE reply stores "my_schedule" and calls this again, so the second pass takes
     * the cached branch.
     */
    private void setUpData() {
        if (!TextUtils.isEmpty(PreferenceConnector.readString("my_schedule", "", getActivity()))) {
            Log.e("setup_data", "fetchMyScheduleData");
            fetchMyScheduleData();
        } else {
            getMyScheduleData();
            Log.e("setup_data", "getMyScheduleData");
        }
    }

    /**
     * Re-parses the cached schedule after a progress save and sorts it by week. Unlike
     * fetchMyScheduleData, it neither trims extra weeks nor refills finalWorkOutDays; the merge
     * still finishes with updateSavedWorkoutData(finalWorkOutDays).
     */
    public void setData() {
        String myschedule = PreferenceConnector.readString("my_schedule", "", getActivity());
        if (!TextUtils.isEmpty(myschedule)) {
            Gson gson = new Gson();
            MySchedule mySchedule = gson.fromJson(myschedule, MySchedule.class);
            //set plan
            ArrayList<WorkoutDays> workoutdays = (ArrayList<WorkoutDays>) mySchedule.getPlan().getWorkoutdays();
            //sort workout schedule data according to week
            Collections.sort(workoutdays, WorkoutDays.SORT_BY_WEEK);
            mySchedule.getPlan().setWorkoutdays(workoutdays);
            weeks = mySchedule.getPlan().getWeeks();
            saveWorkoutData(workoutdays);
        }
    }

    /**
     * Tapping the goal hint or goal text slides the goal picker panel up.
     */
    @OnClick({R.id.hint_text_ll, R.id.text, R.id.goal_text})
    void onhintTextClicked() {
        Utility.slideUp(getActivity(), mRlBottomGoal);
    }

    @OnClick(R.id.circle_ll)
    void onCicleViewClicked() {
        Utility.slideUp(getActivity(), mRlBottomGoal);
    }

    /**
     * Tapping the panel's background slides the picker away without saving a goal.
     */
    @OnClick(R.id.rl_bottom_goal_main)
    void onOtsideDiaologClk() {
        Utility.slideDown(getActivity(), mRlBottomGoal);
    }

    /**
     * Body for the plan-change check: the plan's last "modified_date" as stored from a
     * GET_MY_SCHEDULE reply, plus the trainer token.
     */
    public JSONObject getIfDataUpdatedOnServerRequest() {
        JSONObject dataObject = null;
        try {
            dataObject = new JSONObject();
            dataObject.accumulate("plan_date", PreferenceConnector.readString("modified_date", "", getActivity()));
            dataObject.accumulate("token", PreferenceConnector.readString("trainer_token", "", getActivity()));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataObject;
    }

    /**
     * Posts the change check for the active plan key with a progress indicator. The UPDATE_DATA
     * reply either downloads the plan (changed) or uses the cache, and onError also falls back to
     * the cache.
     */
    public void getIfDataUpdatedOnServer() {
        if (mConnectionCheck.isNetworkConnected()) {
            JSONObject dataObject = getIfDataUpdatedOnServerRequest();
            System.out.println("================GET ACTIVE==============" + Utility.getActivePlanKey(getActivity()));
            String url = Urls.SERVER + "/api/trainer/plan_status/" + Utility.getActivePlanKey(getActivity());
            System.out.println("================GET ACTIVE===url===========" + url);
            System.out.println("================GET ACTIVE===request===========" + dataObject.optString("plan_date"));
            callVolleyWebservice(UPDATE_DATA, url, dataObject, 2, true);
        } else {
            Utility.showSnackbarfragment(getActivity(), getActivity().findViewById(android.R.id.content), getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Builds the profile update: the completed-workout list as JSON under "savedData_" plus the
     * active plan key, the active plan key itself and an app version, sent with the user's "token"
     * preference rather than the trainer token.
     */
    public JSONObject saveWorkoutUserRequest() {
        String activePlanKey = Utility.getActivePlanKey(getActivity());
        AppLogger.Logger.verbose(TAG, "selected plan key:" + activePlanKey);
        ArrayList<WorkoutCompleted> completedWorkouts = Utility.getCompletedWorkouts();

        JSONObject dataObject = null;
        try {
            dataObject = new JSONObject();
            JSONObject profile = new JSONObject();
            JSONObject lastWorkout = new JSONObject();
            lastWorkout.put("lastWorkoutWeek", selectedWorkout.getWeek());
            lastWorkout.put("lastWorkoutTime", Utility.getCurrentDateInReqFormat("yyyy/MM/dd HH:mm:ss"));
            lastWorkout.put("lastWorkoutName", selectedWorkout.getLabel());
            lastWorkout.put("lastWorkoutDay", selectedWorkout.getWeekday());
            String json = new Gson().toJson(completedWorkouts);
            profile.accumulate("app_version", "2.6.2");
            profile.accumulate("savedData_" + activePlanKey, json);
            profile.accumulate("active_plan_key", activePlanKey);
            dataObject.accumulate("token", PreferenceConnector.readString("token", "", getActivity()));
            dataObject.put("profile", profile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataObject;
    }

    /**
     * Sent without a progress indicator. The SAVE_DATA reply is what refreshes "user_data" and
     * reruns the merge through setData.
     */
    public void saveWorkoutData() {
        if (mConnectionCheck.isNetworkConnected()) {
            JSONObject dataObject = saveWorkoutUserRequest();
            String url = Urls.SERVER + "/api/user/profile";
            callVolleyWebservice(SAVE_DATA, url, dataObject, 2, false);
        } else {
            Utility.showSnackbarfragment(getActivity(), mRootLayout, getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Body for the trainer login; the LOGIN_TRAINER reply stores the returned token.
     */
    public JSONObject loginTrainerRequest() {
        JSONObject dataObject = null;
        try {

            dataObject = new JSONObject();
            dataObject.accumulate("email", "trainer@mail.example");

            dataObject.accumulate("password", "TRAINER_PASSWORD");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataObject;
    }

    /**
     * On a successful reply, onResult stores "trainer_token" and calls setUpData, which downloads
     * the plan when no schedule is cached.
     */
    public void loginTrainer() {
        if (mConnectionCheck.isNetworkConnected()) {
            JSONObject dataObject = loginTrainerRequest();
            callVolleyWebservice(LOGIN_TRAINER, Urls.SERVER + "/api/trainer/login", dataObject, 2, true);

        } else {
            Utility.showSnackbarfragment(getActivity(), getActivity().findViewById(R.id.my_schedule_layout), getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Downloads the active plan with the trainer token and app version in the query string and no
     * body; the reply is cached as "my_schedule" by onResult.
     */
    public void getMyScheduleData() {
        if (mConnectionCheck.isNetworkConnected()) {
            JSONObject dataObject = null;
            System.out.println("++++++++++++++++++++++++ACTIVE PLAN KEY+++++++++++++" + Utility.getActivePlanKey(getActivity()));
            String url = Urls.SERVER + "/api/trainer/plan/" + Utility.getActivePlanKey(getActivity()) + "?token=" + PreferenceConnector.readString("trainer_token", "", getActivity()) + "&app_version=22";
            callVolleyWebservice(GET_MY_SCHEDULE, url, dataObject, 3, true);
        } else {
            Utility.showSnackbarfragment(getActivity(), getActivity().findViewById(R.id.my_schedule_layout), getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Single funnel for all requests; requesCode comes back unchanged in the callbacks so onResult
     * can branch on it.
     */
    public void callVolleyWebservice(int requesCode, String url, JSONObject dataObject, int method, boolean isProgress) {
        mVolleyServiceHandler.jsonObjectResponse(url, dataObject, method, requesCode, isProgress);
    }

    /**
     * Replaces every WorkoutCompletedData record with one per plan day. The day at index i takes
     * its date, year date and completion flag from entry i of Utility.getCompletedWorkouts(), so
     * that list must be at least as long as workOutDays or get(i) throws
     * IndexOutOfBoundsException.
     */
    private void updateSavedWorkoutData(final ArrayList<WorkoutDays> workOutDays) {

        final ArrayList<WorkoutCompleted> completedWorkouts = Utility.getCompletedWorkouts();
        final Realm mRealm = Realm.getDefaultInstance();
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                //delete old data
                realm.delete(WorkoutCompletedData.class);
            }
        });

        // With a null or empty list, the table stays empty after the delete above.
        if (workOutDays != null && workOutDays.size() > 0) {
            List<WorkoutCompletedData> workoutCompletedData = new ArrayList<>();
            int i = 0;
            for (WorkoutDays model : workOutDays) {
                WorkoutCompletedData mWorkoutCompletedData = new WorkoutCompletedData();
                mWorkoutCompletedData.set_id(model.get_id());
                mWorkoutCompletedData.setColor(model.getColor());
                mWorkoutCompletedData.setDate(completedWorkouts.get(i).getDate());
                mWorkoutCompletedData.setDateWithYear(completedWorkouts.get(i).getDateWithYear());
                if (model.getWorkout() != null) {
                    String time = model.getWorkout().getTime();
                    mWorkoutCompletedData.setDuration((TextUtils.isEmpty(time)) ? "" : time);

                } else {
                    mWorkoutCompletedData.setDuration("");
                }

                mWorkoutCompletedData.setLabel(model.getLabel());
                mWorkoutCompletedData.setWeek(model.getWeek());
                mWorkoutCompletedData.setWeekday(model.getWeekday());
                mWorkoutCompletedData.setWorkoutComplete(completedWorkouts.get(i).getWorkoutComplete());
                workoutCompletedData.add(mWorkoutCompletedData);
                i++;
            }
            // Rebuilt records go in through one JSON array; a JSONException is swallowed, leaving
            // the table empty.
            String json = new Gson().toJson(workoutCompletedData);
            AppLogger.Logger.verbose(TAG, "'json:" + json);
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    try {
                        realm.createOrUpdateAllFromJson(WorkoutCompletedData.class, new JSONArray(json));
                    } catch (JSONException ex) {
                    }
                }
            });
        }
        // Closes this method's Realm instance only after both transactions have committed.
        mRealm.close();
        // Favorites from the cached profile are applied to the freshly rebuilt records, matched by
        // position.
        if (Utility.getprofile() != null)
            saveFavDataManager(Utility.getprofile().getSavedFavorites());

        // Publishes the field list, not the argument; the callers shown here pass
        // finalWorkOutDays, so both are the same list.
        CurvyAndCutApplication.getInstance().setMySchedule(finalWorkOutDays);
        setUpSchedule(finalWorkOutDays);
    }

    /**
     * arrFavData is a JSON array of record indexes as strings; "[0]" or "0" means no favorites. A
     * cursor walks the indexes in step with the records, so they must be ascending. For ["1","3"]
     * over 5 records, i=1 matches and the cursor moves on, then i=3 matches; for ["3","1"], index
     * 1 is never reached.
     */
    public void saveFavDataManager(String arrFavData) {
        if (arrFavData == null)
            return;
        boolean isFav = !TextUtils.isEmpty(arrFavData);
        int favNotSavePendingUpdateIndex = 0;

        if ((!TextUtils.isEmpty(arrFavData) && !arrFavData.isEmpty() && arrFavData.equalsIgnoreCase("[0]")) || arrFavData.equalsIgnoreCase("0")) {
            isFav = false;
        }
        List<String> elements = new ArrayList<String>();
        if (isFav) {
            Gson gson = new Gson();
            String[] favArray = gson.fromJson(arrFavData, String[].class);
            elements = Arrays.asList(favArray);
        }

        if (isFav) {
            ArrayList<WorkoutCompletedData> completedData = Utility.getCompletedWorkoutData();

            for (int i = 0; i < completedData.size(); i++) {
                // Integer.parseInt throws on a non-numeric entry before any later favorite is
                // marked.
                if (favNotSavePendingUpdateIndex < elements.size() && i == Integer.parseInt(elements.get(favNotSavePendingUpdateIndex))) {
                    Utility.favouriteWorkoutData(true, completedData.get(i).get_id());
                    favNotSavePendingUpdateIndex++;
                }

            }
        }

    }


    /**
     * Merges the plan with stored progress. It loads the cached user, imports the profile's saved
     * progress JSON into Realm, then either seeds a record for every day or adds records for days
     * not yet stored. It finishes by rebuilding everything in updateSavedWorkoutData.
     */
    private void saveWorkoutData(final ArrayList<WorkoutDays> workOutDays) {
        String allWorkouts = PreferenceConnector.readString("user_data", "", getActivity());
        System.out.println("************AllWorkoutsData*sssss*************" + allWorkouts);
        if (!TextUtils.isEmpty(allWorkouts)) {
            User complexData = new Gson().fromJson(allWorkouts, User.class);
            if (complexData != null) {
                System.out.println("************AllWorkoutsData*sssss************* user not null");
                // Hands the user from the "user_data" preference to Utility, whose getprofile()
                // supplies the saved progress and favorites read below.
                Utility.complexReadWrite(complexData);
            }
        }

        Realm mRealm = Realm.getDefaultInstance();
        // Live query over all completion records; its size decides below whether to seed every day
        // or only add absent ones.
        RealmResults<WorkoutCompletedData> results = mRealm.where(WorkoutCompletedData.class).findAll();
        System.out.println("************AllWorkoutsData***************" + results.size());
        String workoutData = "";
        if (Utility.getprofile() == null) {
            System.out.println("************AllWorkoutsData*1111111111**************");
        } else {
            System.out.println("************AllWorkoutsData*222222222*************");
            workoutData = !TextUtils.isEmpty(Utility.getprofile().getSavedData()) ? Utility.getprofile().getSavedData() : "";
            workoutData = Utility.normalizedString(workoutData);
            System.out.println("************AllWorkoutsData*3333333************" + workoutData);
            System.out.println("************AllWorkoutsData*44444444444444444************");
        }
        final String saveData = workoutData;
        // Saved progress is written as create-or-update, so records with matching ids are
        // overwritten; a malformed array is swallowed.
        if (!TextUtils.isEmpty(saveData)) {
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    try {
                        realm.createOrUpdateAllFromJson(WorkoutCompletedData.class, new JSONArray(saveData));
                    } catch (JSONException ex) {
                    }
                }
            });
        }

        // No stored records: one per day is seeded, marked "No", dated start_date plus dateCount
        // days. With start date D, the third day gets D+2.
        if (results.size() == 0) {
            List<WorkoutCompletedData> workoutCompletedData = new ArrayList<>();
            String sDate = PreferenceConnector.readString("start_date", "", getActivity());
            String dateYear = "";
            if (!TextUtils.isEmpty(sDate)) {
                dateYear = Utility.getCurrentDateUS(Utility.getCurrentDateFormat(sDate));
            }

            if (workOutDays != null && workOutDays.size() > 0) {
                for (WorkoutDays workoutDays : workOutDays) {
                    WorkoutCompletedData mWorkoutCompletedData = new WorkoutCompletedData();
                    mWorkoutCompletedData.set_id(workoutDays.get_id());
                    mWorkoutCompletedData.setColor(workoutDays.getColor());
                    String sDateDay = Utility.convertDateTOString(AppConstants.dayPlus(AppConstants.getCurrentDate(sDate), dateCount));
                    mWorkoutCompletedData.setDateWithYear(dateYear);
                    dateCount++;
                    mWorkoutCompletedData.setDate(Utility.getCurrentDate("MMM dd", Utility.getCurrentDateFormat(sDateDay)));
                    mWorkoutCompletedData.setDateWithYear(Utility.getCurrentDateUS(Utility.getCurrentDateFormat(sDateDay)));
                    if (workoutDays.getWorkout() != null) {
                        String time = workoutDays.getWorkout().getTime();
                        mWorkoutCompletedData.setDuration((TextUtils.isEmpty(time)) ? "" : time);

                    } else {
                        mWorkoutCompletedData.setDuration("");
                    }

                    mWorkoutCompletedData.setLabel(workoutDays.getLabel());
                    mWorkoutCompletedData.setWeek(workoutDays.getWeek());
                    mWorkoutCompletedData.setWeekday(workoutDays.getWeekday());
                    mWorkoutCompletedData.setWorkoutComplete("No");
                    workoutCompletedData.add(mWorkoutCompletedData);
                }
            }
            dateCount = 0;
            String json = new Gson().toJson(workoutCompletedData);
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    try {
                        realm.createOrUpdateAllFromJson(WorkoutCompletedData.class, new JSONArray(json));
                    } catch (JSONException ex) {
                    }
                }
            });
        } else {
            // Only when fewer records are stored than plan days. Each day whose _id is not in
            // Realm gets a new "No" record; existing records are left untouched.
            if (workOutDays != null) {
                if (workOutDays.size() > 0 && results.size() < workOutDays.size()) {
                    Log.d("workOutDays>>>>", ">>>>weeksAdded::" + weeks);
                    Log.d("workOutDays>>>>", ">>>>weeksAdded::" + PreferenceConnector.readString("start_date", "", getActivity()));
                    String sDate = PreferenceConnector.readString("start_date", "", getActivity());
                    String dateTime = "";
                    if (!TextUtils.isEmpty(sDate)) {
                        dateTime = Utility.getCurrentDate("MMM dd", Utility.getCurrentDateFormat(sDate));
                    }

                    for (final WorkoutDays workoutDays : workOutDays) {
                        WorkoutCompletedData newWorkoutData = mRealm.where(WorkoutCompletedData.class).equalTo("_id", workoutDays.get_id()).findFirst();
                        if (newWorkoutData == null) {
                            // Every added record takes the start date in "MMM dd" form, or an
                            // empty string when no start date is stored, rather than a per-day
                            // offset, and it gets no year date.
                            final String finalDateTime = dateTime;
                            mRealm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    WorkoutCompletedData mWorkoutCompletedData = realm.createObject(WorkoutCompletedData.class, workoutDays.get_id());
                                    mWorkoutCompletedData.setColor(workoutDays.getColor());
                                    mWorkoutCompletedData.setDate(finalDateTime);
                                    if (workoutDays.getWorkout() != null) {
                                        String time = workoutDays.getWorkout().getTime();
                                        mWorkoutCompletedData.setDuration((TextUtils.isEmpty(time)) ? "" : time);

                                    } else {
                                        mWorkoutCompletedData.setDuration("");
                                    }
                                    mWorkoutCompletedData.setLabel(workoutDays.getLabel());
                                    mWorkoutCompletedData.setWeek(workoutDays.getWeek());
                                    mWorkoutCompletedData.setWeekday(workoutDays.getWeekday());
                                    mWorkoutCompletedData.setWorkoutComplete("No");
                                }
                            });
                        }
                    }
                }
            }
        }
        // Always rebuilds from the field list, so the pager reflects finalWorkOutDays whichever
        // list was passed in.
        updateSavedWorkoutData(finalWorkOutDays);

    }


    /**
     * Without an active plan key, opens SelectProgramActivity and finishes every activity in the
     * task. Otherwise it parses the cached plan, sorts it by week and trims it before storing.
     */
    private void fetchMyScheduleData() {
        String myschedule = PreferenceConnector.readString("my_schedule", "", getActivity());
        System.out.println("=========fetchMyScheduleData=============" + myschedule);

        if (!TextUtils.isEmpty(myschedule)) {
            if (Utility.getActivePlanKey(getActivity()).isEmpty()) {
                startActivity(new Intent(getActivity(), SelectProgramActivity.class));
                getActivity().finishAffinity();

            } else {

                Gson gson = new Gson();
                MySchedule mySchedule = gson.fromJson(myschedule, MySchedule.class);
                Log.e("else", mySchedule.toString());
                //set plan
                ArrayList<WorkoutDays> workoutdays = (ArrayList<WorkoutDays>) mySchedule.getPlan().getWorkoutdays();
                //sort workout schedule data according to week
                Collections.sort(workoutdays, WorkoutDays.SORT_BY_WEEK);
                mySchedule.getPlan().setWorkoutdays(workoutdays);
                weeks = mySchedule.getPlan().getWeeks();
                int weeksAdded = Integer.parseInt(weeks);
                // The limit is five days per week: weeks "6" gives 7*6-2*6 = 30. With 34 days,
                // weeks above 6 are dropped; with 30 or fewer, the list is used as is.
                if (workoutdays.size() > (7 * weeksAdded) - (2 * weeksAdded)) {
                    addRestWorkoutDays(removeExtraWeekData(workoutdays, weeks), weeks);
                } else
                    addRestWorkoutDays(workoutdays, weeks);
            }
        }

    }

    /*
    Remove extra week data like if admin set 6 weeks plan we dont need 8,9 like week
     */
    private ArrayList<WorkoutDays> removeExtraWeekData(ArrayList<WorkoutDays> workDaysList, String weeks) {
        // Works on a copy and walks backwards, so removing an index never shifts the entries still
        // to be checked. An empty weeks string returns the copy unchanged.
        ArrayList<WorkoutDays> workDaysListTemp = new ArrayList<>(workDaysList);
        Log.d("Size before remove", String.valueOf(workDaysListTemp.size()));
        if (!TextUtils.isEmpty(weeks)) {
            int weeksToRemove = Integer.parseInt(weeks);
            for (int i = workDaysListTemp.size() - 1; i >= 0; i--) {
                // Each day's week is parsed as an integer; with weeks "6", days in week "7" or "8"
                // are removed.
                if (Integer.parseInt(workDaysListTemp.get(i).getWeek()) > weeksToRemove) {
                    workDaysListTemp.remove(i);
                }
            }
        }
        Log.d("Size after remove", String.valueOf(workDaysListTemp.size()));

        return workDaysListTemp;
    }

    private void addRestWorkoutDays(ArrayList<WorkoutDays> workOutDaysList, String weeks) {
        // Refills the existing list object rather than assigning a new one, so holders of
        // finalWorkOutDays see the new days.
        finalWorkOutDays.clear();
        finalWorkOutDays.addAll(workOutDaysList);
        Log.d("Size of workout days", String.valueOf(finalWorkOutDays.size()));
        Collections.sort(finalWorkOutDays, WorkoutDays.SORT_BY_WEEK);
        saveWorkoutData(finalWorkOutDays);
    }

    /**
     * Binds a new adapter with fresh completion records and the current workout id, then moves to
     * the first unfinished day. The getActivity check skips binding when the fragment is detached,
     * but the position step still runs.
     */
    private void setUpSchedule(ArrayList<WorkoutDays> workOutDays) {
        if (!hasPermissions(getActivity(), PERMISSIONS)) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_ALL);
        }

        // mCustomProgressDialog is never assigned in this class, so this dismiss only runs if
        // something else sets the field.
        if (mCustomProgressDialog != null)
            mCustomProgressDialog.dismissDialog();

        ArrayList<WorkoutCompletedData> completedData = Utility.getCompletedWorkoutData();

        AppLogger.Logger.verbose(TAG, "completed:" + completedData);

        if (getActivity() != null) {
            MySchedulePageAdapter mySchedulePageAdapter = new MySchedulePageAdapter(getActivity(), workOutDays, this, completedData, getCurrentWorkoutId(completedData));
            schedulePager.setAdapter(mySchedulePageAdapter);
            schedulePager.addOnPageChangeListener(this);
        }
        setCurrentDayWorkoutComplete(completedData);
    }

    /**
     * The pager moves to the first record that is unfinished and not a rest day. For [done, rest
     * marked "No", "No"], the rest day is passed over and the position is 2. When all records are
     * done, the position equals the record count.
     */
    private void setCurrentDayWorkoutComplete(ArrayList<WorkoutCompletedData> completedData) {
        int currentPosition = 0;
        createCompletedWorkoutArray(completedData);
        for (WorkoutCompletedData workoutCompletedData : completedData) {
            if (workoutCompletedData.getWorkoutComplete().equalsIgnoreCase("No") && !workoutCompletedData.getLabel().toLowerCase().contains("rest")) {
                break;
            }
            currentPosition++;
        }

        schedulePager.setCurrentItem(currentPosition, true);
        CurvyAndCutApplication.getInstance().setComeFromHome(false);
        updateDayComplete(completedWorkoutOnDate);
    }

    private void createCompletedWorkoutArray(ArrayList<WorkoutCompletedData> completedData) {
        for (final WorkoutCompletedData obj : completedData) {
            // Only an exact "Yes" counts as finished here, while the "No" checks elsewhere ignore
            // case.
            if (obj.getWorkoutComplete().equals("Yes") && !obj.getLabel().toLowerCase().contains("rest")) {
                completedWorkoutOnDate.add(obj);
            }
        }
    }

    /**
     * Marks a goal slot once when any finished record carries today's date in the format
     * Utility.getCurrentDate() returns.
     */
    private void updateDayComplete(List<WorkoutCompletedData> completedWorkoutOnDate) {
        for (final WorkoutCompletedData obj : completedWorkoutOnDate) {
            if (obj.getDateWithYear().equals(Utility.getCurrentDate())) {
                updateWorkoutArray(obj.getDateWithYear());
                break;
            }
        }
    }

    /**
     * Scans the goal slots in order. A finished slot dated today stops the scan, since today is
     * already counted; otherwise the first unfinished slot is marked with the date. Slots [done
     * yesterday, open, open] mark index 1, while [done today, open] stays unchanged. The array is
     * saved back either way.
     */
    private void updateWorkoutArray(String dateWithYear) {
        List<WorkoutCompletedModel> mWorkoutModelArray = mPreferencesUtil.getPreferencesStoryArray(KEY_STORE_WORKOUT_ARRAY);
        //check if workout array contains today's complete workout, if exist then return else update array
        for (int i = 0; i < mWorkoutModelArray.size(); i++) {
            if (mWorkoutModelArray.get(i).ismIsComplated() && mWorkoutModelArray.get(i).getDate().equals(Utility.getCurrentDate())) {
                break;
            } else {
                if (!mWorkoutModelArray.get(i).ismIsComplated()) {
                    WorkoutCompletedModel obj = mWorkoutModelArray.get(i);
                    obj.setmIsComplated(true);
                    obj.setDate(dateWithYear);
                    mWorkoutModelArray.set(i, obj);
                    break;
                }
            }
        }
        //then update array
        mPreferencesUtil.savePreferencesStoryArray(KEY_STORE_WORKOUT_ARRAY, mWorkoutModelArray);
    }

    /**
     * Returns the id of the first unfinished non-rest record, falling back to the first record's
     * id. An empty list throws at get(0).
     */
    private String getCurrentWorkoutId(ArrayList<WorkoutCompletedData> completedWorkouts) {
        String id = completedWorkouts.get(0).get_id();
        for (WorkoutCompletedData data : completedWorkouts) {
            if (data.getWorkoutComplete().equals("No") && !data.getLabel().toLowerCase().contains("rest")) {
                id = data.get_id();
                break;
            }
        }
        return id;
    }


    @Override
    public void onResult(String serviceResponse, int requestCode) {
        if (Utility.debug) {
            Log.e("jordan result", serviceResponse);
        }
        // the trainer login response carries the token
        if (requestCode != LOGIN_TRAINER) {
            Log.e(TAG, serviceResponse);
        }
        if (requestCode == LOGIN_TRAINER) {
            if (!TextUtils.isEmpty(serviceResponse)) {
                try {
                    JSONObject jsonObj = new JSONObject(serviceResponse);
                    if (jsonObj.has("success")) {
                        boolean success = jsonObj.getBoolean("success");
                        if (success) {
                            PreferenceConnector.writeString("trainer_token", jsonObj.getString("token"), getActivity());
                            setUpData();
                        }
                    }
                } catch (JSONException e) {
                    if (Utility.debug) {
                        Log.e(TAG, "::::" + e.getMessage());
                    }
                }


            }
        } else if (requestCode == GET_MY_SCHEDULE) {
            try {
                if (!TextUtils.isEmpty(serviceResponse)) {
                    JSONObject jsonObj = new JSONObject(serviceResponse);
                    if (jsonObj.has("success")) {
                        boolean success = jsonObj.getBoolean("success");
                        if (success) {
                            //set modified date.
                            if (jsonObj.has("plan")) {
                                JSONObject objPlan = jsonObj.getJSONObject("plan");
                                if (objPlan.has("modified_date")) {
                                    PreferenceConnector.writeString("modified_date", objPlan.getString("modified_date"), getActivity());
                                }
                            }
                            PreferenceConnector.writeString("my_schedule", serviceResponse, getActivity());
                            setUpData();

                        } else {
                            String errorMsg = jsonObj.getString("error");
                            if (errorMsg.equalsIgnoreCase("Unauthorize")) {
                                loginTrainer();
                            } else {
                                Utility.showSnackbarfragment(getActivity(), mRootLayout, errorMsg);
                            }

                        }
                    }
                }
            } catch (Exception e) {
                if (Utility.debug) {
                    Log.e(TAG, e.getMessage());
                }
            }

        } else if (requestCode == UPDATE_DATA) {
            if (!TextUtils.isEmpty(serviceResponse)) {
                try {
                    JSONObject objData = new JSONObject(serviceResponse);
                    if (objData.has("success")) {
                        boolean success = objData.getBoolean("success");
                        boolean isChanged = false;
                        if (objData.has("changed")) {
                            isChanged = objData.getBoolean("changed");
                        }
                        if (success && isChanged) {
                            getMyScheduleData();
                        } else {
                            setUpData();

                        }

                    }
                } catch (JSONException e) {
                    if (Utility.debug) {
                        Log.e(TAG, "::::" + e.getMessage());
                    }
                }


            }
        } else if (requestCode == SAVE_DATA) {
            // the saved user, with the plan's days, is what the schedule reloads from
            try {
                // Copies the active plan's "savedData_" and "savedFavorites_" values into the
                // user's generic fields, with optString giving "" when absent. The stored
                // "user_data" then feeds saveWorkoutData through setData.
                JSONObject userObj = new JSONObject(serviceResponse).getJSONObject("user");
                JSONObject profile = userObj.getJSONObject("profile");
                User user = new Gson().fromJson(userObj.toString(), User.class);
                user.getProfile().setSavedData(profile.optString("savedData_" + Utility.getActivePlanKey(getActivity())));
                user.getProfile().setSavedFavorites(profile.optString("savedFavorites_" + Utility.getActivePlanKey(getActivity())));
                PreferenceConnector.writeString("user_data", new Gson().toJson(user), getActivity());
                setData();
            } catch (JSONException e) {
                Log.e(TAG, "::::" + e.getMessage());
            }
        }
    }

    @Override
    public void onError(String error, int requestCode) {
        if (Utility.debug) {
            Log.e(TAG, ":::" + error);
        }
        // if the update check fails, fall back to the locally saved schedule
        if (requestCode == UPDATE_DATA) {
            setUpData();
        } else {
            Utility.showSnackbarfragment(getActivity(), mRootLayout, TextUtils.isEmpty(error) ? getString(R.string.server_error) : error);
        }
    }

    /**
     * Every exception code reports no internet, whatever the exception text.
     */
    @Override
    public void onException(String exception, int requestCode) {
        if (Utility.debug) {
            Log.e(TAG, ":::" + exception);
        }
        Utility.showSnackbarfragment(getActivity(), mRootLayout, getResources().getString(R.string.noInternet));
    }


    /**
     * Casts the host to HomeActivity, so this fragment needs that host. Position indexes
     * finalWorkOutDays, which is the list the adapter was built from.
     */
    @Override
    public void onPageSelected(int position) {
        CurvyAndCutApplication.getInstance().setComeFromHome(false);

        ((HomeActivity) getActivity()).setTopNavigationBar(finalWorkOutDays.get(position).getWeekday());

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    /**
     * Marks the day as the active workout in Utility and the application. An already-started day
     * shows the repeat dialog; a new one logs the start and opens OverviewActivity with a slide-in
     * animation.
     */
    @Override
    public void onStartWorkoutClick(WorkoutDays obj, boolean isNew, int position, ArrayList<WorkoutDays.Workout.Children.WorkoutChild.MainEquipments> mEquipments) {
        Utility.ACTIVE_WORKOUT_COMPLETED = obj;
        Utility.IS_ACTIVE_WORKOUT_COMPLETED = true;
        Utility.IS_ACTIVE_WORKOUT_SKIPPED = false;
        CurvyAndCutApplication.getInstance().setSelectedWorkout(obj);
        String selectedEquipments = "";
        if (mEquipments.size() > 0) {
            for (int i = 0; i < mEquipments.size(); i++) {
                selectedEquipments += " , " + mEquipments.get(i).getLabel();

            }
            selectedEquipments.substring(2);
        }
        if (!isNew) {
            Utility.showRepeatAlertDialog(getActivity(), getString(R.string.start_workout), getString(R.string.repeat_workout_msg), obj, false, true);
            AppMethods.startWorkoutHome("Start Workout (Home)", PreferenceConnector.readString("plan_name_new", "", getActivity()), obj.getWeekday(), obj.getWeek(), obj.getLabel(), "Yes", "", "", getselectedWorkoutEquipment(obj).toString());
        } else {
            AppMethods.startWorkoutHome("Start Workout (Home)", PreferenceConnector.readString("plan_name_new", "", getActivity()), obj.getLabel(), obj.getWeekday(), obj.getWeek(), "No", "", "", getselectedWorkoutEquipment(obj).toString());
            startActivity(new Intent(getActivity(), OverviewActivity.class));
            getActivity().overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);

        }

    }

    /**
     * Flattens main equipment across every child group of the day's workout, keeping each label
     * once in first-seen order: [Bands, Mat, Bands] gives [Bands, Mat]. It calls getWorkout()
     * unguarded, so the day must have a workout.
     */
    public ArrayList<String> getselectedWorkoutEquipment(WorkoutDays workoutDays) {

        ArrayList<String> selectedEquipments = new ArrayList<>();
        List<WorkoutDays.Workout.Children> childWorkouts = workoutDays.getWorkout().getChildren();
        List<WorkoutDays.Workout.Children.WorkoutChild.MainEquipments> getMainEquipments = new ArrayList<>();

        if (childWorkouts != null) {
            for (int i = 0; i < childWorkouts.size(); i++) {
                for (int j = 0; j < childWorkouts.get(i).getChildren().size(); j++) {

                    if (childWorkouts.get(i).getChildren().get(j).getMain_equipments() != null)
                        getMainEquipments.addAll(childWorkouts.get(i).getChildren().get(j).getMain_equipments());

                }
            }
        }
        if (getMainEquipments.size() > 0) {
            for (int i = 0; i < getMainEquipments.size(); i++) {
                if (!selectedEquipments.contains(getMainEquipments.get(i).getLabel())) {
                    selectedEquipments.add(getMainEquipments.get(i).getLabel());
                }

            }
        }
        return selectedEquipments;
    }

    @Override
    public void onPreviewWorkoutClick(WorkoutDays obj, boolean isNew) {

    }

    /**
     * The day is stored as the application's selected workout before the repeat dialog opens.
     */
    @Override
    public void onRepeatWorkoutClick(WorkoutDays obj, int arg) {
        CurvyAndCutApplication.getInstance().setSelectedWorkout(obj);
        Utility.showRepeatAlertDialog(getActivity(), getString(R.string.start_workout), getString(R.string.repeat_workout_msg), obj, false, true);
    }

    /**
     * Setting selectedWorkout here means the next progress save reports the skipped day as the
     * last workout.
     */
    @Override
    public void onSkipWorkoutClick(WorkoutDays workoutDays) {
        selectedWorkout = workoutDays;
        ArrayList<String> selectedEquipments = getselectedWorkoutEquipment(workoutDays);
        AppMethods.skipCircuit(PreferenceConnector.readString("plan_name_new", "", getActivity()), workoutDays.getWeek(), workoutDays.getWeekday(), selectedEquipments.toString());
        Utility.showSkipAlertDialog(getActivity(), getString(R.string.skip_title), getString(R.string.skip_msg), workoutDays, true, false);
    }

    @Override
    public void onSkipRestWorkoutClick(WorkoutDays workoutDay) {
        // Advances one page from the current item.
        int item = getItem(+1);
        schedulePager.setCurrentItem(item, true);
    }

    @Override
    public void onNextClick(int currentPosition) {
        schedulePager.setCurrentItem(currentPosition + 1);
    }

    @Override
    public void onPreviousClick(int currentPosition) {
        schedulePager.setCurrentItem(currentPosition - 1);
    }

    private int getItem(int i) {
        return schedulePager.getCurrentItem() + i;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Positions 0 and 1 open their screens on top. Position 2 restarts HomeActivity with a
     * "workout_progress" extra and finishes the whole task. Position 3 opens the tour.
     */
    @Override
    public void onImageClick(int currentPosition) {
        if (currentPosition == 0) {
            startActivity(new Intent(getActivity(), NutritionandMacrosActivity.class));
        } else if (currentPosition == 1) {
            startActivity(new Intent(getActivity(), CommunityHomeTabActivity.class));
        } else if (currentPosition == 2) {
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("workout_progress", "workout_progress");
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().finishAffinity();

        } else if (currentPosition == 3) {
            Intent intent = new Intent(getActivity(), BoothCampTourActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked; a denial there shows the image permission message.
        if (requestCode == PERMISSION_ALL) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Utility.showSnackbarfragment(getActivity(), getActivity().findViewById(R.id.my_schedule_layout), getString(R.string.images_permission_error_msg));

            }
        }
    }

    // Check permissions
    public static boolean hasPermissions(Context context, String... permissions) {
        // Below API 23, or with a null context or array, this reports true. Otherwise the first
        // permission not granted gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The isEmpty check is needed because hasCompletedAllWorkout returns true for an empty list.
     * Once every slot is finished, the goal, the slots and the day count are cleared. The
     * setDaysGoal call that follows then shows nothing, since "goal" is empty.
     */
    private void checkLocalGoal() {
        if (!mPreferencesUtil.getPreferencesStoryArray(KEY_STORE_WORKOUT_ARRAY).isEmpty() && hasCompletedAllWorkout(mPreferencesUtil.getPreferencesStoryArray(KEY_STORE_WORKOUT_ARRAY))) {
            mPreferencesUtil.clearPreferences(KEY_STORE_WORKOUT_ARRAY);
            PreferenceConnector.writeString("goal", "", getActivity());
            mPreferencesUtil.clearPreferences("no_of_days");
            hideAllWorkoutDay();
            if (getActivity() != null) {
                Utility.showSuccessDialog(getActivity(), "WORKOUT", "You Have Successfully Completed your Goal!");
            }
        }
        setDaysGoal();
    }

    /**
     * Index i gets the label i+1, with "day" for the first entry only: "1 day", "2 days" … "7
     * days".
     */
    private void createWeekArray() {
        int temp = 0;
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                temp = i + 1;
                mWeekDays[i] = String.valueOf(temp) + " day";
            } else {
                temp = i + 1;
                mWeekDays[i] = String.valueOf(temp) + " days";
                if (i == 7) break;
            }
        }
    }

    /**
     * The wheel lists all seven labels and starts at index 0, so confirming without scrolling
     * picks "1 day".
     */
    private void setGoalWheelItems() {
        mGoalWheel.setViewAdapter(new WheelViewAdapter(getActivity(), mWeekDays, 0, mWeekDays.length));
        mGoalWheel.setCurrentItem(0);
        mGoalWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldPosition, int newPosition) {
                //Save the last position
                mLastGoalPosition = newPosition;
            }
        });
    }

    /**
     * Confirming stores the number before the space ("3 days" gives "3") as "goal", the full label
     * as "no_of_days" and today as the start. It then refreshes the circle and resets the slot
     * array to that many unfinished slots, discarding earlier progress.
     */
    private void setListener() {
        mTvSelectGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.slideDown(getActivity(), mRlBottomGoal);
                PreferenceConnector.writeString("goal", mWeekDays[mLastGoalPosition].toString().split(" ")[0], getActivity());
                mPreferencesUtil.savePreferences("no_of_days", mWeekDays[mLastGoalPosition]);
                PreferenceConnector.writeString("goal_starting_date", Utility.getCurrentDate(), getActivity());
                setDaysGoal();
                saveSelectedWorkoutGoal(Integer.parseInt(PreferenceConnector.readString("goal", "", getActivity())));
            }
        });
    }

    /**
     * Does nothing while "goal" is empty, leaving the hint visible. "1" gets the singular wording.
     */
    public void setDaysGoal() {
        AppLogger.Logger.verbose(TAG, "selected no of day:" + PreferenceConnector.readString("goal", "", getActivity()));

        if (!TextUtils.isEmpty(PreferenceConnector.readString("goal", "", getActivity()))) {
            circle_ll.setVisibility(View.VISIBLE);
            hint_text_ll.setVisibility(View.GONE);
            String noOfDays = PreferenceConnector.readString("goal", "", getActivity());

            if (noOfDays.equalsIgnoreCase("1")) {
                goal_text.setText("Workout " + noOfDays + " day this week");
            } else {
                goal_text.setText("Workout " + noOfDays + " days this week");
            }

            showWeekGoal(noOfDays);
        }
    }

    /**
     * Creates days_number unfinished slots; 0 gives an empty list, which checkLocalGoal treats as
     * no goal.
     */
    private void saveSelectedWorkoutGoal(int days_number) {
        List<WorkoutCompletedModel> mWorkoutModelArray = new ArrayList<>();
        // Add (No_of_days) set of data in array list
        for (int i = 0; i < days_number; i++) {
            mWorkoutModelArray.add(new WorkoutCompletedModel(false));
        }

        // Save the array in preferences
        mPreferencesUtil.savePreferencesStoryArray(KEY_STORE_WORKOUT_ARRAY, mWorkoutModelArray);

    }

    private void hideAllWorkoutDay() {
        text_one.setVisibility(View.GONE);
        text_two.setVisibility(View.GONE);
        text_three.setVisibility(View.GONE);
        text_four.setVisibility(View.GONE);
        text_five.setVisibility(View.GONE);
        text_six.setVisibility(View.GONE);
        text_seven.setVisibility(View.GONE);
    }

    /**
     * Shows the first N day indicators for "1" to "7" and hides the rest; any other value changes
     * nothing.
     */
    private void showWeekGoal(String selectedWorkout) {
        switch (selectedWorkout) {
            case "1":
                text_one.setVisibility(View.VISIBLE);
                text_two.setVisibility(View.GONE);
                text_three.setVisibility(View.GONE);
                text_four.setVisibility(View.GONE);
                text_five.setVisibility(View.GONE);
                text_six.setVisibility(View.GONE);
                text_seven.setVisibility(View.GONE);
                break;

            case "2":
                text_one.setVisibility(View.VISIBLE);
                text_two.setVisibility(View.VISIBLE);
                text_three.setVisibility(View.GONE);
                text_four.setVisibility(View.GONE);
                text_five.setVisibility(View.GONE);
                text_six.setVisibility(View.GONE);
                text_seven.setVisibility(View.GONE);
                break;

            case "3":
                text_one.setVisibility(View.VISIBLE);
                text_two.setVisibility(View.VISIBLE);
                text_three.setVisibility(View.VISIBLE);
                text_four.setVisibility(View.GONE);
                text_five.setVisibility(View.GONE);
                text_six.setVisibility(View.GONE);
                text_seven.setVisibility(View.GONE);
                break;

            case "4":
                text_one.setVisibility(View.VISIBLE);
                text_two.setVisibility(View.VISIBLE);
                text_three.setVisibility(View.VISIBLE);
                text_four.setVisibility(View.VISIBLE);
                text_five.setVisibility(View.GONE);
                text_six.setVisibility(View.GONE);
                text_seven.setVisibility(View.GONE);
                break;

            case "5":
                text_one.setVisibility(View.VISIBLE);
                text_two.setVisibility(View.VISIBLE);
                text_three.setVisibility(View.VISIBLE);
                text_four.setVisibility(View.VISIBLE);
                text_five.setVisibility(View.VISIBLE);
                text_six.setVisibility(View.GONE);
                text_seven.setVisibility(View.GONE);
                break;

            case "6":
                text_one.setVisibility(View.VISIBLE);
                text_two.setVisibility(View.VISIBLE);
                text_three.setVisibility(View.VISIBLE);
                text_four.setVisibility(View.VISIBLE);
                text_five.setVisibility(View.VISIBLE);
                text_six.setVisibility(View.VISIBLE);
                text_seven.setVisibility(View.GONE);
                break;

            case "7":
                text_one.setVisibility(View.VISIBLE);
                text_two.setVisibility(View.VISIBLE);
                text_three.setVisibility(View.VISIBLE);
                text_four.setVisibility(View.VISIBLE);
                text_five.setVisibility(View.VISIBLE);
                text_six.setVisibility(View.VISIBLE);
                text_seven.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * An empty list returns true, since no slot is unfinished.
     */
    public boolean hasCompletedAllWorkout(List<WorkoutCompletedModel> mWorkoutModelArray) {
        for (int i = 0; i < mWorkoutModelArray.size(); i++) {
            if (!mWorkoutModelArray.get(i).ismIsComplated())
                return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so a recreated view registers again
        // without a double registration.
        bus.unregister(this);
    }

    private void setBottomRecyclerViewList() {
        // The list is laid out vertically, one entry per item in imagesData, with taps reported
        // back to onImageClick.
        RecyclerView homeImageList = getView().findViewById(R.id.home_image_list);
        homeImageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeImageList.setAdapter(new HomeImageScreenAdapter(getActivity(), imagesData, this));
    }
}
