/*
 * Runs a guided workout. It walks the selected workout's circuits in order. Each circuit's
 * exercises with a video become swipeable pages that show a reps label or a countdown, and a
 * circuit with no video goes to a cardio screen. Page moves go through exerciseManager. Set and
 * circuit moves go through selectedWorkoutMoveMevementManager and repeatManager, which rebuild the
 * pages via selectedCircuitsTrackManger, selectWorkoutTrackManager and videoAdapterImplementation.
 * Fields shared by all these paths hold the current circuit, page, set counter, countdown and
 * player. The rest, circuit-complete and cardio screens report back through onActivityResult with
 * a movement code, and favourites and completed-workout data are pushed to the profile endpoint,
 * with onResult storing the user that comes back.
 */
package com.zenromex.CurvyCut.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.adapters.MyPagerAdapter;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.AppMethods;
import com.zenromex.CurvyCut.apphelper.BottomViewHandler;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.CountDownTimerHelper;
import com.zenromex.CurvyCut.apphelper.OnSwipeTouchListener;
import com.zenromex.CurvyCut.apphelper.PreferencesUtil;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.apphelper.exoplayer.ExoPlayerManager;
import com.zenromex.CurvyCut.apphelper.exoplayer.PlayerCallBack;
import com.zenromex.CurvyCut.customviews.CustomViewPager;
import com.zenromex.CurvyCut.customviews.WorkoutCircleProgressBar;
import com.zenromex.CurvyCut.dialog.BackPressDialog1;
import com.zenromex.CurvyCut.dialog.BackPressDialogInteractor;
import com.zenromex.CurvyCut.dialog.QuitWorkoutDialog;
import com.zenromex.CurvyCut.events.StartFlowEvent;
import com.zenromex.CurvyCut.interactor.EquipmentDialogInteractor;
import com.zenromex.CurvyCut.interactor.RealmCallBack;
import com.zenromex.CurvyCut.interfaces.ServiceResponseCallback;
import com.zenromex.CurvyCut.modelclass.User;
import com.zenromex.CurvyCut.modelclass.VideoHelperBean;
import com.zenromex.CurvyCut.modelclass.WorkoutCompleted;
import com.zenromex.CurvyCut.modelclass.WorkoutCompletedData;
import com.zenromex.CurvyCut.modelclass.WorkoutDays;
import com.zenromex.CurvyCut.modelclass.WorkoutDays.Workout;
import com.zenromex.CurvyCut.modelclass.WorkoutDays.Workout.BodyTypes;
import com.zenromex.CurvyCut.modelclass.WorkoutDays.Workout.Children.WorkoutChild;
import com.zenromex.CurvyCut.modelclass.WorkoutDays.Workout.Children.WorkoutChild.MainEquipments;
import com.zenromex.CurvyCut.new_features.presentor.CompleteWorkoutPlanPresenter;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;
import com.zenromex.CurvyCut.webservice.VolleyServiceHandler;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CacheListener for the video caching proxy, ServiceResponseCallback so Volley replies
 * come back through onResult, onError and onException with their request code, and
 * EquipmentDialogInteractor so the equipment sheet can also be opened through openDialog.
 */
public class WorkoutActivity extends BaseActivity implements CacheListener, ServiceResponseCallback, EquipmentDialogInteractor {

    public static final String TAG = WorkoutActivity.class.getSimpleName();

    /**
     * Request codes given to callVolleyWebservice. onResult uses them to tell a favourites upload
     * (SAVE_FAV) from a completed-workout upload (SAVE_DATA), since both go to the same profile
     * endpoint.
     */
    private static final int SAVE_FAV = 1425;
    private static final int SAVE_DATA = 289832;
    /**
     * Preference key whose boolean becomes true once the workout coach marks have been shown, so
     * showCoachMark skips them on every later visit.
     */
    public static final String WORKOUT_COACHMARK_KEY = "workout_coachmark_ey";
    /**
     * Static, so it outlives this activity instance. skipCircuit sets it, and both quit paths send
     * it as the skipped-circuit answer together with the elapsed time.
     */
    public static boolean isSkipped = false;

    String PlanName;

    /**
     * Movement codes shared by exerciseManager, selectedWorkoutMoveMevementManager and the result
     * intents, which carry one of them in the "movement" extra. A missing extra reads as 6, which
     * matches none of them.
     */
    private final int initMovement = 0;
    private final int backWordMovement = 1;
    private final int nextMovement = 2;
    private final int finishMovement = 3;
    private final int repeatMovement = 4;
    /**
     * Request codes for startActivityForResult. CIRCUIT_REST covers the rest and cardio screens
     * and CIRCUIT_Complete the circuit-complete screen; onActivityResult switches on them.
     */
    private final int CIRCUIT_REST = 11;
    private final int CIRCUIT_Complete = 12;
    @BindView(R.id.headerText_ex_name)
    protected TextView headerTextExName;
    @BindView(R.id.tipsText)
    protected TextView tipsText;
    @BindView(R.id.bottomIcon)
    protected ImageView bottomIcon;
    @BindView(R.id.bottomView)
    protected ScrollView bottomView;
    @BindView(R.id.activity_start_workout)
    protected LinearLayout activityStartWorkout;
    private PreferencesUtil mPreferencesUtil;
    @BindView(R.id.video_pager)
    protected CustomViewPager videoPager;

    @BindView(R.id.nonfav_button)
    protected ImageView nonfav_button;
    @BindView(R.id.fav_button)
    protected ImageView fav_button;
    @BindView(R.id.btn_overview)
    protected ImageView btn_overview;
    @BindView(R.id.topbarLayout)
    protected LinearLayout topbarLayout;
    MediaPlayer mp;
    /**
     * isVideoPause is set in onStop and cleared whenever a child screen opens or returns.
     * isPausedOnLeave records whether playback was running at onPause, so onResume knows whether
     * to toggle it back on.
     */
    private boolean isVideoPause = false;
    private boolean isPausedOnLeave = false;
    private BottomViewHandler bottomViewHandler;
    /**
     * timerHelper holds the exercise countdown and gapTimer the four-second lead-in. Each keeps at
     * most one CountDownTimer, which is replaced by cancelling and restarting.
     */
    private CountDownTimerHelper timerHelper;
    private CountDownTimerHelper gapTimer;
    private WorkoutDays selectedWorkout;
    private Workout workout;
    /**
     * Position handed in by the exercise-library flow and passed on to the circuit-complete
     * screen, which may send back a new one that refreshExercise then loads.
     */
    private int exercisePosition;
    private MyPagerAdapter mVideoAdapter;
    /**
     * Labels of the next and current circuit, filled just before the rest, cardio or
     * circuit-complete screen is opened and passed to it as extras.
     */
    private String NextCircuitNAme = "";
    private String CIRCUITNAME = "";
    boolean isFirstTime = false;
    private VolleyServiceHandler mVolleyServiceHandler;
    private ConnectionCheck mConnectionCheck;
    /**
     * Index of the current circuit in circuitList. The set counter runs from 1 up to
     * selectedCircuitTotalSets, which repeatManager reads from the circuit's sets field whenever a
     * circuit is loaded.
     */
    private int selectedCircuitPosition = 0;
    private int selectedCircuitTotalSets = 1;
    private int selectedCircuitCounterSets = 1;
    /**
     * Current and previous pager page. onPageSelected uses the previous one to save that page's
     * play state and position before it switches.
     */
    private int selectedExercisePosition = 0;
    private int selectedExerciseLastPosition = 0;
    private Boolean isOrientationPortrait = false;
    private String currentVideoExercisePath = "";
    /**
     * circuitList holds every circuit of the workout, workoutsList the exercises of the current
     * circuit, and videoExerciseList only those exercises with a video, one pager page each.
     */
    private ArrayList<WorkoutDays.Workout.Children> circuitList = new ArrayList<>();
    private ArrayList<WorkoutChild> workoutsList = new ArrayList<>();
    private ArrayList<WorkoutChild> videoExerciseList = new ArrayList<>();
    /**
     * Page views and their helper beans, with the same index as videoExerciseList. They are
     * rebuilt by resetVideosList and createVideoHolders for every circuit or set that is shown.
     */
    private ArrayList<ViewGroup> mViewList = new ArrayList<>();
    private ArrayList<VideoHelperBean> mVideoHelperBeanList = new ArrayList<>();
    /**
     * Milliseconds left on the running countdown, updated on each tick. Pausing and resuming
     * restart from this value rather than from the full exercise time.
     */
    private long remainingTime = 0;
    private int progressCounter = 0;
    private boolean isSampleWorkout = false;
    private boolean isExerciseLibWorkout = false;
    EventBus bus = EventBus.getDefault();
    int TotalExc = 0;
    int currExc = 1;
    private boolean isTimerVisible = false;
    /**
     * Holder of the page that the countdown and most controls act on. createVideoHolders points it
     * at each new page in turn, and startVideo then points it at the page being played.
     */
    private WorkoutActivity.VideoViewHolder mainholder;
    /**
     * URL last passed to startVideo; rl_main_workout replays it after an alternate video has been
     * watched.
     */
    private String mainVideoURl = "";
    /**
     * Seconds elapsed on the current countdown, used as the value of both progress rings. It is
     * reset to zero on every page move.
     */
    public int timeCounter = 0;
    private int progressGapCounter = 0;
    /**
     * isTick becomes true once the circuit's last page is reached or its countdown finishes there,
     * which picks the done or next icon. isTimerRunning is true from a countdown's first tick
     * until it finishes.
     */
    Boolean isTick = false;
    Boolean isTimerRunning = false;
    /**
     * Static playback state per page, keyed by page index. It is shared by every instance of this
     * activity and recreated by resetVideosList before a circuit's pages are built.
     */
    static List<ExoPlayerManager> mVideoViewList;
    static List<MediaPlayer> mediaPlayerList;
    static Map<Integer, Integer> mCurrentPositions;
    static Map<Integer, Boolean> mIsPlaying;

