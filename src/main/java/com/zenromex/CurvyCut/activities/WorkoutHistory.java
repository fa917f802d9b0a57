/*
 * Shows the user's past workouts for the active plan and lets them add a past workout by hand. On
 * start it merges hand-added entries stored in preferences with the completed entries from
 * Utility.getCompletedWorkoutData. It sorts them newest first, shows them in a RecyclerView and
 * uploads the history to the profile endpoint. Hand-added entries carry the id "-1", which the
 * display, the upload and the tap handling all check. Tapping a plan workout looks it up in the
 * stored schedule and opens OverviewActivity. Server replies are only logged.
 */
package com.zenromex.CurvyCut.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.CustomWheelTime;
import com.bigkoo.pickerview.view.WheelTime;
import com.google.gson.Gson;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.adapters.WorkoutHisorytAdapter;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.interfaces.ServiceResponseCallback;
import com.zenromex.CurvyCut.modelclass.MySchedule;
import com.zenromex.CurvyCut.modelclass.WorkoutCompletedData;
import com.zenromex.CurvyCut.modelclass.WorkoutDays;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;
import com.zenromex.CurvyCut.webservice.VolleyServiceHandler;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkoutHistory extends AppCompatActivity implements WorkoutHisorytAdapter.WorkoutSelectCallback, ServiceResponseCallback {

    public static final String TAG = WorkoutHistory.class.getSimpleName();
    /**
     * Filled in onCreate from Utility.getScheduleMonths.
     */
    private ArrayList<String> months = new ArrayList<>();
    @BindView(R.id.history_recycler_view)
    protected RecyclerView history_recycler_view;
    @BindView(R.id.no_past_rl)
    protected RelativeLayout no_past_rl;
    /**
     * Displayed list: hand-added entries plus completed plan entries, kept newest first by
     * sortingList.
     */
    private ArrayList<WorkoutCompletedData> workoutHistory = new ArrayList<>();
    /**
     * Hand-added entries only, each with id "-1"; loaded from the "manully_history" preference and
     * sent after the plan entries in the upload.
     */
    private List<WorkoutCompletedData> historyLink = new ArrayList<>();
    InputMethodManager imm;
    /**
     * Every workout record from Utility.getCompletedWorkoutData, completed or not; its order gives
     * the indexes used in the upload.
     */
    private ArrayList<WorkoutCompletedData> allList = new ArrayList<>();
    private VolleyServiceHandler mVolleyServiceHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_history);
        ButterKnife.bind(this);
        mVolleyServiceHandler = new VolleyServiceHandler(this);

        // With no stored schedule the activity stops here: no adapter is attached and no upload is
        // sent.
        if (TextUtils.isEmpty(PreferenceConnector.readString("my_schedule", "", this))) {
            return;
        }
        months.addAll(Utility.getScheduleMonths());
        setUpScheduleTimeline();
    }

    @OnClick(R.id.toolbar_add_btn)
    void onAddClick(View view) {
        customDialog();
    }

    /**
     * Opens a dialog with year, month and day wheels and a name field; Done adds a hand-made entry
     * for the picked day unless that day is rejected as a future date.
     */
    private void customDialog() {
        try {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.date_picker_dailog);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();


            View fromDatePickerView = dialog.findViewById(R.id.fromDatePicker);
            EditText edit_workout_name = dialog.findViewById( R.id.edit_workout_name );
            final CustomWheelTime fromDatePicker = new CustomWheelTime(fromDatePickerView, TimePickerView.Type.YEAR_MONTH_DAY,(WheelView) dialog.findViewById( R.id.year ),
                    (WheelView) dialog.findViewById( R.id.month ),(WheelView) dialog.findViewById( R.id.day ));

            fromDatePicker.setCyclic(false);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Wheels start on today's date.
            fromDatePicker.setPicker(calendar.get( Calendar.YEAR ), calendar.get( Calendar.MONTH ), calendar.get( Calendar.DAY_OF_MONTH ));

            final TextView done =  dialog.findViewById( R.id.done );
            ImageView btn_cross =  dialog.findViewById( R.id.iv_cross );

            btn_cross.setOnClickListener( new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            } );
            done.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flag is raised on every Done tap, even when the date is then rejected.
                    CurvyAndCutApplication.isWorkoutRefresh = true;
                    Date fromDate=null;
                    try {
                        fromDate = WheelTime.dateFormat.parse( fromDatePicker.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    Log.d("fromDate", fromDate.toLocaleString());

                    DateFormat df = new SimpleDateFormat( "yyyy-MM-dd" );
                    // A true result from compareCurrentDate is treated as a future date, so the
                    // entry is refused and a snackbar is shown instead.
                    if(!AppConstants.compareCurrentDate(fromDatePicker.getTime()))
                    {
                        String workout_name = edit_workout_name.getText().toString().trim();
                        if (TextUtils.isEmpty(workout_name))
                        {
                            // A blank or whitespace-only name falls back to "Workout".
                            workout_name = "Workout";

                        }
                        // Stored as yyyy-MM-dd, for example 2 March of a year becomes
                        // "YYYY-03-02".
                        String formattedDate = df.format(fromDate);
                        addmanuallyWorkout( formattedDate,workout_name );
                        dialog.dismiss();

                    }
                    else
                    {
                        dialog.dismiss();
                        Utility.showSnackbar( WorkoutHistory.this,findViewById(R.id.activity_navi), "You can't select future date" );

                    }
                }
            } );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one hand-made entry to both the shown list and the hand-added list, refreshes the view
     * and uploads the history. It then appends the entry to the "manully_history" preference so
     * setUpScheduleTimeline can reload it.
     */
    public void addmanuallyWorkout(String formattedDate, String workout_name) {

        WorkoutCompletedData workout = new WorkoutCompletedData();
        workout.setDateWithYear( formattedDate );
        // The id "-1" marks the entry as hand-added; onSelectWorkout and prepareHistoryJson branch
        // on it.
        workout.set_id( "-1" );
        workout.setLabel( workout_name );
        workoutHistory.add( workout );
        historyLink.add(workout);
        sortingList();
        // The list now holds at least this entry, so the empty-state layout is hidden.
        no_past_rl.setVisibility( View.GONE );

        WorkoutHisorytAdapter workHistoryAdapter = (WorkoutHisorytAdapter) history_recycler_view.getAdapter();
        if (workHistoryAdapter != null) {
            workHistoryAdapter.notifyDataSetChanged();
        }
        updateHistoryCall();
        String  historydata= PreferenceConnector.readString( "manully_history", "", this );
        historydata = AppConstants.addmanuallyWorkout( historydata,workout);
        PreferenceConnector.writeString( "manully_history", historydata, this );
    }

    private void updateHistoryCall() {
        JSONObject profileJson = prepareHistoryJson(allList,historyLink);
        // Request id 974, request type 2 and no progress indicator; onResult, onError and
        // onException only log the reply.
        callVolleyWebservice( 974, Urls.SERVER + "/api/user/profile", profileJson, 2, false );
    }

    // Builds the profile update payload with the favourites and the workout history (completed and manually added) of the active plan
    private JSONObject prepareHistoryJson(ArrayList<WorkoutCompletedData> mistfavDataList1,List<WorkoutCompletedData> hisotryList) {
        JSONObject userJson = new JSONObject();
        JSONObject profileJson = new JSONObject();
        JSONArray favJsonArray = new JSONArray();
        JSONArray workoutHistoryjsonArray = new JSONArray();

        try {
            // An empty allList yields an empty object with no profile and no token, even if
            // hand-added entries exist.
            if (!(mistfavDataList1.size() > 0)) {
                return userJson;
            }
            // k counts every entry of allList, not only completed ones, so indexes are positions
            // in allList; for example, with three entries where the second is completed and the
            // third is a favourite, history gets indexOfWorkout 1 and favourites gets [2].
            int k = 0;
            for (final WorkoutCompletedData myHisoryObj : mistfavDataList1) {
                JSONObject historyJsonObject = new JSONObject();
                JSONObject favouritesjsonObject = new JSONObject();
                String id = myHisoryObj.get_id();

                    historyJsonObject.put( "_id", id );

                    if(myHisoryObj.getWorkoutComplete().equalsIgnoreCase("Yes"))
                    {
                        if(!TextUtils.isEmpty( myHisoryObj.getDateWithYear()))
                        {

                            favouritesjsonObject.put( "label", myHisoryObj.getLabel() );
                            favouritesjsonObject.put( "date", myHisoryObj.getDateWithYear() );
                            favouritesjsonObject.put( "indexOfWorkout", k );
                            workoutHistoryjsonArray.put( favouritesjsonObject );
                        }
                }

                if (myHisoryObj.isFavourtie()) {
                    favJsonArray.put( k );
                }
                k++;

        }
            // Hand-added entries are appended after the plan entries, with indexOfWorkout set to
            // the string "-1".
            for (final WorkoutCompletedData hisotryList1 : hisotryList) {
                JSONObject favouritesjsonObject = new JSONObject();

                if(hisotryList1.get_id().equalsIgnoreCase("-1"))
                {
                    favouritesjsonObject.put( "label", hisotryList1.getLabel() );
                    favouritesjsonObject.put( "date", hisotryList1.getDateWithYear() );
                    favouritesjsonObject.put( "indexOfWorkout", "-1" );
                    workoutHistoryjsonArray.put( favouritesjsonObject );
                }
            }

            // Both keys end in the active plan key, and each value is the array serialised to a
            // string, not a nested array.
            profileJson.put( "savedFavorites_" + Utility.getActivePlanKey( this ), favJsonArray.toString() );
            profileJson.put( "workout_history_" + Utility.getActivePlanKey( this ), workoutHistoryjsonArray.toString() );

            userJson.put( "profile", profileJson );
            Log.e( "history user------", "" + userJson );
            String token = PreferenceConnector.readString( "token", "", this );
            // Token is read from preferences and added beside "profile" at the top level.
            userJson.accumulate( "token", token );

        } catch (Exception e) {
            e.printStackTrace();
            Log.e( "Error", "prepareJson: " + e.getLocalizedMessage() );
        }
        return userJson;
    }

    @OnClick(R.id.backBtn_history)
    void onBackclick(View view) {
        onBackPressed();
    }

    /**
     * Rebuilds the shown list from the stored hand-added entries and the completed plan entries,
     * sorts it, toggles the empty state, attaches a new adapter and uploads the history.
     */
    private void setUpScheduleTimeline() {
        workoutHistory = new ArrayList<>();
         historyLink = null;
        try {
            historyLink = AppConstants.parseHistory(PreferenceConnector.readString( "manully_history", "",  this) );
        }
        catch (Exception e){
            e.printStackTrace();
            // If the stored hand-added history cannot be parsed, it continues with no hand-added
            // entries.
            historyLink = new ArrayList<>();
        }

        workoutHistory.addAll(historyLink);
        allList = Utility.getCompletedWorkoutData();
        for (WorkoutCompletedData week : allList) {
            // Only entries whose completion flag equals "yes", ignoring case, are shown; allList
            // itself keeps all entries for the upload indexes.
            if (week.getWorkoutComplete().equalsIgnoreCase( "yes" )) {
                workoutHistory.add( week );
            }
        }
        sortingList();

        if (workoutHistory != null && workoutHistory.size () > 0){
            no_past_rl.setVisibility( View.GONE );
        }
        else {
            no_past_rl.setVisibility( View.VISIBLE );
        }
        WorkoutHisorytAdapter adapter = new WorkoutHisorytAdapter(this, workoutHistory);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        history_recycler_view.setLayoutManager(layoutManager);
        history_recycler_view.setAdapter(adapter);
        updateHistoryCall();
    }

    @Override
    public void onSelectWorkout(int position) {
        // Hand-added entries have no plan workout to open, so an error dialog is shown instead.
        if (workoutHistory.get( position ).get_id().equalsIgnoreCase( "-1" )){
            Utility.showErrorDialog( this, getResources().getString( R.string.message ),getResources().getString( R.string.offline ) );
        }
        else {
            getWorkoutIndex( workoutHistory.get( position ).get_id() );
        }
    }

    /**
     * Finds the plan workout day with this id in the stored schedule, after sorting the days by
     * week, and sets the first match as the selected workout. OverviewActivity is opened even when
     * no schedule is stored or nothing matches.
     */
    public void getWorkoutIndex(String workoutId) {
        String myschedule = PreferenceConnector.readString("my_schedule", "",
                getApplicationContext());

        if(!TextUtils.isEmpty(myschedule))
        {

            MySchedule schedule = new Gson().fromJson(myschedule, MySchedule.class);
            ArrayList<WorkoutDays> workoutDaysList = schedule.getPlan().getWorkoutdays();
            Collections.sort(workoutDaysList, WorkoutDays.SORT_BY_WEEK);
            schedule.getPlan().setWorkoutdays(workoutDaysList);

            for (int i = 0; i < schedule.getPlan().getWorkoutdays().size(); i++) {

                if (schedule.getPlan().getWorkoutdays().get(i).get_id().equals(workoutId)) {
                    CurvyAndCutApplication.getInstance().setSelectedWorkout(schedule.getPlan().getWorkoutdays().get(i));
                    break;
                }
            }

        }

        Intent intent = new Intent(this, OverviewActivity.class);
        intent.putExtra( "isFromFAv",true );
        startActivity(intent);
    }
    /**
     * Sorts the shown list by date, newest first, because the comparator compares o2 against o1;
     * dates of 2024-03-02 and 2024-01-15 end up in that order.
     */
    public void sortingList(){
        if (workoutHistory != null && workoutHistory.size () >= 1){
            Collections.sort( workoutHistory, new Comparator<WorkoutCompletedData>() {
                @Override
                public int compare(WorkoutCompletedData o1, WorkoutCompletedData o2) {
                    return AppConstants.getCurrentDate(o2.getDateWithYear()).compareTo(AppConstants.getCurrentDate(o1.getDateWithYear()));
                }
            } );
        }
    }
    public void callVolleyWebservice(int request_id, String url, JSONObject jsonObjectRequest, int request_type, boolean isProgressShow) {
        mVolleyServiceHandler.jsonObjectResponse(url, jsonObjectRequest, request_type, request_id, isProgressShow);
    }

    @Override
    public void onResult(String resultResponse, int request_id) {
        Log.e("History", "onResult: "+resultResponse );

    }

    @Override
    public void onError(String msg, int requestCode) {
        Log.e("onError", "onResult: "+msg );

    }

    @Override
    public void onException(String msg, int request_id) {
        Log.e("onException", "onResult: "+msg );

    }
}