    /**
     * Player for the page being shown. startVideo replaces it each time a page starts, and several
     * controls call it without a null check.
     */
    ExoPlayerManager exoPlayerManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_acitity);
        ButterKnife.bind(this);
        // Registered before showCoachMark so the StartFlowEvent that ends the coach marks is not
        // missed; onDestroy unregisters it.
        bus.register(this);
        // Only the very first page built while this flag is true hides its back arrow;
        // createVideoHolders clears the flag after that one use.
        isFirstTime = PreferenceConnector.readBoolean("isFirstTime", false, this);
        startTime = System.currentTimeMillis();
        Log.e("CUREENTNTTTIME", "" + startTime);
        selectedWorkout = CurvyAndCutApplication.getInstance().getSelectedWorkout();
        workout = selectedWorkout.getWorkout();
        mPreferencesUtil = CurvyAndCutApplication.getInstance().getPreferencesUtil();
        showCoachMark();
        // ConnectionCheck is a shared instance, set up with the application context rather than
        // this activity.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        // The plan name is kept only when the stored value is non-empty; skipCircuit passes it on
        // with the skip report.
        if (!TextUtils.isEmpty(PreferenceConnector.readString("plan_name_new", "", this))) {
            PlanName = PreferenceConnector.readString("plan_name_new", "", this);
        }
    }

    /**
     * On the first visit the coach marks are shown and the flag is stored at once, and the flow
     * then waits for onFinishCoaches. On later visits it goes straight to startFlowAfterCoachMark.
     */
    private void showCoachMark() {
        if (!mPreferencesUtil.getPreferencesBoolean(WORKOUT_COACHMARK_KEY)) {
            showCoachMarks("workout", this);
            mPreferencesUtil.savePreferencesBoolean(WORKOUT_COACHMARK_KEY, true);
        } else {
            startFlowAfterCoachMark();
        }
    }

    /**
     * Delivered on the main thread, because init touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishCoaches(StartFlowEvent startFlowEvent) {
        startFlowAfterCoachMark();
    }

    public void startFlowAfterCoachMark() {
        init();
    }

    /**
     * Sets up the helpers, loads the first circuit and attaches the page listener. If the workout
     * has no usable data it returns early and leaves the pager without an adapter; exerciseManager
     * checks for that before acting.
     */
    private void init() {
        // Keeps the display awake for the whole workout, since playback and countdowns run without
        // any touch.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mVolleyServiceHandler = new VolleyServiceHandler(this);
        selectedWorkout = CurvyAndCutApplication.getInstance().getSelectedWorkout();
        bottomViewHandler = new BottomViewHandler(bottomIcon, bottomView);
        timerHelper = new CountDownTimerHelper();
        gapTimer = new CountDownTimerHelper();
        // The helpers above are created even when this returns, so onPause, stopCountDownTimer and
        // refreshTip later find them non-null.
        if (isSelectedWorkoutEmpty(selectedWorkout)) {
            return;
        }
        if (getIntent() != null) {
            // Sample and exercise-library workouts are flagged from the launching intent. Both
            // stop favourites from being stored, and the library flow also hides the favourite
            // buttons.
            isSampleWorkout = getIntent().getBooleanExtra("sample_workout", false);
            isExerciseLibWorkout = getIntent().getBooleanExtra("exercise_workout", false);
            exercisePosition = getIntent().getIntExtra("exercise_workout_position", 0);
        }
        selectedWorkoutManager(selectedWorkout);
        if (isExerciseLibWorkout) {
            nonfav_button.setVisibility(View.GONE);
            fav_button.setVisibility(View.GONE);
        } else {
            setSaveFav();
        }
        setupVideoPagerListener();
    }

    /**
     * Checks the workout, then its details, then its circuit list. It shows a snackbar for the
     * first missing level and returns true; when all three are present it returns false.
     */
    private boolean isSelectedWorkoutEmpty(WorkoutDays selectedWorkout) {
        if (selectedWorkout == null) {
            Utility.showSnackbar(WorkoutActivity.this, findViewById(R.id.activity_start_workout), "No data found!");
            return true;
        }

        if (selectedWorkout.getWorkout() == null) {
            Utility.showSnackbar(WorkoutActivity.this, findViewById(R.id.activity_start_workout), "No workout details found!");
            return true;
        }

        if (selectedWorkout.getWorkout().getChildren() == null) {
            Utility.showSnackbar(WorkoutActivity.this, findViewById(R.id.activity_start_workout), "No circuit details found!");
            return true;
        }
        return false;
    }

    /**
     * Looks up the locally stored record with this workout's _id and shows the filled or the empty
     * heart to match its favourite flag. With no record, both buttons keep their layout
     * visibility.
     */
    private void setSaveFav() {
        WorkoutCompletedData workoutCompletedData = Realm.getDefaultInstance().where(WorkoutCompletedData.class).findAll().where().equalTo("_id", selectedWorkout.get_id()).findFirst();
        if (workoutCompletedData != null) {
            fav_button.setVisibility(workoutCompletedData.isFavourtie() ? View.VISIBLE : View.GONE);
            nonfav_button.setVisibility(workoutCompletedData.isFavourtie() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Appends all circuits and loads the current one through the init movement. refreshExercise
     * replaces circuitList before calling this, because addAll would otherwise stack a second copy
     * of the circuits.
     */
    private void selectedWorkoutManager(WorkoutDays selectedWorkout) {
        circuitList.addAll(selectedWorkout.getWorkout().getChildren());
        AppLogger.Logger.verbose(TAG, "next:" + circuitList.size());
        selectedWorkoutMoveMevementManager(initMovement);
    }

    /**
     * Decides circuit and set moves. With more than one set, a forward move on an unfinished set
     * becomes a repeat and bumps the counter, and only a move on the final set, or on a single-set
     * circuit, loads the target circuit's set count through repeatManager. Example with sets "3":
     * next on set 1 repeats as set 2, next on set 2 repeats as set 3, and next on set 3 moves on
     * with the counter back at 1.
     */
    private void selectedWorkoutMoveMevementManager(int movement) {
        if (movement != initMovement) {
            if (selectedCircuitTotalSets > 1) {
                if (selectedCircuitCounterSets == selectedCircuitTotalSets) {
                    repeatManager(movement);
                } else if (movement != backWordMovement && movement != repeatMovement) {
                    movement = repeatMovement;
                    selectedCircuitCounterSets += 1;
                }
            } else {
                repeatManager(movement);
            }
        }

        // The switch acts on the movement as possibly rewritten above, so a forward move on an
        // unfinished set lands in the repeat case and reloads the same circuit.
        switch (movement) {
            case initMovement:
                repeatManager(movement);
                selectedCircuitsTrackManger(selectedCircuitPosition);
                break;
            // Going back from the first circuit closes the screen. Otherwise the previous circuit
            // is loaded with its own set count, and shiftToLast lands on its last page and last
            // set.
            case backWordMovement:
                if (selectedCircuitPosition > 0) {
                    selectedCircuitPosition -= 1;
                    repeatManager(initMovement);
                    selectedCircuitsTrackManger(selectedCircuitPosition);
                    shiftToLast();
                } else {
                    finish();
                }
                break;
            // On the last circuit, repeatManager has already pushed selectedCircuitPosition past
            // the end, so this test fails and the completion screen opens.
            case nextMovement:
                if (selectedCircuitPosition < circuitList.size() - 1) {
                    selectedCircuitPosition += 1;
                    selectedCircuitsTrackManger(selectedCircuitPosition);
                } else {
                    openCompletedActivity();
                }
                break;
            case repeatMovement:
                selectedCircuitsTrackManger(selectedCircuitPosition);
                break;
        }
    }

    /**
     * Jumps to the final page and marks the counter as the last set, so stepping back into a
     * circuit resumes at its end. It acts only when mVideoViewList has entries, and any exception
     * closes the screen.
     */
    private void shiftToLast() {
        try {
            if(mVideoViewList.size()>0){
                videoPager.setCurrentItem(mVideoViewList.size()-1);
               selectedCircuitCounterSets = selectedCircuitTotalSets;
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Reads the set count of the circuit the move lands on: one back, one forward, or the current
     * one for init and repeat. It always resets the counter to 1. If the current index is already
     * past the list, the completion screen opens instead.
     */
    private void repeatManager(int movement) {
        int orignailSelectedCircuitPosition = selectedCircuitPosition;
        if (circuitList.size() > orignailSelectedCircuitPosition) {
            switch (movement) {
                case backWordMovement:
                    if (orignailSelectedCircuitPosition > 0) {
                        orignailSelectedCircuitPosition -= 1;
                    }
                    break;
                case nextMovement:
                    if (orignailSelectedCircuitPosition < circuitList.size() - 1) {
                        orignailSelectedCircuitPosition += 1;
                    } else {
                        selectedCircuitPosition += 1;
                    }
                    break;
            }

            String setsText;
            if (circuitList.get(orignailSelectedCircuitPosition).getSets() != null) {
                setsText = circuitList.get(orignailSelectedCircuitPosition).getSets();
            } else {
                setsText = "1";
            }

            // The counter restarts at 1 on every circuit load, including back moves; shiftToLast
            // raises it to the last set afterwards.
            selectedCircuitCounterSets = 1;

            if (!TextUtils.isEmpty(setsText)) {
                try {
                    // Values below 2 give a single set: "3" gives 3, while "0", "1" or a negative
                    // number give 1. Text that fails to parse also gives 1 through the catch.
                    selectedCircuitTotalSets = Integer.parseInt(setsText) > 1 ?
                            Integer.parseInt(setsText) : 1;

                } catch (Exception e) {
                    e.printStackTrace();
                    selectedCircuitTotalSets = 1;
                }
            } else {
                selectedCircuitTotalSets = 1;
            }
        } else {
            openCompletedActivity();
        }
    }

    /**
     * Refills workoutsList from the given circuit and clears videoExerciseList so
     * selectWorkoutTrackManager can rebuild it. The parameter hides the field of the same name.
     */
    private void selectedCircuitsTrackManger(int selectedCircuitPosition) {
        AppLogger.Logger.verbose(TAG, "selectedCircuitPosition" + selectedCircuitPosition);
        workoutsList.clear();
        videoExerciseList.clear();
        workoutsList.addAll(circuitList.get(selectedCircuitPosition).getChildren());
        AppLogger.Logger.verbose(TAG, "repeat:" + circuitList.get(selectedCircuitPosition).getChildren());
        selectWorkoutTrackManager();
    }

    /**
     * Keeps only the exercises with a video URL, in their order. A single such exercise is enough
     * for the video pager; a circuit with none goes to the cardio screen.
     */
    private void selectWorkoutTrackManager() {
        boolean isVideo = false;
        for (WorkoutChild mainWorkoutChild : workoutsList) {
            if (!TextUtils.isEmpty(mainWorkoutChild.getVideo())) {
                isVideo = true;
                videoExerciseList.add(mainWorkoutChild);
            }
        }
        if (isVideo) {
            videoAdapterImplementation();
        } else {
            openCardioActivity();
        }
    }

    /**
     * Starts the cardio screen for a circuit with no videos. It passes the first exercise's
     * minutes and tip, the circuit label, the next circuit's label ("complete" after the last one)
     * and a 1-based exercise position, and the result comes back under CIRCUIT_REST.
     */
    private void openCardioActivity() {
        AppLogger.Logger.verbose(TAG, "show value:" + selectedWorkout.getWorkout().getChildren());
        Intent intent = new Intent(WorkoutActivity.this, CardioActivity.class);
        // Index 0 requires the circuit to hold at least one exercise; that exercise's minutes
        // value becomes the cardio time.
        intent.putExtra("time", selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition).getChildren().get(0).getTime_in_minutes());
        intent.putExtra("exname", "");
        intent.putExtra("selectedCircuitPosition", selectedCircuitPosition);
        intent.putExtra("selectedExercisePosition", selectedExercisePosition + 1);

        AppLogger.Logger.verbose(TAG, "postion:" + selectedWorkout.getWorkout().getChildren().size());
        AppLogger.Logger.verbose(TAG, "postion:" + (selectedCircuitPosition + 1));
        if (selectedWorkout.getWorkout().getChildren() != null &&
                selectedWorkout.getWorkout().getChildren().size() > selectedCircuitPosition + 1) {
            NextCircuitNAme = selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getLabel();
        } else {
            NextCircuitNAme = "complete";
        }

        intent.putExtra("nextCircuit", NextCircuitNAme);
        intent.putExtra("circuitName", selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition).getLabel());
        if (selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition).getChildren() != null) {
            intent.putExtra("cardio_desc", selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition).getChildren().get(0).getTip());
        } else {
            intent.putExtra("cardio_desc", "");
        }

        startActivityForResult(intent, CIRCUIT_REST);
        overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
    }

    /**
     * Rebuilds the pager for the current circuit and set. It resets the page state, releases the
     * previous player, builds one page per video exercise, and then starts page 0's tip, timer,
     * video and countdown. A ViewPager does not fire onPageSelected for the first page of a new
     * adapter, so page 0 has to be started here.
     */
    public void videoAdapterImplementation() {
        resetVideosList();

        if (exoPlayerManager != null) {
            exoPlayerManager.releasePlayers();
        }

        if (videoExerciseList.size() > 0) {
            createVideoHolders(videoExerciseList);

            mVideoAdapter = new MyPagerAdapter(WorkoutActivity.this, mViewList);
            videoPager.setAdapter(mVideoAdapter);

            // refreshTimer runs before the video and countdown start so that timerHelper's
            // position and remainingTime describe page 0. The countdown length comes from the
            // helper bean; for a reps exercise it is 0, and startCountDownTimer returns at once.
            refreshTip(0);
            refreshTimer(0);
            VideoHelperBean helperBean = mVideoHelperBeanList.get(0);
            startVideo(helperBean.getVideoUrl(), helperBean.getHolder().simplaExoPlayerview, null, helperBean.getHolder(), helperBean.isTimer(), helperBean.getLongTimeINSec(), helperBean.getVideoExercisePosition());
            startCountDownTimer(helperBean.getLongTimeINSec(), helperBean.getHolder());
            bottomViewHandler.clickEvents();
            if (mVideoViewList != null && mVideoViewList.size() > 0 && mVideoViewList.size() > selectedExercisePosition) {
                if (mVideoViewList.get(0) != null) {
                    mIsPlaying.put(0, true);
                }
            }

        } else {
            Log.e(TAG, "videoAdapterImplementation: ");
            Utility.showSnackbar(WorkoutActivity.this, findViewById(R.id.activity_start_workout), "No data found!");
        }
    }

    /**
     * Builds one page per video exercise and stores a helper bean with its URL, holder, timer flag
     * and length. A page shows the first of reps count, rep range, seconds (with minutes folded
     * in) and minutes that is set and not "0" or "00". The timer labels are tagged 1 on timed
     * pages and 0 otherwise, and the forward button reads that tag. resetVideosList must have
     * created the static maps first.
     */
    private void createVideoHolders(ArrayList<WorkoutChild> videoExerciseList) {
        boolean timer = false;
        long millisctTime = 0;
        VideoViewHolder mainHolder;

        for (int i = 0; i < videoExerciseList.size(); i++) {
            ViewGroup baseVideoLayout = (ViewGroup) View.inflate(this, R.layout.video_viewpager_item, null);
            Log.e("mainholder", "mainholder");
            mainHolder = new VideoViewHolder(baseVideoLayout);
            // mainholder follows each new page, so after the loop it points at the last page until
            // startVideo points it at the page being played.
            mainholder = mainHolder;
            setHolderListener(mainHolder);
            // Only the first page ever built while the preference is still set hides the back
            // arrow; the flag is cleared at once, so later pages and visits show the arrow.
            if (isFirstTime) {
                mainHolder.backwardIcon.setVisibility(View.GONE);
                isFirstTime = false;
                PreferenceConnector.writeBoolean("isFirstTime", false, WorkoutActivity.this);
            } else {
                mainHolder.backwardIcon.setVisibility(View.VISIBLE);
            }
            int color = Color.parseColor("#FF1FC0");
            mainHolder.videoLoading.setIndeterminateTintList(ColorStateList.valueOf(color));
            String repsNumTime = videoExerciseList.get(i).getRepeat();
            String MinTime = videoExerciseList.get(i).getTime_in_minutes();
            String secTime = videoExerciseList.get(i).getTime();
            currExc = 1;
            TotalExc = workoutsList.size();
            if (currExc < TotalExc) {
                String nextUpText = workoutsList.get(currExc).getLabel();
                mainHolder.upnext_tv.setText("UP NEXT : " + nextUpText);
                currExc += 1;
            }
            // Exercises with alternates show the suggested-alternative controls and the label
            // SUGGESTED; the others show the circuit label.
            if (videoExerciseList.get(i).getAlternates() != null && videoExerciseList.get(i).getAlternates().size() > 0) {
                mainHolder.alternate_ll.setVisibility(View.VISIBLE);
                mainHolder.rl_alt_workout.setVisibility(View.VISIBLE);
                mainHolder.cross.setVisibility(View.VISIBLE);
                mainHolder.textView_ex_label1.setText("SUGGESTED");
            } else {
                mainHolder.rl_alt_workout.setVisibility(View.GONE);
                mainHolder.cross.setVisibility(View.GONE);
                mainHolder.textView_ex_label1.setText(selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition).getLabel());
            }
            // adds the minutes, as seconds, to the seconds
            if (!MinTime.isEmpty() && !MinTime.equalsIgnoreCase("0")) {
                // Example: time "30" and time_in_minutes "1" give "90". An empty seconds field
                // counts as 0, so minutes "2" alone give "120".
                secTime = String.valueOf((secTime.isEmpty() ? 0 : Long.parseLong(secTime)) + TimeUnit.MINUTES.toSeconds(Long.parseLong(MinTime)));
            }
            String repsNum = videoExerciseList.get(i).getRepeat_range();
            String mainValueTime = videoExerciseList.get(i).getTime_in_minutes();
            String tip = videoExerciseList.get(i).getTip();
            if (!TextUtils.isEmpty(tip)) {
                mainHolder.text_tip.setVisibility(View.VISIBLE);
                mainHolder.text_tip.setText(tip);
            } else {
                mainHolder.text_tip.setVisibility(View.GONE);
            }
            if (videoExerciseList.get(i).getDescription() != null) {
                mainHolder.desc.setText(videoExerciseList.get(i).getDescription());
            }
            ArrayList<MainEquipments> mainEquipment = null;
            try {
                mainEquipment = videoExerciseList.get(i).getMain_equipments();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String[] eqlabel;
            String equipTest = "";
            if (mainEquipment != null && mainEquipment.size() > 0) {
                eqlabel = new String[mainEquipment.size()];
                for (int j = 0; j < mainEquipment.size(); j++) {
                    eqlabel[j] = mainEquipment.get(j).getLabel();
                    equipTest = equipTest + eqlabel[j];
                    if (mainEquipment.size() == j + 1) {
                    } else {
                        equipTest = equipTest + " | ";
                    }
                }
            }
            ArrayList<BodyTypes> bodytype = null;
            try {
                bodytype = videoExerciseList.get(i).getBody_types();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bodytype != null && bodytype.size() > 0) {
                String[] btlabel;
                String btTest = "";
                btlabel = new String[bodytype.size()];
                for (int j = 0; j < bodytype.size(); j++) {
                    btlabel[j] = bodytype.get(j).getLabel();
                    btTest = btTest + btlabel[j];
                    if (bodytype.size() == j + 1) {
                    } else {
                        btTest = btTest + " | ";
                    }
                }
            }
            // Both branches show the counter over the total and differ only in the singular or
            // plural label; set 2 of 3 reads "2", "/3" and Sets.
            if (selectedCircuitTotalSets == 0 || selectedCircuitTotalSets == 1) {
                mainHolder.tvSets.setText(selectedCircuitCounterSets + "");
                mainHolder.video_tvSets.setText(selectedCircuitCounterSets + "");
                mainHolder.tv_total_sets.setText("/" + selectedCircuitTotalSets);
                mainHolder.video_tv_total_sets.setText("/" + selectedCircuitTotalSets);
                mainHolder.sets.setText("Set");
                mainHolder.video_sets.setText("Set");
            } else {
                mainHolder.tvSets.setText(selectedCircuitCounterSets + "");
                mainHolder.video_tvSets.setText(selectedCircuitCounterSets + "");
                mainHolder.tv_total_sets.setText("/" + selectedCircuitTotalSets);
                mainHolder.video_tv_total_sets.setText("/" + selectedCircuitTotalSets);
                mainHolder.sets.setText("Sets");
                mainHolder.video_sets.setText("Sets");
            }
            // The up-next line is the next video exercise's label, else REST while more sets
            // remain, else the circuit-complete text. With three exercises on set 1 of 2, the
            // pages read UP NEXT: B, UP NEXT: C and UP NEXT: REST.
            String upNextText = "";
            if (i + 1 < videoExerciseList.size()) {
                upNextText = "UP NEXT: " + videoExerciseList.get(i + 1).getLabel();
            } else if (selectedCircuitTotalSets > 1 && selectedCircuitCounterSets < selectedCircuitTotalSets) {
                upNextText = "UP NEXT: REST";
            } else {
                if (selectedCircuitCounterSets >= selectedCircuitTotalSets) {
                    upNextText = "Circuit Complete ";
                }
                if (selectedCircuitPosition + 1 > circuitList.size()) {
                    upNextText = "Circuit Complete ";
                }
            }
            mainHolder.upnext_tv.setText(upNextText);
            Log.d(TAG, "exerciseManager createVideoHolders: yesss" + isTick);
            // Reps-count page: it shows the count, hides the timer, tags both timer labels 0 and
            // clears any countdown held in timerHelper. The done icon appears only on the last
            // page of the final set.
            if ((!TextUtils.isEmpty(repsNumTime) && !repsNumTime.equalsIgnoreCase("0") && !repsNumTime.equalsIgnoreCase("00"))) {
                mainHolder.tvTimerReps.setText(repsNumTime);
                mainHolder.video_tvTimerReps.setText(repsNumTime);
                mainHolder.repsLayout.setVisibility(View.VISIBLE);
                mainHolder.video_repsLayout.setVisibility(View.VISIBLE);
                mainHolder.tvTimer.setVisibility(View.GONE);
                mainHolder.video_tv_timer_ex.setVisibility(View.GONE);
                mainHolder.progressBar.setVisibility(View.GONE);
                mainHolder.video_progressBar.setVisibility(View.GONE);
                mainHolder.tvTimer.setTag(0);
                mainHolder.video_tv_timer_ex.setTag(0);
                if (i == videoExerciseList.size() - 1) {
                    if (selectedCircuitCounterSets == selectedCircuitTotalSets) {
                        mainHolder.forwardIcon.setImageResource(R.mipmap.done);
                    } else {
                        mainHolder.forwardIcon.setImageResource(R.mipmap.next_icon);

                    }
                } else {
                    mainHolder.forwardIcon.setImageResource(R.mipmap.next_icon);
                }
                PreferenceConnector.writeBoolean("isTimervisible", false, WorkoutActivity.this);
                if (timerHelper.getTimer() != null) {
                    timerHelper.setTimerNull();
                }
                millisctTime = 0;
                timer = false;
            } else if ((!TextUtils.isEmpty(repsNum) && !repsNum.equalsIgnoreCase("0") && !repsNum.equalsIgnoreCase("00"))) {
                if (repsNum.equalsIgnoreCase("0")) {
                    mainHolder.repsLayout.setVisibility(View.GONE);
                    mainHolder.video_repsLayout.setVisibility(View.GONE);
                    mainHolder.tvTimer.setVisibility(View.VISIBLE);
                    mainHolder.video_tv_timer_ex.setVisibility(View.VISIBLE);
                    mainHolder.progressBar.setVisibility(View.VISIBLE);
                    mainHolder.video_progressBar.setVisibility(View.VISIBLE);
                    mainHolder.tvTimer.setTag(1);
                    mainHolder.video_tv_timer_ex.setTag(1);
                    if (!isTick) {
                        mainHolder.forwardIcon.setImageResource(R.mipmap.next_icon);
                    } else if (selectedCircuitCounterSets == selectedCircuitTotalSets) {
                        mainHolder.forwardIcon.setImageResource(R.mipmap.done);
                    } else {
                        mainHolder.forwardIcon.setImageResource(R.mipmap.next_icon);
                    }
                    PreferenceConnector.writeBoolean("isTimervisible", true, WorkoutActivity.this);
                } else {
                    if (repsNum.length() > 9) {
                        mainHolder.tvTimerReps.setTextSize(Utility.pxTosp(getResources().getDimensionPixelSize(R.dimen.textSize_xxl)));
                        mainHolder.video_tvTimerReps.setTextSize(Utility.pxTosp(getResources().getDimensionPixelSize(R.dimen.textSize_xxl)));
                    } else {
                        mainHolder.tvTimerReps.setTextSize(Utility.pxTosp(getResources().getDimensionPixelSize(R.dimen.textSize_xxl)));
                        mainHolder.video_tvTimerReps.setTextSize(Utility.pxTosp(getResources().getDimensionPixelSize(R.dimen.textSize_xxl)));
                    }
                    mainHolder.tvTimerReps.setText(repsNum);
                    mainHolder.video_tvTimerReps.setText(repsNum);
                    mainHolder.repsLayout.setVisibility(View.VISIBLE);
                    mainHolder.video_repsLayout.setVisibility(View.VISIBLE);
                    mainHolder.tvTimer.setVisibility(View.GONE);
                    mainHolder.video_tv_timer_ex.setVisibility(View.GONE);
                    mainHolder.progressBar.setVisibility(View.GONE);
                    mainHolder.video_progressBar.setVisibility(View.GONE);
                    mainHolder.tvTimer.setTag(0);
                    mainHolder.video_tv_timer_ex.setTag(0);
                    if (i == videoExerciseList.size() - 1) {
                        if (selectedCircuitCounterSets == selectedCircuitTotalSets) {
                            mainHolder.forwardIcon.setImageResource(R.mipmap.done);
                        } else {
                            mainHolder.forwardIcon.setImageResource(R.mipmap.next_icon);
                        }
                    } else {
                        mainHolder.forwardIcon.setImageResource(R.mipmap.next_icon);
                    }
                    PreferenceConnector.writeBoolean("isTimervisible", false, WorkoutActivity.this);
                    if (timerHelper.getTimer() != null) {
                        timerHelper.setTimerNull();
                    }
                }
                millisctTime = 0;
                timer = false;
            } else if (!TextUtils.isEmpty(secTime) && !secTime.equalsIgnoreCase("0")) {
                millisctTime = Integer.parseInt(secTime) * 1000;
                timer = true;
                final String timerTextNew = msTimeFormatter(millisctTime);
                timerHelper.setPosition(i);
                longTimeINSec = millisctTime;
                if (!isTick) {
                    mainHolder.forwardIcon.setImageResource(R.mipmap.next_icon);
                } else if (selectedCircuitCounterSets == selectedCircuitTotalSets) {
                    mainHolder.forwardIcon.setImageResource(R.mipmap.done);
                } else {
                    mainHolder.forwardIcon.setImageResource(R.mipmap.next_icon);
                }
                PreferenceConnector.writeBoolean("isTimervisible", true, WorkoutActivity.this);
                remainingTime = millisctTime;
                mainHolder.tvTimer.setText(timerTextNew);
                Log.e("TEXTTTTTTTT", "1111  " + timerTextNew);
                mainHolder.video_tv_timer_ex.setText(timerTextNew);
                mainHolder.repsLayout.setVisibility(View.GONE);
                mainHolder.video_repsLayout.setVisibility(View.GONE);
                mainHolder.tvTimer.setVisibility(View.VISIBLE);
                mainHolder.video_tv_timer_ex.setVisibility(View.VISIBLE);
                mainHolder.progressBar.setVisibility(View.VISIBLE);
                mainHolder.video_progressBar.setVisibility(View.VISIBLE);
                mainHolder.progressBar.setMax(Integer.parseInt(secTime));
                mainHolder.video_progressBar.setMax(Integer.parseInt(secTime));
                mainHolder.tvTimer.setTag(1);
                mainHolder.video_tv_timer_ex.setTag(1);
            } else if (!TextUtils.isEmpty(mainValueTime) && !mainValueTime.equals("0")) {
                millisctTime = Integer.parseInt(mainValueTime) * 60 * 1000;
                final String timerTextNew = msTimeFormatter(millisctTime);
                timerHelper.setPosition(i);
                longTimeINSec = 0;
                if (!isTick) {
                    mainHolder.forwardIcon.setImageResource(R.mipmap.next_icon);
                } else if (selectedCircuitCounterSets == selectedCircuitTotalSets) {
                    mainHolder.forwardIcon.setImageResource(R.mipmap.done);
                } else {
                    mainHolder.forwardIcon.setImageResource(R.mipmap.next_icon);
                }
                PreferenceConnector.writeBoolean("isTimervisible", true, WorkoutActivity.this);
                remainingTime = millisctTime;
                mainHolder.tvTimer.setText(timerTextNew);
                Log.e("TEXTTTTTTTT", "222 " + millisctTime);
                mainHolder.video_tv_timer_ex.setText(timerTextNew);
                mainHolder.repsLayout.setVisibility(View.GONE);
                mainHolder.video_repsLayout.setVisibility(View.GONE);
                mainHolder.tvTimer.setVisibility(View.VISIBLE);
                mainHolder.video_tv_timer_ex.setVisibility(View.VISIBLE);
                mainHolder.progressBar.setVisibility(View.VISIBLE);
                mainHolder.video_progressBar.setVisibility(View.VISIBLE);
                mainHolder.progressBar.setMax(Integer.parseInt(mainValueTime));
                mainHolder.video_progressBar.setMax(Integer.parseInt(mainValueTime));
                mainHolder.tvTimer.setTag(1);
                mainHolder.video_tv_timer_ex.setTag(1);
                timer = true;
            } else {
                mainHolder.repsLayout.setVisibility(View.VISIBLE);
                mainHolder.video_repsLayout.setVisibility(View.VISIBLE);
                mainHolder.tvTimer.setVisibility(View.GONE);
                mainHolder.video_tv_timer_ex.setVisibility(View.GONE);
                mainHolder.progressBar.setVisibility(View.GONE);
                mainHolder.video_progressBar.setVisibility(View.GONE);
                mainHolder.tvTimer.setTag(0);
                mainHolder.video_tv_timer_ex.setTag(0);
                if (i == videoExerciseList.size() - 1) {
                    if (selectedCircuitCounterSets == selectedCircuitTotalSets) {
                        mainHolder.forwardIcon.setImageResource(R.mipmap.done);
                    } else {
                        mainHolder.forwardIcon.setImageResource(R.mipmap.next_icon);
                    }
                } else {
                    mainHolder.forwardIcon.setImageResource(R.mipmap.next_icon);
                }
                PreferenceConnector.writeBoolean("isTimervisible", false, WorkoutActivity.this);
                if (timerHelper.getTimer() != null) {
                    timerHelper.setTimerNull();
                }
                millisctTime = 0;
                timer = false;
            }
            mainHolder.playIcon.setVisibility(View.GONE);
            mainHolder.playIcon.setBackgroundResource(R.mipmap.play_excercise);
            // onPageSelected and videoAdapterImplementation read this bean to start each page's
            // video and countdown, so its timer length must match the labels set above.
            mVideoHelperBeanList.add(new VideoHelperBean(videoExerciseList.get(i).getVideo(), mainHolder, timer, millisctTime, i));
            // Calling setHolderListener a second time only replaces the listeners from the first
            // call, because each setter keeps a single listener.
            setHolderListener(mainHolder);
            headerTextExName.setText(videoExerciseList.get(0).getLabel());
            mViewList.add(baseVideoLayout);
            // Each page starts at position 0 and is marked as playing, so switching to it resumes
            // playback from the start.
            mCurrentPositions.put(i, 0);
            mIsPlaying.put(i, true);
        }
    }

    /**
     * Page switches drive playback. onPageSelected stops the old countdown, starts the new page's
     * video, saves and restores playback positions, and starts the new countdown when the page is
     * timed.
     */
    private void setupVideoPagerListener() {
        videoPager.setClipToPadding(false);
        videoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mainholder.backwardIcon.setVisibility(View.VISIBLE);
                selectedExerciseLastPosition = selectedExercisePosition;

                selectedExercisePosition = i;
                VideoHelperBean helperBean = null;

                // Closes any equipment overlay left open, and shows the alternates panel only when
                // the new exercise has alternates.
                mainholder.eq_rl.setVisibility(View.GONE);
                if (workoutsList.get(selectedExercisePosition).getAlternates() != null && workoutsList.get(selectedExercisePosition).getAlternates().size() > 0) {
                    mainholder.alternate_ll.setVisibility(View.VISIBLE);
                } else {
                    mainholder.alternate_ll.setVisibility(View.GONE);
                }
                refreshTip(i);
                // Stopped before the new video starts, so the previous page's countdown does not
                // keep drawing on mainholder once startVideo moves it to this page.
                stopCountDownTimer();
                if (i < mVideoHelperBeanList.size() && mVideoHelperBeanList.get(i) != null) {
                    helperBean = mVideoHelperBeanList.get(i);
                    // startVideo makes this page's holder the mainholder, so the countdown ticks
                    // and the shared controls act on it.
                    startVideo(helperBean.getVideoUrl(), helperBean.getHolder().simplaExoPlayerview, null, helperBean.getHolder(), helperBean.isTimer(), helperBean.getLongTimeINSec(), helperBean.getVideoExercisePosition());
                    setHolderListener(helperBean.getHolder());

                }
                if (videoExerciseList.size() > 0) {
                    headerTextExName.setText(videoExerciseList.get(i).getLabel());
                }
                // Saves the previous page's play state and position, so returning to it can seek
                // back and resume.
                if (mVideoViewList.size() > selectedExerciseLastPosition && mVideoViewList.get(selectedExerciseLastPosition) != null) {
                    if (mVideoViewList.get(selectedExerciseLastPosition).isPlaying && mVideoViewList.size() > selectedExerciseLastPosition) {
                        mIsPlaying.put(selectedExerciseLastPosition, true);
                        mVideoViewList.get(selectedExerciseLastPosition).pausePlayer();
                    } else {
                        mIsPlaying.put(selectedExerciseLastPosition, false);
                    }
                    mCurrentPositions.put(selectedExerciseLastPosition, (int) mVideoViewList.get(selectedExerciseLastPosition).player.getCurrentPosition());
                }

                // Restores the new page's saved position and resumes playback only if that page
                // was marked as playing.
                if (mVideoViewList.size() != selectedCircuitPosition && mVideoViewList.size() != selectedExercisePosition) {
                    if (mVideoViewList.size() > selectedExerciseLastPosition) {
                        if (mVideoViewList.get(selectedExercisePosition) != null) {
                            mVideoViewList.get(selectedExercisePosition).player.seekTo(mCurrentPositions.get(selectedExercisePosition));
                            if (mIsPlaying.get(selectedExercisePosition)) {
                                mVideoViewList.get(selectedExercisePosition).resumePlayer();
                            }
                        }
                    }
                }

                // refreshTimer must run before this test. It sets timerHelper's position to this
                // page for timed pages (or to -1) and sets longTimeINSec, which then becomes the
                // countdown length.
                refreshTimer(i);
                if (timerHelper.getPosition() == i) {
                    if (helperBean != null && helperBean.getHolder() != null) {
                        startCountDownTimer(longTimeINSec, helperBean.getHolder());
                    }
                } else {
                    stopCountDownTimer();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Recomputes the countdown for page i. Reps pages set the helper position to -1. Seconds pages
     * add any minutes, so "30" and "1" give 90,000 ms, and minutes-only pages give "2" as 120,000
     * ms. The length goes to longTimeINSec and remainingTime.
     */
    private void refreshTimer(int i) {
        String repsNumTime = videoExerciseList.get(i).getRepeat();
        String secTime = videoExerciseList.get(i).getTime();
        String repsNum = videoExerciseList.get(i).getRepeat_range();
        String MinTime = videoExerciseList.get(i).getTime_in_minutes();
        if (videoExerciseList.size() > 0) {
            repsNumTime = videoExerciseList.get(i).getRepeat();
            secTime = videoExerciseList.get(i).getTime();
            repsNum = videoExerciseList.get(i).getRepeat_range();
            MinTime = videoExerciseList.get(i).getTime_in_minutes();
        }
        if (!TextUtils.isEmpty(repsNumTime) && !repsNumTime.equalsIgnoreCase("0") && !repsNumTime.equalsIgnoreCase("00")) {
            timerHelper.setPosition(-1);
        } else if (!TextUtils.isEmpty(repsNum) && !repsNum.equalsIgnoreCase("0") && !repsNum.equalsIgnoreCase("00")) {
            timerHelper.setPosition(-1);
        } else if (!TextUtils.isEmpty(secTime) && !secTime.equals("0")) {
            longTimeINSec = Integer.parseInt(secTime) * 1000;
            if (!TextUtils.isEmpty(MinTime) && !MinTime.equals("0")) {
                longTimeINSec += TimeUnit.MINUTES.toMillis(Long.parseLong(MinTime));
            }
            timerHelper.setPosition(i);
            remainingTime = longTimeINSec;
            Log.e("REMAININGTIME", "SCONDSSS  " + remainingTime);
        } else if (!TextUtils.isEmpty(MinTime) && !MinTime.equals("0")) {
            longTimeINSec = Integer.parseInt(MinTime) * 60 * 1000;
            timerHelper.setPosition(i);
            remainingTime = longTimeINSec;
            Log.e("REMAININGTIME", "TIMEEEE  " + remainingTime);
        } else {
            timerHelper.setPosition(-1);
            mainholder.repsLayout.setVisibility(View.GONE);
            mainholder.video_repsLayout.setVisibility(View.VISIBLE);
            mainholder.tvTimer.setVisibility(View.VISIBLE);
            mainholder.video_tv_timer_ex.setVisibility(View.GONE);
            mainholder.progressBar.setVisibility(View.GONE);
            mainholder.video_progressBar.setVisibility(View.GONE);
            mainholder.tvTimer.setTag(0);
            mainholder.video_tv_timer_ex.setTag(0);
            if (i == videoExerciseList.size() - 1) {
                if (selectedCircuitCounterSets == selectedCircuitTotalSets) {
                    mainholder.forwardIcon.setImageResource(R.mipmap.done);
                } else {
                    mainholder.forwardIcon.setImageResource(R.mipmap.next_icon);
                }
            } else {
                mainholder.forwardIcon.setImageResource(R.mipmap.next_icon);
            }
        }
    }

    /**
     * countDownTimer is the latest exercise countdown. longTimeINSec is the length onPageSelected
     * passes to startCountDownTimer.
     */
    CountDownTimer countDownTimer;
    private long longTimeINSec;

    /**
     * Starts a one-second countdown for millisInFuture ms; 0 or a null holder does nothing, which
     * is how reps pages skip the timer. If timerHelper already holds a timer, that timer is
     * cancelled and the method calls itself again, so only one countdown runs. Ticks draw on
     * mainholder, and holder is used only for the orientation change at the end.
     */
    private void startCountDownTimer(long millisInFuture, final WorkoutActivity.VideoViewHolder holder) {
        // The display rotation is read once here and captured for onFinish, so turning the device
        // during the countdown does not change what onFinish sees.
        int rotation = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getOrientation();

        if (millisInFuture == 0 || holder == null) {
            return;
        }
        // Whole seconds of the countdown: 90,000 ms gives 90.
        progressCounter = (int) (millisInFuture / 1000);
        Log.e("REMAININGTIME", "EQUALSSS COUNTERR  " + progressCounter);

        if (timerHelper.getTimer() == null) {
            if (millisInFuture != 0) {
                // CountDownTimer calls onTick once right at the start and then about every second,
                // so the labels and progress update straight away.
                countDownTimer = new CountDownTimer(millisInFuture, 1000) {
                    public void onTick(final long millisUntilFinished) {
                        isTimerRunning = true;
                        Log.e("REMAININGTIME", "EQUALSSS  " + millisUntilFinished);
                        mainholder.forwardIcon.setImageResource(R.mipmap.next_icon);
                        mainholder.progressBar.setVisibility(View.VISIBLE);
                        mainholder.video_progressBar.setVisibility(View.VISIBLE);
                        mainholder.t_play_icon.setVisibility(View.VISIBLE);
                        mainholder.t_play_icon.setImageResource(R.mipmap.t_play);
                        mainholder.video_t_play_icon.setVisibility(View.VISIBLE);
                        mainholder.video_t_play_icon.setImageResource(R.mipmap.t_play);
                        // Each tick adds one second of progress and stores the time left, which
                        // pausing and resuming restart from.
                        timeCounter++;
                        remainingTime = millisUntilFinished;
                        mainholder.progressBar.setProgress(timeCounter);
                        mainholder.video_progressBar.setProgress(timeCounter);
                        Log.e("timee", "workout_timer" + String.valueOf(msTimeFormatter(millisUntilFinished)));
                        // The portrait label adds one second so it starts from the full time: with
                        // 4,200 ms left it reads 00:05 while the landscape label reads 00:04.
                        mainholder.tvTimer.setText(msTimeFormatter(millisUntilFinished + 1000) + "");
                        Log.e("TEXTTTTTTTT", "3333 " + millisUntilFinished);
                        mainholder.video_tv_timer_ex.setText(msTimeFormatter(millisUntilFinished) + "");
                    }

                    public void onFinish() {
                        isTimerRunning = false;
                        // Display rotations 0 and 2 (natural and upside-down) switch the page to
                        // the portrait layout when the countdown ends.
                        if (rotation == 0 || rotation == 2) {
                            changeOrientation(Configuration.ORIENTATION_PORTRAIT, holder);
                        }
                        mainholder.t_play_icon.setVisibility(View.GONE);
                        mainholder.video_t_play_icon.setVisibility(View.GONE);
                        mainholder.tvTimer.setText("done!");
                        mainholder.video_tv_timer_ex.setText("done!" );
                        // On the last page isTick becomes true, so the forward icon shows next on
                        // an earlier set and done on the final set; other pages show the arrow.
                        // Without an adapter, isTick keeps its value.
                        try {
                            int count = videoPager.getAdapter().getCount();
                            int currentItem = videoPager.getCurrentItem();
                            Log.d("Counter", "Exercise: " + count + ":::::" + currentItem);
                            if (currentItem < count - 1) {
                                isTick = false;
                            } else {
                                isTick = true;
                            }
                        } catch (Exception e) {
                            // ignore
                        }
                        Log.d("Counter", "onFinish: " + isTick);
                        if (!isTick) {
                            mainholder.forwardIcon.setImageResource(R.mipmap.arrow);
                        } else {

                            if (selectedCircuitCounterSets != selectedCircuitTotalSets) {
                                mainholder.forwardIcon.setImageResource(R.mipmap.next_icon);
                            } else {
                                mainholder.forwardIcon.setImageResource(R.mipmap.done);
                            }
                        }
                    }
                };
                // Stored in timerHelper so that stopCountDownTimer and the restart branch above
                // can cancel it.
                timerHelper.setTimer(countDownTimer);
                timerHelper.getTimer().start();
            }
        } else {
            timerHelper.getTimer().cancel();
            timerHelper.setTimer(null);
            startCountDownTimer(millisInFuture, holder);
        }
    }

    CountDownTimer gapCountDownTimer;

    /**
     * Shows a four-second lead-in overlay that counts down from 3 on each tick and shows 0 at the
     * end, then starts the exercise countdown from remainingTime. An existing gap timer is
     * cancelled first and the method calls itself again.
     */
    private void startGapCountDownTimer(final WorkoutActivity.VideoViewHolder holder) {
        if (holder == null) {
            return;
        }
        holder.gap_timer_ll.setVisibility(View.VISIBLE);
        progressGapCounter = 4;
        if (gapTimer.getTimer() == null) {
            gapCountDownTimer = new CountDownTimer(4000, 1000) {
                public void onTick(final long mi) {
                    if (progressGapCounter != 0) {
                        progressGapCounter--;
                    }
                    holder.gat_time_tv.setText(String.valueOf(progressGapCounter));
                }

                @Override
                public void onFinish() {
                    holder.gat_time_tv.setText("0");
                    holder.gap_timer_ll.setVisibility(View.GONE);
                    startCountDownTimer(remainingTime, holder);
                    Log.e("REMAININGTIME", "START   " + remainingTime);
                }
            };
            gapTimer.setTimer(gapCountDownTimer);
            gapTimer.getTimer().start();
        } else {
            gapTimer.getTimer().cancel();
            gapTimer.setTimer(null);
            startGapCountDownTimer(holder);
        }
    }

    /**
     * Creates a new player from the buzzer resource on each call and starts it; the local variable
     * hides the mp field.
     */
    private void playBuzzerSound() {
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.buzzer);
        try {
            if (mp.isPlaying()) {
                mp.stop();
                mp.release();
                mp = MediaPlayer.create(getApplicationContext(), R.raw.buzzer);
            }

            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the countdown through timerHelper and also through the countDownTimer field, which
     * still refers to the last timer after the helper has been cleared. It also resets
     * progressCounter.
     */
    private void stopCountDownTimer() {
        progressCounter = 0;
        if (timerHelper != null && timerHelper.getTimer() != null) {
            timerHelper.getTimer().cancel();
            timerHelper.setTimer(null);
        }
        if (countDownTimer != null)
            countDownTimer.cancel();

    }

    /**
     * Refreshes the tips panel. An empty tip shows "No Tip!", and a null tip leaves the previous
     * text in place.
     */
    private void refreshTip(int position) {
        bottomViewHandler.refresh();
        if (videoExerciseList.size() > 0) {
            if (videoExerciseList.get(position).getTip() != null && videoExerciseList.size() > position) {
                tipsText.setText(!TextUtils.isEmpty(videoExerciseList.get(position).getTip()) ? videoExerciseList.get(position).getTip() : "No Tip!");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVideoPause && mainholder != null) {
            if (isPausedOnLeave) {
                mainholder.video_area.performClick();
            }

        } else {
            CurvyAndCutApplication.activityResumed();
            if (mVideoViewList != null && mVideoViewList.size() > 0 && mVideoViewList.size() > selectedExercisePosition) {
                if (mVideoViewList.get(selectedExercisePosition) != null) {
                    mVideoViewList.get(selectedExercisePosition).player.seekTo(mCurrentPositions.get(selectedExercisePosition));
                    if (mIsPlaying.get(selectedExercisePosition)) {

                        mVideoViewList.get(selectedExercisePosition).resumePlayer();
                        timeCounter = timeCounter - 2;
                        startCountDownTimer(remainingTime, mainholder);
                        Log.e("REMAININGTIME", "TIMEEEE ONRESUMEE " + remainingTime);
                    }
                }
            }
        }
    }

    /**
     * Marks that the screen went to the background, so the next onResume takes the toggle path
     * instead of seeking.
     */
    @Override
    protected void onStop() {
        isVideoPause = true;
        super.onStop();
        Log.d(TAG, "onStop: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        CurvyAndCutApplication.activityPaused();
        if (mainholder == null) {
            return;
        }
        isPausedOnLeave = exoPlayerManager != null && exoPlayerManager.isPlaying;
        if (isPausedOnLeave) {
            mainholder.video_area.performClick();
        }
        mainholder.t_play_icon.setImageResource(R.mipmap.pause);
        mainholder.video_t_play_icon.setImageResource(R.mipmap.pause);
        stopCountDownTimer();
        mainholder.eq_rl.setVisibility(View.GONE);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        Log.d(TAG, "onUserLeaveHint: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CurvyAndCutApplication.getProxy(this).unregisterCacheListener(this);
        bus.unregister(this);
        stopCountDownTimer();
        if (mVideoViewList != null && mVideoViewList.size() > 0 && mVideoViewList.size() > selectedExercisePosition ) {
            if (mVideoViewList.get(selectedExercisePosition) != null) {
                mVideoViewList.get(selectedExercisePosition).releasePlayers();
            }
            clearList();
        }

        if (exoPlayerManager != null) {
            exoPlayerManager.releasePlayers();
        }
    }

    /**
     * Assigns fresh collections before a circuit's pages are built. The static ones are shared by
     * every instance of this activity, so a new instance replaces them for all.
     */
    public void resetVideosList() {
        mViewList = new ArrayList<>();
        mVideoHelperBeanList = new ArrayList<>();
        mVideoViewList = new ArrayList<>();
        mediaPlayerList = new ArrayList<MediaPlayer>();
        mCurrentPositions = new HashMap<>();
        mIsPlaying = new HashMap<>();
    }

    private void clearList() {
        mVideoViewList.clear();
        mCurrentPositions.clear();
        mIsPlaying.clear();
    }

    /**
     * Creates a new player for the given page view and makes holder the mainholder. Files under
     * external storage play directly; other URLs go through the HTTP caching proxy with this
     * activity registered as cache listener. The URL is saved under "currentVideo", and
     * onActivityResult replays it after a rest screen.
     */
    private void startVideo(String videoURL, SimpleExoPlayerView simpleExoPlayerView, SimpleExoPlayerView secondaryPlayerView, VideoViewHolder holder, boolean timer, long longTimeINSec, int videoExercisePosition) {
        mainVideoURl = videoURL;
        // Zoom mode fills the page and crops the video; the back icon switches to fit mode before
        // it leaves the page.
        holder.simplaExoPlayerview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        mainholder = holder;
        exoPlayerManager = new ExoPlayerManager(simpleExoPlayerView, null, null, null, new PlayerCallBack() {
            @Override
            public void onVideoStart() {
                if (!CurvyAndCutApplication.isVideoMuted()) {
                    mainholder.volume_icon.setVisibility(View.VISIBLE);
                    mainholder.mute_icon.setVisibility(View.GONE);
                    mainholder.l_volume_icon.setVisibility(View.VISIBLE);
                    mainholder.l_mute_icon.setVisibility(View.GONE);
                    if (exoPlayerManager != null) {
                        exoPlayerManager.setVolume(false);
                    }

                } else {
                    mainholder.volume_icon.setVisibility(View.GONE);
                    mainholder.mute_icon.setVisibility(View.VISIBLE);
                    mainholder.l_volume_icon.setVisibility(View.GONE);
                    mainholder.l_mute_icon.setVisibility(View.VISIBLE);
                    if (exoPlayerManager != null) {
                        exoPlayerManager.setVolume(true);
                    }

                }
                if (holder.mute_icon.getVisibility() == View.VISIBLE) {
                    exoPlayerManager.setVolume(true);

                } else {
                    exoPlayerManager.setVolume(false);
                }
                // The loading region is hidden once playback starts.
                holder.progressBarRegion.setVisibility(View.GONE);
            }

            @Override
            public void onVideoEnd() {
                exoPlayerManager.onStart();
            }

            @Override
            public void onBufferingStart() {
                if (!CurvyAndCutApplication.isVideoMuted()) {
                    mainholder.volume_icon.setVisibility(View.VISIBLE);
                    mainholder.mute_icon.setVisibility(View.GONE);
                    mainholder.l_volume_icon.setVisibility(View.VISIBLE);
                    mainholder.l_mute_icon.setVisibility(View.GONE);
                    if (exoPlayerManager != null) {
                        exoPlayerManager.setVolume(false);
                    }

                } else {
                    mainholder.volume_icon.setVisibility(View.GONE);
                    mainholder.mute_icon.setVisibility(View.VISIBLE);
                    mainholder.l_volume_icon.setVisibility(View.GONE);
                    mainholder.l_mute_icon.setVisibility(View.VISIBLE);
                    if (exoPlayerManager != null) {
                        exoPlayerManager.setVolume(true);
                    }

                }
                holder.progressBarRegion.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBufferingEnd(boolean playWhenReady, long currentPosition) {
                // The end of buffering hides the loading region whatever the play state.
                holder.progressBarRegion.setVisibility(View.GONE);

            }
        });

        PreferenceConnector.writeString("currentVideo", videoURL, WorkoutActivity.this);

        // The external-storage path test tells a downloaded file from a remote URL; only remote
        // URLs get a proxy URL that caches while streaming.
        if (videoURL.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            currentVideoExercisePath = videoURL;
            exoPlayerManager.play(Uri.parse(videoURL));
        } else {
            currentVideoExercisePath = videoURL;
            HttpProxyCacheServer proxy = CurvyAndCutApplication.getProxy(WorkoutActivity.this);
            proxy.registerCacheListener(this, videoURL);
            String proxyUrl = proxy.getProxyUrl(videoURL);
            Log.d("VIDEO", "Use proxy url " + proxyUrl + " instead of original url " + videoURL);
            exoPlayerManager.play(Uri.parse(proxyUrl));
        }
        exoPlayerManager.onStart();
    }


    /**
     * Required by CacheListener; this screen does not use cache progress.
     */
    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {

    }

    /**
     * Accepts either a display rotation or a Configuration orientation. 0 and
     * ORIENTATION_LANDSCAPE (2) switch to the full-screen landscape layout, ORIENTATION_PORTRAIT
     * (1) restores portrait with the top bar, and any other value, such as rotation 3, changes
     * nothing.
     */
    private void changeOrientation(int rotation, VideoViewHolder holder) {
        switch (rotation) {
            case 0:
            case Configuration.ORIENTATION_LANDSCAPE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                topbarLayout.setVisibility(View.GONE);
                holder.fullscreen_btn.setVisibility(View.GONE);
                holder.exit_fullscreen.setVisibility(View.VISIBLE);
                holder.top_ll.setVisibility(View.GONE);
                holder.video_top_ll.setVisibility(View.VISIBLE);
                holder.bottom_ll.setVisibility(View.GONE);
                holder.media_land.setVisibility(View.VISIBLE);
                holder.media_por.setVisibility(View.GONE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                topbarLayout.setVisibility(View.VISIBLE);
                holder.fullscreen_btn.setVisibility(View.VISIBLE);
                holder.exit_fullscreen.setVisibility(View.GONE);
                holder.top_ll.setVisibility(View.VISIBLE);
                holder.video_top_ll.setVisibility(View.GONE);
                holder.bottom_ll.setVisibility(View.VISIBLE);
                holder.media_land.setVisibility(View.GONE);
                holder.media_por.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    /**
     * Wires a page's gestures and buttons. A left swipe or the forward icon moves to the next
     * exercise, a right swipe or the back icon to the previous one, video_area toggles play and
     * countdown, and the other controls handle mute, full screen, equipment and alternate videos.
     * Each setter replaces the earlier listener, so calling this again for the same holder does
     * not stack handlers.
     */
    public void setHolderListener(VideoViewHolder holder) {
        holder.rootLayout.setOnTouchListener(new OnSwipeTouchListener(this) {

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                exerciseManager(nextMovement);
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                exerciseManager(backWordMovement);
            }

            @Override
            public void onSwipeTop() {
                super.onSwipeTop();
            }

            @Override
            public void onSwipeBottom() {
                super.onSwipeBottom();
            }
        });
        // The back icon switches the video to fit mode and releases the player before moving, so
        // the page it lands on starts a fresh player.
        holder.backwardIcon.setOnClickListener(v -> {
            holder.simplaExoPlayerview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            exoPlayerManager.releasePlayers();
            exerciseManager(backWordMovement);
        });
        holder.forwardIcon.setOnClickListener(v -> {

            // Tag 1 marks a timed page; there the forward move runs when either reps layout is
            // hidden. Untimed pages release the player first and always move on.
            if (holder.tvTimer.getTag().equals(1) || (holder.video_tv_timer_ex.getTag().equals(1))) {
                if (holder.repsLayout.getVisibility() != View.VISIBLE
                        || holder.video_repsLayout.getVisibility() != View.VISIBLE) {
                    exerciseManager(nextMovement);
                }
            } else {
                holder.backwardIcon.setVisibility(View.VISIBLE);
                exoPlayerManager.releasePlayers();
                exerciseManager(nextMovement);
            }
        });
        // Opens the equipment overlay with the current exercise's equipment labels, one per line.
        // With no equipment the text keeps its previous value.
        holder.equip_icon.setOnClickListener(v -> {
            holder.eq_rl.setVisibility(View.VISIBLE);
            ArrayList<MainEquipments> mainEquipment = null;
            mainEquipment = workoutsList.get(selectedExercisePosition).getMain_equipments();
            String[] eqlabel;
            String equipTest = "";
            if (mainEquipment != null && mainEquipment.size() > 0) {
                eqlabel = new String[mainEquipment.size()];
                for (int i = 0; i < mainEquipment.size(); i++) {
                    eqlabel[i] = mainEquipment.get(i).getLabel();
                    equipTest = equipTest + eqlabel[i];
                    if (mainEquipment.size() == i + 1) {
                    } else {
                        equipTest = equipTest + "\n";
                    }
                }
                holder.eq_text.setText(equipTest);
            }
        });
        // The empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the page beneath.
        holder.eq_rl.setOnClickListener(v -> {
        });

        holder.close_btn.setOnClickListener(v -> {
            holder.eq_rl.setVisibility(View.GONE);
        });
        // volume_icon mutes and mute_icon unmutes, both for the player and for the app-wide flag
        // that onVideoStart reads; setVolume(true) is the muting call. The l_ icons do the same
        // for the landscape controls.
        holder.volume_icon.setOnClickListener(v -> {
            if (exoPlayerManager != null) {
                exoPlayerManager.setVolume(true);
            }
            holder.mute_icon.setVisibility(View.VISIBLE);
            holder.volume_icon.setVisibility(View.GONE);
            CurvyAndCutApplication.diableSound();
        });
        holder.mute_icon.setOnClickListener(v -> {
            if (exoPlayerManager != null) {
                exoPlayerManager.setVolume(false);
            }
            holder.mute_icon.setVisibility(View.GONE);
            holder.volume_icon.setVisibility(View.VISIBLE);
            CurvyAndCutApplication.enableSound();
        });
        holder.l_volume_icon.setOnClickListener(v -> {
            if (exoPlayerManager != null) {
                exoPlayerManager.setVolume(true);
            }
            holder.l_mute_icon.setVisibility(View.VISIBLE);
            holder.l_volume_icon.setVisibility(View.GONE);
            CurvyAndCutApplication.diableSound();
        });
        holder.l_mute_icon.setOnClickListener(v -> {
            if (exoPlayerManager != null) {
                exoPlayerManager.setVolume(false);
            }
            holder.l_mute_icon.setVisibility(View.GONE);
            holder.l_volume_icon.setVisibility(View.VISIBLE);
            CurvyAndCutApplication.enableSound();
        });

        // The small play icons go through video_area so that player and countdown stay in step;
        // the icon then shows the state after the toggle.
        holder.t_play_icon.setOnClickListener(v -> {
            if (exoPlayerManager.isPlaying) {
                mainholder.video_area.performClick();
                mainholder.t_play_icon.setImageResource(R.mipmap.pause);
            } else {
                mainholder.t_play_icon.setImageResource(R.mipmap.t_play);
                holder.video_area.performClick();
            }
        });
        holder.video_t_play_icon.setOnClickListener(v -> {
            if (exoPlayerManager.isPlaying) {
                mainholder.video_area.performClick();
                mainholder.video_t_play_icon.setImageResource(R.mipmap.pause);
            } else {
                mainholder.video_t_play_icon.setImageResource(R.mipmap.t_play);
                holder.video_area.performClick();
            }

        });

        // Entering full screen sets the layout weight sum to 5.2 with alternates and 5 without,
        // then passes the current display rotation to changeOrientation; rotation 0 gives
        // landscape.
        holder.fullscreen_btn.setOnClickListener(v -> {
            if (workoutsList.get(selectedExercisePosition).getAlternates() != null && workoutsList.get(selectedExercisePosition).getAlternates().size() > 0) {
                holder.alternate_ll.setVisibility(View.VISIBLE);
                holder.rl_alt_workout.setVisibility(View.VISIBLE);
                holder.cross.setVisibility(View.VISIBLE);
                holder.textView_ex_label1.setText("SUGGESTED");
                holder.root_ll.setWeightSum(5.2f);
            } else {
                holder.alternate_ll.setVisibility(View.GONE);
                holder.root_ll.setWeightSum(5f);
            }
            holder.exit_fullscreen.setVisibility(View.VISIBLE);
            holder.fullscreen_btn.setVisibility(View.GONE);
            int rotation = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
            changeOrientation(rotation, holder);
        });

        // Leaving full screen shows the alternates panel either way, switches the layout by the
        // current rotation and restores a weight sum of 6.
        holder.exit_fullscreen.setOnClickListener(v -> {
            if (workoutsList.get(selectedExercisePosition).getAlternates() != null && workoutsList.get(selectedExercisePosition).getAlternates().size() > 0) {
                holder.alternate_ll.setVisibility(View.VISIBLE);
                holder.rl_alt_workout.setVisibility(View.VISIBLE);
                holder.cross.setVisibility(View.VISIBLE);
                holder.textView_ex_label1.setText("SUGGESTED");
            } else {
                holder.alternate_ll.setVisibility(View.VISIBLE);
                holder.rl_alt_workout.setVisibility(View.GONE);
                holder.cross.setVisibility(View.GONE);
                holder.textView_ex_label1.setText(selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition).getLabel());
            }
            int rotation = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
            changeOrientation(rotation, holder);
            holder.exit_fullscreen.setVisibility(View.GONE);
            holder.fullscreen_btn.setVisibility(View.VISIBLE);
            holder.root_ll.setWeightSum(6f);
        });

        // The central play and pause toggle used by many controls. Pausing stops the countdown and
        // shows the play overlay. Resuming restarts the countdown from remainingTime unless the
        // label already reads "done!", so a finished timer does not start over.
        holder.video_area.setOnClickListener(v -> {
            if (exoPlayerManager.isPlaying) {
                stopCountDownTimer();
                exoPlayerManager.pausePlayer();
                holder.play_iv.setVisibility(View.VISIBLE);
                holder.t_play_icon.setImageResource(R.mipmap.pause);
                holder.video_t_play_icon.setImageResource(R.mipmap.pause);

            } else {
                if (!holder.tvTimer.getText().toString().equals("done!")){
                    startCountDownTimer(remainingTime, holder);
                }
                exoPlayerManager.resumePlayer();
                holder.play_iv.setVisibility(View.GONE);
                holder.t_play_icon.setImageResource(R.mipmap.t_play);
                holder.video_t_play_icon.setImageResource(R.mipmap.t_play);
            }
        });
        holder.play_iv.setOnClickListener(v -> {
        holder.video_area.performClick();
        });
        // Switches back to the page's main video, the URL last given to startVideo, after
        // releasing the current playback.
        holder.rl_main_workout.setOnClickListener(v -> {
            if (exoPlayerManager != null) {
                exoPlayerManager.releasePlayers();
            }
            exoPlayerManager.play(Uri.parse(mainVideoURl));
            exoPlayerManager.onStart();
        });

        // Plays the first alternate of the current exercise; this control is shown only for
        // exercises that have alternates.
        holder.rl_alt_workout.setOnClickListener(v -> {
            if (exoPlayerManager != null) {
                exoPlayerManager.releasePlayers();
            }
            String alterVideo = workoutsList.get(selectedExercisePosition).getAlternates().get(0).getVideo();
            exoPlayerManager.play(Uri.parse(alterVideo));
            exoPlayerManager.onStart();
        });
    }

    /**
     * Moves one page back or forward in the pager and, at either edge, hands over to the set and
     * circuit logic. Back on page 0 steps down one set in the circuit (set 2 of 3 reloads set 1)
     * or, on set 1, moves to the previous circuit. Forward on the last page opens the rest screen
     * while sets remain and the circuit-complete screen on the final set. Both paths then reset
     * the progress rings, ignoring any failure there.
     */
    private void exerciseManager(int movement) {
        if (videoPager.getAdapter() == null) {
            return;
        }
        int count = videoPager.getAdapter().getCount();
        int currentItem = videoPager.getCurrentItem();
        // The running countdown is always stopped first; onPageSelected starts the one for the new
        // page.
        stopCountDownTimer();
        switch (movement) {
            case backWordMovement:
                if (exoPlayerManager != null) {
                    exoPlayerManager.releasePlayers();
                }
                if (currentItem > 0) {
                    isTick = false;
                    Log.d(TAG, "exerciseManager backWordMovement: yesss" + isTimerRunning);
                    videoPager.setCurrentItem(currentItem - 1, true);
                } else {
                    Log.d(TAG, "exerciseManager backWordMovement: no" + isTimerRunning);
                    isTick = true;
                    if (selectedCircuitTotalSets > 1 && (selectedCircuitCounterSets <= selectedCircuitTotalSets && selectedCircuitCounterSets > 1)) {
                        selectedCircuitCounterSets -= 1;
                        selectedWorkoutMoveMevementManager(repeatMovement);
                    } else {
                        selectedWorkoutMoveMevementManager(backWordMovement);
                    }
                }
                try {
                    if (workoutsList.get(selectedExercisePosition).getAlternates() != null && workoutsList.get(selectedExercisePosition).getAlternates().size() > 0) {
                        mainholder.alternate_ll.setVisibility(View.VISIBLE);
                        mainholder.rl_alt_workout.setVisibility(View.VISIBLE);
                        mainholder.cross.setVisibility(View.VISIBLE);
                        mainholder.textView_ex_label1.setText("SUGGESTED");
                    } else {
                        mainholder.alternate_ll.setVisibility(View.VISIBLE);
                        mainholder.rl_alt_workout.setVisibility(View.GONE);
                        mainholder.cross.setVisibility(View.GONE);
                        mainholder.textView_ex_label1.setText(selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition).getLabel());
                    }
                    timeCounter = 0;
                    mainholder.progressBar.setProgress(timeCounter);
                    mainholder.video_progressBar.setProgress(timeCounter);
                } catch (Exception e) {
                }
                break;

            case nextMovement:
                timeCounter = 0;
                if (exoPlayerManager != null) {
                    exoPlayerManager.releasePlayers();
                }
                mainholder.progressBar.setProgress(timeCounter);
                mainholder.video_progressBar.setProgress(timeCounter);
                if (currentItem < count - 1) {
                    isTick = false;
                    Log.d(TAG, "exerciseManager nextMovement: yesss" + isTimerRunning);
                    videoPager.setCurrentItem(currentItem + 1, true);
                } else {
                    Log.d(TAG, "exerciseManager nextMovement: no" + isTimerRunning);
                    isTick = true;
                    if (selectedCircuitPosition <= circuitList.size() - 1) {
                        if (selectedCircuitTotalSets > 1) {
                            if (selectedCircuitCounterSets == selectedCircuitTotalSets) {
                                // The icon is swapped only when no countdown is ticking, because
                                // each tick resets it to the next icon.
                                if (!isTimerRunning) {
                                    mainholder.forwardIcon.setImageResource(R.mipmap.done);
                                }
                                showCircuitComplete();
                            } else {
                                // The rest screen receives the label of the circuit's first
                                // exercise as the exercise name, together with the circuit's gap
                                // between sets.
                                String labelName = "";
                                if (circuitList.get(selectedCircuitPosition).getChildren() != null &&
                                        circuitList.get(selectedCircuitPosition).getChildren().size() > 0) {
                                    for (WorkoutChild childrenLabel : circuitList.get(selectedCircuitPosition).getChildren()) {
                                        labelName = childrenLabel.getLabel();
                                        AppLogger.Logger.verbose(TAG, "time:" + childrenLabel.getTime());
                                        AppLogger.Logger.verbose(TAG, "time:" + childrenLabel.getTime_in_minutes());
                                        break;
                                    }
                                }
                                if (!isTimerRunning) {
                                    mainholder.forwardIcon.setImageResource(R.mipmap.next_icon);
                                }
                                showCircuitRest(circuitList.get(selectedCircuitPosition).getGap_between_sets(),
                                        circuitList.get(selectedCircuitPosition).getLabel(),
                                        labelName);
                            }
                        } else {
                            if (!isTimerRunning) {
                                mainholder.forwardIcon.setImageResource(R.mipmap.done);
                            }
                            showCircuitComplete();
                        }
                    } else {
                        if (!isTimerRunning) {
                            mainholder.forwardIcon.setImageResource(R.mipmap.done);
                        }
                        openCompletedActivity();
                    }
                }
                try {
                    if (workoutsList.get(selectedExercisePosition).getAlternates() != null && workoutsList.get(selectedExercisePosition).getAlternates().size() > 0) {
                        mainholder.alternate_ll.setVisibility(View.VISIBLE);
                        mainholder.rl_alt_workout.setVisibility(View.VISIBLE);
                        mainholder.cross.setVisibility(View.VISIBLE);
                        mainholder.textView_ex_label1.setText("SUGGESTED");
                    } else {
                        mainholder.alternate_ll.setVisibility(View.VISIBLE);
                        mainholder.rl_alt_workout.setVisibility(View.GONE);
                        mainholder.cross.setVisibility(View.GONE);
                        mainholder.textView_ex_label1.setText(selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition).getLabel());
                    }
                    timeCounter = 0;
                    mainholder.progressBar.setProgress(timeCounter);
                    mainholder.video_progressBar.setProgress(timeCounter);
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Raises the stored weekly workout count by one ("2" becomes "3", default "0") and passes the
     * workout to Utility.saveWorkoutData. It then opens the completion screen and finishes this
     * task's activities, so back does not return to the workout.
     */
    private void openCompletedActivity() {
        String noOfDays = PreferenceConnector.readString("no_of_days_week", "0", getApplicationContext());
        PreferenceConnector.writeString("no_of_days_week", String.valueOf(Integer.parseInt(noOfDays) + 1), getApplicationContext());
        Utility.saveWorkoutData(selectedWorkout, null, false, true);
        Intent intent = new Intent(WorkoutActivity.this, CompletedActivity.class);
        intent.putExtra("sample_workout", isSampleWorkout);
        intent.putExtra("exercise_workout", isExerciseLibWorkout);
        intent.putExtra("circuitName", selectedWorkout.getLabel());
        intent.putExtra("circuitWeek", selectedWorkout.getWeek());
        intent.putExtra("circuitDay", selectedWorkout.getWeekday());
        startActivity(intent);
        overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
        finishAffinity();
    }

    /**
     * startTime is set in onCreate. The quit paths subtract it from the current time and report
     * whole seconds.
     */
    long startTime;
    long endTime;
    long totalDifference;
    long seconds;

    /**
     * Sends the completed-workout profile when online, otherwise shows the no-internet snackbar;
     * the reply is handled under SAVE_DATA in onResult.
     */
    public void saveWorkoutData() {
        if (mConnectionCheck.isNetworkConnected()) {
            callVolleyWebservice(WorkoutActivity.SAVE_DATA, Urls.SERVER + "/api/user/profile", saveCompleteWorkoutUserRequest(), 2, true);
        } else {
            Utility.showSnackbar(WorkoutActivity.this, findViewById(R.id.activity_completed), getResources().getString(R.string.noInternet));
        }
    }

    @Override
    public void onError(String error, int requestCode) {
        Log.e(TAG, "onResult: " + error);
    }

    @Override
    public void onException(String error, int requestCode) {
        Log.e(TAG, "onResult: " + error);
    }

    @Override
    public void openDialog() {
        dumbbellclick(WorkoutActivity.this);
    }

    /**
     * Maps a level from 0 to 100 to a gain on a logarithmic curve: 100 minus volume is taken as a
     * base-100 logarithm and subtracted from 1. Example: 50 gives 1 - ln50/ln100, about 0.15; 90
     * gives 0.5; 100 gives 1 through the zero branch; 0 gives 0.
     */
    private void setVolume(int volume, MediaPlayer mp) {
        int streamVolume = 100 - volume;
        float log1;
        try {
            if (streamVolume > 0) {
                log1 = (float) (Math.log(streamVolume) / Math.log(100));
            } else {
                log1 = 0;
            }
            mp.setVolume(1 - log1, 1 - log1);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Top-bar actions bound by ButterKnife. Back opens the quit dialog, overview opens the
     * overview screen, skip releases the player and skips the circuit, and the dumbbell opens the
     * equipment sheet.
     */
    @OnClick({R.id.backBtn, R.id.btn_overview, R.id.skip_circuit, R.id.nonfav_button, R.id.fav_button, R.id.iv_dumbbell_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                backDialogHandler();
                break;
            case R.id.btn_overview:
                // The countdown and video are paused only when a countdown has been created at
                // some point.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    exoPlayerManager.pausePlayer();
                    isVideoPause = true;
                }
                Intent intent = new Intent(WorkoutActivity.this, OverviewActivity.class);
                intent.putExtra("OVERVIEW_GOING_WORKOUT", true);
                intent.putExtra("sample_workout", isSampleWorkout);
                startActivity(intent);
                break;
            case R.id.skip_circuit:
                if (exoPlayerManager != null) {
                    exoPlayerManager.releasePlayers();
                }
                skipCircuit();
                break;
            case R.id.iv_dumbbell_image:
                openDialog();
                break;
            case R.id.nonfav_button:
            case R.id.fav_button:
                // Tapping the empty heart marks the workout as favourite and tapping the filled
                // heart clears it, and the buttons swap at once. Only regular plan workouts are
                // stored; once favouriteWorkoutData reports success, the whole favourite list is
                // sent to the server.
                boolean favourite = view.getId() == R.id.nonfav_button;
                nonfav_button.setVisibility(favourite ? View.GONE : View.VISIBLE);
                fav_button.setVisibility(favourite ? View.VISIBLE : View.GONE);
                if (!isExerciseLibWorkout && !isSampleWorkout) {
                    Utility.favouriteWorkoutData(selectedWorkout, null, false, favourite, new RealmCallBack() {
                        @Override
                        public void onSuccess() {
                            saveFavData();
                        }

                        @Override
                        public void onError() {
                        }
                    });
                }
                break;
        }
    }

    /**
     * Shows a bottom sheet listing the current exercise's equipment, one row per label. Tapping
     * outside does not close it; only the cross does.
     */
    public void dumbbellclick(Context context) {
        View view = getLayoutInflater().inflate(R.layout.dialog_equipment_list, null);
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
        ImageView iv_cross = (ImageView) mBottomSheetDialog.findViewById(R.id.iv_cross);
        ListView lv = (ListView) mBottomSheetDialog.findViewById(R.id.eq_list);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        iv_cross.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
        });

        ArrayList<MainEquipments> mainEquipment = workoutsList.get(selectedExercisePosition).getMain_equipments();
        String[] setDataToEquipments;
        if (mainEquipment != null && mainEquipment.size() > 0) {
            setDataToEquipments = new String[mainEquipment.size()];
            String mainequipmentTest = "";
            for (int i = 0; i < mainEquipment.size(); i++) {
                setDataToEquipments[i] = mainEquipment.get(i).getLabel();
                mainequipmentTest = mainequipmentTest + setDataToEquipments[i];
                if (mainEquipment.size() == i + 1) {
                } else {
                    mainequipmentTest = mainequipmentTest + " | ";
                }
            }

            lv.setAdapter(new ArrayAdapter<String>(WorkoutActivity.this, R.layout.equipment_list_workout, setDataToEquipments));
        }
        mBottomSheetDialog.show();
    }

    private void saveFavData() {
        // Sent with the same request type as saveWorkoutData but without a progress indicator; the
        // reply is handled under SAVE_FAV.
        callVolleyWebservice(WorkoutActivity.SAVE_FAV, Urls.SERVER + "/api/user/profile", saveUserRequest(), 2, false);
    }

    @Override
    public void callVolleyWebservice(int requestCode, String url, JSONObject jsonObject, int requstType, boolean showProgress) {
        mVolleyServiceHandler.jsonObjectResponse(url, jsonObject, requstType, requestCode, showProgress);
    }

    /**
     * Builds the body for the completed-workout upload. It holds the token at the top level and a
     * profile with the active plan key, the completed list as a JSON string under
     * savedData_<plan>, and this workout's week, day, name and time as a string under
     * latest_workout_summary_<plan>. On a JSONException the partly filled object is still
     * returned.
     */
    public JSONObject saveCompleteWorkoutUserRequest() {
        JSONObject object;
        String current_active_plan = Utility.getActivePlanKey(this);
        ArrayList<WorkoutCompleted> wokoutCompletedList = Utility.getCompletedWorkouts();

        object = null;
        try {

            object = new JSONObject();

            JSONObject profileObject = new JSONObject();
            JSONObject workoutSummaryObject = new JSONObject();

            // Without a workout, the summary fields are sent as empty strings rather than left
            // out.
            if (selectedWorkout != null) {
                workoutSummaryObject.put("lastWorkoutWeek", selectedWorkout.getWeek());
                workoutSummaryObject.put("lastWorkoutDay", selectedWorkout.getWeekday());
                workoutSummaryObject.put("lastWorkoutName", selectedWorkout.getLabel());
            } else {
                workoutSummaryObject.put("lastWorkoutWeek", "");
                workoutSummaryObject.put("lastWorkoutDay", "");
                workoutSummaryObject.put("lastWorkoutName", "");
            }

            workoutSummaryObject.put("lastWorkoutTime", Utility.getCurrentDateInReqFormat("yyyy/MM/dd HH:mm:ss"));

            String json = new Gson().toJson(wokoutCompletedList);

            // accumulate on a key that is not yet present stores the value just as put would, so
            // each key here holds a single value.
            profileObject.accumulate("app_version", "2.6.2");
            profileObject.accumulate("savedData_" + current_active_plan, json);
            profileObject.accumulate("active_plan_key", current_active_plan);
            profileObject.put("latest_workout_summary_" + current_active_plan, workoutSummaryObject.toString());
            object.accumulate("token", PreferenceConnector.readString("token", "", this));
            object.put("profile", profileObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Builds the favourites upload. savedFavorites_<plan> holds, as a string, the positions among
     * all stored records whose favourite flag is set: favourites at positions 0 and 3 give
     * "[0,3]".
     */
    private JSONObject saveUserRequest() {
        RealmResults<WorkoutCompletedData> workoutCompletedData = Realm.getDefaultInstance().where(WorkoutCompletedData.class).findAll();

        JSONArray savedFavouriteArray = new JSONArray();
        JSONObject profileObject;
        JSONObject object = null;
        try {
            object = new JSONObject();
            profileObject = new JSONObject();

            for (int i = 0; i < workoutCompletedData.size(); i++) {
                if (workoutCompletedData.get(i).isFavourtie()) {
                    savedFavouriteArray.put(i);
                }
            }
            profileObject.put("savedFavorites_" + Utility.getActivePlanKey(this), savedFavouriteArray.toString());
            profileObject.accumulate("active_plan_key", Utility.getActivePlanKey(this));
            profileObject.accumulate("app_version", "2.6.2");

            object.accumulate("token", PreferenceConnector.readString("token", "", this));
            object.put("profile", profileObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared first, so the onResume that follows takes its normal seek-and-resume path.
        isVideoPause = false;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CIRCUIT_REST:
                    if (data != null) {
                        selectedExercisePosition = 0;
                        // A missing movement extra reads as 6, which matches no branch and leaves
                        // the screen as it is.
                        int index = data.getIntExtra("movement", 6);
                        isTimerRunning = false;
                        isTick = false;

                        if (index == nextMovement) {
                            selectedWorkoutMoveMevementManager((data.getIntExtra("movement", 6)));
                        } else if (index == backWordMovement) {
                            // On the first set of the first circuit there is nothing to step back
                            // into, so the saved video is replayed, with a 30-second countdown
                            // when the page had a timer.
                            if (selectedCircuitPosition == 0 && selectedCircuitCounterSets == 1) {
                                if (PreferenceConnector.readBoolean("isTimervisible", false, this)) {
                                    exoPlayerManager.play(Uri.parse(PreferenceConnector.readString("currentVideo", "", this)));
                                    startCountDownTimer(30000, mainholder);
                                } else {
                                    exoPlayerManager.play(Uri.parse(PreferenceConnector.readString("currentVideo", "", this)));
                                }
                            } else {
                                exerciseManager(index);
                            }
                        }
                    }
                    break;

                case CIRCUIT_Complete:
                    if (data != null) {
                        selectedExercisePosition = 0;
                        isTimerRunning = false;
                        isTick = false;
                        if (isExerciseLibWorkout) {
                            exercisePosition = data.getIntExtra("exercise_workout_position", 0);
                            refreshExercise();
                        } else {
                            int movement = data.getIntExtra("movement", 6);
                            selectedWorkoutMoveMevementManager(movement);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onResult(String result, int requestCode) {
        Log.e(TAG, "onResult: " + result);
        try {
            String savedData = "", savedFav = "";
            if (requestCode == SAVE_FAV) {
                JSONObject object = new JSONObject(result);

                // success must be true and a user object present; otherwise nothing is stored.
                if (object.has("success") && object.getBoolean("success")) {
                    if (object.has("user")) {
                        String json = object.getString("user");

                        if (!TextUtils.isEmpty(json)) {
                            JSONObject userJsonObject = object.getJSONObject("user");
                            User user = new Gson().fromJson(json, User.class);
                            if (userJsonObject.getJSONObject("profile").has("savedData_" + Utility.getActivePlanKey(this))) {
                                savedData = userJsonObject.getJSONObject("profile").getString("savedData_" + Utility.getActivePlanKey(this));
                            }
                            if (userJsonObject.getJSONObject("profile").has("savedFavorites_" + Utility.getActivePlanKey(this))) {
                                savedFav = userJsonObject.getJSONObject("profile").getString("savedFavorites_" + Utility.getActivePlanKey(this));
                            }

                            if (!TextUtils.isEmpty(savedData)) {
                                user.getProfile().setSavedData(savedData);
                            }

                            if (!TextUtils.isEmpty(savedFav)) {
                                user.getProfile().setSavedFavorites(savedFav);
                            }

                            // The merged user is saved as JSON under user_data, so it is kept as
                            // well as held by the application object.
                            PreferenceConnector.writeString("user_data", new Gson().toJson(user), this);
                            CurvyAndCutApplication.getInstance().setUser(user);
                            Utility.updateUserData(user, this);

                        }

                    }
                }
            } else if (requestCode == SAVE_DATA) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.has("success") && object.getBoolean("success")) {
                            if (object.has("user")) {
                                String json = object.getString("user");

                                if (!TextUtils.isEmpty(json)) {
                                    JSONObject userJsonObject = object.getJSONObject("user");
                                    User user = new Gson().fromJson(json, User.class);
                                    if (userJsonObject.getJSONObject("profile").has("savedData_" + Utility.getActivePlanKey(this))) {
                                        savedData = userJsonObject.getJSONObject("profile").getString("savedData_" + Utility.getActivePlanKey(this));
                                    }
                                    if (userJsonObject.getJSONObject("profile").has("savedFavorites_" + Utility.getActivePlanKey(this))) {
                                        savedFav = userJsonObject.getJSONObject("profile").getString("savedFavorites_" + Utility.getActivePlanKey(this));
                                    }

                                    if (!TextUtils.isEmpty(savedData)) {
                                        user.getProfile().setSavedData(savedData);
                                    }

                                    if (!TextUtils.isEmpty(savedFav)) {
                                        user.getProfile().setSavedFavorites(savedFav);
                                    }

                                    PreferenceConnector.writeString("user_data", new Gson().toJson(user), this);
                                    CurvyAndCutApplication.getInstance().setUser(user);
                                    Utility.updateUserData(user, this);

                                }
                                Log.e(TAG,"workout_compelete");
                                // Only a completed-workout reply with a user object goes on to
                                // sendPicToCommunity.
                                CompleteWorkoutPlanPresenter completeWorkoutPlanPresenter = new CompleteWorkoutPlanPresenter();
                                completeWorkoutPlanPresenter.sendPicToCommunity(this);
                            }
                        }

                    } catch (JSONException e) {
                        Log.e(TAG, "::::" + e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets all navigation and page state and reloads the workout from the application; this is
     * used when the circuit-complete screen returns a new library position. It runs the same three
     * checks as isSelectedWorkoutEmpty before loading.
     */
    private void refreshExercise() {
        selectedCircuitPosition = 0;
        selectedCircuitTotalSets = 1;
        selectedCircuitCounterSets = 1;
        selectedExercisePosition = 0;
        selectedExerciseLastPosition = 0;
        currentVideoExercisePath = "";
        remainingTime = 0;
        progressCounter = 0;
        circuitList = new ArrayList<>();
        workoutsList = new ArrayList<>();
        videoExerciseList = new ArrayList<>();
        mViewList = new ArrayList<>();
        mVideoHelperBeanList = new ArrayList<>();
        selectedWorkout = CurvyAndCutApplication.getInstance().getSelectedWorkout();

        if (selectedWorkout == null) {
            Utility.showSnackbar(WorkoutActivity.this, findViewById(R.id.activity_start_workout), "No data found!");

        } else if (selectedWorkout.getWorkout() == null) {
            Utility.showSnackbar(WorkoutActivity.this, findViewById(R.id.activity_start_workout), "No workout details found!");

        } else if (selectedWorkout.getWorkout().getChildren() == null) {
            Utility.showSnackbar(WorkoutActivity.this, findViewById(R.id.activity_start_workout), "No circuit details found!");

        } else {
            bottomViewHandler = new BottomViewHandler(bottomIcon, bottomView);
            timerHelper = new CountDownTimerHelper();
            selectedWorkoutManager(selectedWorkout);
        }
    }

    /**
     * Opens the rest screen between sets with the gap time, circuit name, first exercise name,
     * circuit index and a 1-based exercise position. The next circuit's label goes with it, or
     * "complete" when there is no next circuit or its label is blank, and the result comes back
     * under CIRCUIT_REST.
     */
    public void showCircuitRest(String time, String selectedCircuitName, String exname) {
        isVideoPause = false;
        AppLogger.Logger.verbose(TAG, "excer:" + exname);
        Intent intent = new Intent(WorkoutActivity.this, RestTimerActivity1.class);
        intent.putExtra("time", time);
        intent.putExtra("selected_circuit_name", selectedCircuitName);
        intent.putExtra("exname", exname);
        intent.putExtra("selectedCircuitPosition", selectedCircuitPosition);
        intent.putExtra("selectedExercisePosition", selectedExercisePosition + 1);

        if (selectedWorkout.getWorkout().getChildren().size() > selectedCircuitPosition + 1) {
            if (!TextUtils.isEmpty(selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getLabel())) {
                NextCircuitNAme = selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getLabel();
            } else {
                NextCircuitNAme = "complete";
            }
        } else {
            NextCircuitNAme = "complete";
        }
        intent.putExtra("nextCircuit", NextCircuitNAme);
        startActivityForResult(intent, CIRCUIT_REST);
        overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
    }

    /**
     * Opens the circuit-complete screen for a skip and requires a next circuit to exist, which
     * skipCircuit checks before calling. nextCircuit carries the next circuit's first exercise
     * label and next_circuitName its circuit label; a blank circuit label gives "complete".
     */
    public void skipShowNextCircuit() {
        if (exoPlayerManager != null) {
            exoPlayerManager.pausePlayer();
        }
        isVideoPause = false;

        Intent intent = new Intent(WorkoutActivity.this, ShowCompletedActivity.class);
        String nextCircuitName = "";
        if (!TextUtils.isEmpty(selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getLabel())) {
            nextCircuitName = selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getLabel();
            if (selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getChildren() != null && selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getChildren().size() > 0) {
                NextCircuitNAme = selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getChildren().get(0).getLabel();
            }
        } else {
            nextCircuitName = "";
            NextCircuitNAme = "complete";
        }
        CIRCUITNAME = selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition).getLabel();
        intent.putExtra("nextCircuit", NextCircuitNAme);
        intent.putExtra("circuitName", CIRCUITNAME);
        intent.putExtra("next_circuitName", nextCircuitName);
        intent.putExtra("exercise_workout", isExerciseLibWorkout);
        intent.putExtra("exercise_workout_position", exercisePosition);
        intent.putExtra("sample_workout", isSampleWorkout);
        intent.putExtra("exercise_workout", isExerciseLibWorkout);
        intent.putExtra("circuitWeek", selectedWorkout.getWeek());
        intent.putExtra("circuitDay", selectedWorkout.getWeekday());
        startActivityForResult(intent, CIRCUIT_Complete);
        overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
    }

    /**
     * Opens the same screen as skipShowNextCircuit for a finished circuit, but first checks
     * whether a next circuit exists. On the last circuit both names fall back to empty and
     * "complete", and the result comes back under CIRCUIT_Complete.
     */
    public void showCircuitComplete() {
        if (exoPlayerManager != null) {
            exoPlayerManager.pausePlayer();
        }
        isVideoPause = false;

        Intent intent = new Intent(WorkoutActivity.this, ShowCompletedActivity.class);
        String nextCircuitName = "";
        if (selectedCircuitPosition < selectedWorkout.getWorkout().getChildren().size() - 1) {
            if (!TextUtils.isEmpty(selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getLabel())) {
                nextCircuitName = selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getLabel();
                if (selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getChildren() != null && selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getChildren().size() > 0) {
                    NextCircuitNAme = selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition + 1).getChildren().get(0).getLabel();
                }
            } else {
                nextCircuitName = "";
                NextCircuitNAme = "complete";
            }
        } else {
            nextCircuitName = "";
            NextCircuitNAme = "complete";
        }
        CIRCUITNAME = selectedWorkout.getWorkout().getChildren().get(selectedCircuitPosition).getLabel();
        intent.putExtra("nextCircuit", NextCircuitNAme);
        intent.putExtra("circuitName", CIRCUITNAME);
        intent.putExtra("next_circuitName", nextCircuitName);
        intent.putExtra("exercise_workout", isExerciseLibWorkout);
        intent.putExtra("exercise_workout_position", exercisePosition);
        intent.putExtra("sample_workout", isSampleWorkout);
        intent.putExtra("exercise_workout", isExerciseLibWorkout);
        intent.putExtra("circuitWeek", selectedWorkout.getWeek());
        intent.putExtra("circuitDay", selectedWorkout.getWeekday());
        startActivityForResult(intent, CIRCUIT_Complete);
        overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
    }

    /**
     * Quit dialog with four outcomes. Previous screen runs the back movement, skip skips the
     * circuit, end passes the elapsed whole seconds and the skip flag to
     * AppMethods.QuitWorkoutSkipCircuit and then finishes, and cancel does nothing.
     */
    private void backDialogHandler() {
        BackPressDialog1 backPressDialog = BackPressDialog1.newInstance(isExerciseLibWorkout, new BackPressDialogInteractor() {
            @Override
            public void onMoveToPreviousScreen() {
                exerciseManager(1);
            }

            @Override
            public void onSkipCircuit() {
                skipCircuit();
            }

            @Override
            public void onEndYourWorkoutSelected() {
                endTime = System.currentTimeMillis();
                // Example: 95,400 ms since onCreate gives 95 and the text "95 Seconds".
                totalDifference = endTime - startTime;
                seconds = totalDifference / 1000;
                if (isSkipped) {
                    AppMethods.QuitWorkoutSkipCircuit("No", "Yes", "Yes", PreferenceConnector.readInteger("totalWorkoutCompleted", 0, WorkoutActivity.this), seconds + " Seconds");
                } else {
                    AppMethods.QuitWorkoutSkipCircuit("No", "No", "Yes", PreferenceConnector.readInteger("totalWorkoutCompleted", 0, WorkoutActivity.this), seconds + " Seconds");
                }
                WorkoutActivity.this.finish();
            }

            @Override
            public void onCancelSelected() {

            }
        });
        backPressDialog.show(getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
    }

    /**
     * Sends the same quit report as the dialog's end option, then shows the quit dialog.
     */
    private void showQuitDialog() {
        endTime = System.currentTimeMillis();
        Log.e("CUREENTNTTTIME", "" + startTime);
        totalDifference = endTime - startTime;
        seconds = totalDifference / 1000;
        Log.e("CUREENTNTTTIME", ">???????" + totalDifference / 1000);
        if (isSkipped) {
            AppMethods.QuitWorkoutSkipCircuit("No", "Yes", "Yes", PreferenceConnector.readInteger("totalWorkoutCompleted", 0, WorkoutActivity.this), seconds + " Seconds");
        } else {
            AppMethods.QuitWorkoutSkipCircuit("No", "No", "Yes", PreferenceConnector.readInteger("totalWorkoutCompleted", 0, WorkoutActivity.this), seconds + " Seconds");
        }
        QuitWorkoutDialog dialog = QuitWorkoutDialog.newInstance(this);
        dialog.show(getSupportFragmentManager().beginTransaction(), QuitWorkoutDialog.TAG);
    }

    /**
     * Skips the rest of the current circuit. It sets isSkipped and passes plan, week, day and the
     * unique equipment labels to AppMethods.skipCircuit. It resets the set counters to one, so the
     * returned next move goes straight to the following circuit, and opens the circuit-complete
     * screen, or completion after the last circuit. With an empty circuit list it does nothing
     * further.
     */
    public void skipCircuit() {
        isSkipped = true;
        ArrayList<WorkoutDays.Workout.Children> mainchild = selectedWorkout.getWorkout().getChildren();
        ArrayList<MainEquipments> mainequipmentsList = new ArrayList<>();

        if (mainchild != null) {
            for (int j = 0; j < mainchild.size(); j++) {
                for (int k = 0; k < mainchild.get(j).getChildren().size(); k++) {
                    if (mainchild.get(j).getChildren().get(k).getMain_equipments() != null) {
                        mainequipmentsList.addAll(mainchild.get(j).getChildren().get(k).getMain_equipments());
                    }
                }
            }
        }

        String mainequipments = "";
        for (int j = 0; j < mainequipmentsList.size(); j++) {
            mainequipments = mainequipments + " , " + mainequipmentsList.get(j).getLabel();
        }
        if (!TextUtils.isEmpty(mainequipments) && mainequipments.length() > 2) {
            mainequipments.substring(2);
        }

        ArrayList<String> selectedWorkoutEquipments = getselectedWorkoutEquipment(selectedWorkout);
        AppMethods.skipCircuit(PlanName,selectedWorkout.getWeek(),selectedWorkout.getWeekday(),selectedWorkoutEquipments.toString());

        // Example: on the second of four circuits (index 1), selectedCircuit is 2, which is below
        // 4, so the next circuit follows.
        int selectedCircuit = selectedCircuitPosition + 1;
        selectedCircuitTotalSets = 1;
        selectedCircuitCounterSets = 1;

        if (circuitList.size() > 0) {
            if (selectedCircuit < circuitList.size()) {
                skipShowNextCircuit();
            } else {
                openCompletedActivity();
            }
        }
    }

    /**
     * Collects equipment labels across every exercise of every circuit and keeps the first
     * occurrence of each: Mat, Band, Mat gives [Mat, Band]. Exercises without equipment are
     * skipped. The contains check is linear, so the cost grows with the square of the label count.
     */
    public ArrayList<String> getselectedWorkoutEquipment(WorkoutDays selectedWorkout) {
        ArrayList<String> mainEquipment = new ArrayList<>();
        ArrayList<WorkoutDays.Workout.Children> mainchild = selectedWorkout.getWorkout().getChildren();
        ArrayList<MainEquipments> mainequipmentsList = new ArrayList<>();

        if (mainchild != null) {
            for (int j = 0; j < mainchild.size(); j++) {
                for (int k = 0; k < mainchild.get(j).getChildren().size(); k++) {
                    if (mainchild.get(j).getChildren().get(k).getMain_equipments() != null) {
                        mainequipmentsList.addAll(mainchild.get(j).getChildren().get(k).getMain_equipments());
                    }
                }
            }
        }

        if (mainequipmentsList.size() > 0) {
            for (int j = 0; j < mainequipmentsList.size(); j++) {
                if(!mainEquipment.contains(mainequipmentsList.get(j).getLabel()))
                mainEquipment.add(mainequipmentsList.get(j).getLabel());
            }
        }

        return mainEquipment;
    }

    /**
     * Back opens the quit dialog instead of leaving directly.
     */
    @Override
    public void onBackPressed() {
        backDialogHandler();
    }

    /**
     * Formats milliseconds as mm:ss and drops whole hours: 95,000 ms gives 01:35 and 3,725,000 ms
     * gives 02:05.
     */
    private String msTimeFormatter(long millisUntilFinished) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
    }

    /**
     * Shows a dialog that fills the screen over a transparent background and cannot be cancelled.
     * Its close button opens the home screen with the workout_progress extra and finishes this
     * task's activities.
     */
    public void showWorkoutSuccessDialog(Activity mActivity, String macid, String phoneid) {

        final Dialog dialog = new AlertDialog.Builder(mActivity).create();
        dialog.show();
        dialog.setContentView(R.layout.show_workout_success_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Theme_Dialog_Translucent;
        dialog.getWindow().setLayout(mActivity.getWindow().getWindowManager().getDefaultDisplay().getWidth(),
                mActivity.getWindow().getWindowManager().getDefaultDisplay().getHeight());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        TextView textView_header = (TextView) dialog.findViewById(R.id.textView_header);
        TextView textView_message = (TextView) dialog.findViewById(R.id.textView_message);
        Button image_alert_close = (Button) dialog.findViewById(R.id.image_alert_close);

        image_alert_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mActivity, HomeActivity.class);
                intent.putExtra("workout_progress", true);
                startActivity(intent);
                ActivityCompat.finishAffinity(mActivity);
                overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
            }
        });
    }

    /**
     * Views of one exercise page, bound with ButterKnife to the inflated layout. Most controls
     * come in pairs, with the video_ ones shown in the full-screen layout, and the code updates
     * both sides together. As an inner class, each holder keeps a reference to this activity.
     */
    public class VideoViewHolder {
        @BindView(R.id.alternate_ll)
        LinearLayout alternate_ll;
        @BindView(R.id.backward_icon)
        ImageView backwardIcon;
        @BindView(R.id.bottom_ll)
        LinearLayout bottom_ll;
        @BindView(R.id.close_btn)
        ImageView close_btn;
        @BindView(R.id.cross)
        ImageView cross;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.eq_rl)
        RelativeLayout eq_rl;
        @BindView(R.id.eq_text)
        TextView eq_text;
        @BindView(R.id.equip_icon)
        ImageView equip_icon;
        public EquipmentDialogInteractor equipmentDialogInteractor;
        @BindView(R.id.exit_fullscreen)
        ImageView exit_fullscreen;
        @BindView(R.id.forward_icon)
        ImageView forwardIcon;
        @BindView(R.id.fullscreen_btn)
        ImageView fullscreen_btn;
        @BindView(R.id.gap_timer_ll)
        LinearLayout gap_timer_ll;
        @BindView(R.id.gat_time_tv)
        TextView gat_time_tv;
        @BindView(R.id.l_mute_icon)
        ImageView l_mute_icon;
        @BindView(R.id.l_volume_icon)
        ImageView l_volume_icon;
        @BindView(R.id.media_land)
        RelativeLayout media_land;
        @BindView(R.id.media_por)
        RelativeLayout media_por;
        @BindView(R.id.mute_icon)
        ImageView mute_icon;
        @BindView(R.id.play_icon)
        ImageView playIcon;
        @BindView(R.id.play_iv)
        ImageView play_iv;
        @BindView(R.id.progressBar)
        WorkoutCircleProgressBar progressBar;
        @BindView(R.id.progress_bar_region)
        RelativeLayout progressBarRegion;
        @BindView(R.id.repsLayout)
        LinearLayout repsLayout;
        @BindView(R.id.rl_alt_workout)
        RelativeLayout rl_alt_workout;
        @BindView(R.id.rl_main_workout)
        RelativeLayout rl_main_workout;
        @BindView(R.id.splash_video_view_layout)
        RelativeLayout rootLayout;
        @BindView(R.id.root_ll)
        LinearLayout root_ll;
        @BindView(R.id.sets)
        TextView sets;
        @BindView(R.id.simplaExoPlayerview)
        SimpleExoPlayerView simplaExoPlayerview;
        @BindView(R.id.t_play_icon)
        ImageView t_play_icon;
        @BindView(R.id.textView_ex_label1)
        TextView textView_ex_label1;
        @BindView(R.id.text_tip)
        TextView text_tip;
        @BindView(R.id.top_ll)
        LinearLayout top_ll;
        @BindView(R.id.tv_exercise_sets)
        TextView tvSets;
        @BindView(R.id.tv_timer_ex)
        TextView tvTimer;
        @BindView(R.id.tv_timer_reps)
        TextView tvTimerReps;
        @BindView(R.id.tv_total_sets)
        TextView tv_total_sets;
        @BindView(R.id.upnext_tv)
        TextView upnext_tv;
        @BindView(R.id.progress_bar)
        ProgressBar videoLoading;
        @BindView(R.id.video_area)
        RelativeLayout video_area;
        @BindView(R.id.video_progressBar)
        WorkoutCircleProgressBar video_progressBar;
        @BindView(R.id.video_repsLayout)
        LinearLayout video_repsLayout;
        @BindView(R.id.video_sets)
        TextView video_sets;
        @BindView(R.id.video_t_play_icon)
        ImageView video_t_play_icon;
        @BindView(R.id.video_top_ll)
        LinearLayout video_top_ll;
        @BindView(R.id.video_tv_exercise_sets)
        TextView video_tvSets;
        @BindView(R.id.video_tv_timer_reps)
        TextView video_tvTimerReps;
        @BindView(R.id.video_tv_timer_ex)
        TextView video_tv_timer_ex;
        @BindView(R.id.video_tv_total_sets)
        TextView video_tv_total_sets;
        @BindView(R.id.volume_icon)
        ImageView volume_icon;

        /**
         * Sets a fading-circle animation as the loading spinner; createVideoHolders tints it
         * afterwards.
         */
        VideoViewHolder(View view) {
            Log.e("callHolder", "callHolder");
            ButterKnife.bind(this, view);
            Color.parseColor("#FF1FC0");
            FadingCircle fadingCircle = new FadingCircle();
            videoLoading.setIndeterminateDrawable(fadingCircle);
        }
    }

}
