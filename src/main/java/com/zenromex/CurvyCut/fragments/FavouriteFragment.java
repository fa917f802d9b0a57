/*
 * Lists the user's favourite workouts and opens the matching workout overview on tap. On every
 * resume it reloads favourites from Utility.getFAvouriteWorkoutData(). It then shows either a
 * vertical RecyclerView or the empty-state text and star. A tap finds the favourite's id among the
 * workout days decoded from the my_schedule JSON preference. It stores the match, or null, as the
 * application's selected workout and starts OverviewActivity with isFromFAv=true.
 */
package com.zenromex.CurvyCut.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.activities.OverviewActivity;
import com.zenromex.CurvyCut.adapters.FavouriteWorkoutAdapter;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.modelclass.MySchedule;
import com.zenromex.CurvyCut.modelclass.WorkoutCompletedData;
import com.zenromex.CurvyCut.modelclass.WorkoutDays;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.util.ArrayList;
import java.util.Collections;

public class FavouriteFragment extends Fragment implements FavouriteWorkoutAdapter.WorkoutCallBack {
    public static final String TAG = FavouriteFragment.class.getSimpleName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.favlist)
    RecyclerView favlist;
    @BindView(R.id.text_fav)
    TextView text_fav;
    @BindView(R.id.star)
    ImageView star;
    /**
     * Backs the adapter; onFavWorkoutClick indexes it with the adapter position, so both must hold
     * the same list.
     */
    private ArrayList<WorkoutCompletedData> favAList = new ArrayList<>();
    private String mParam1;
    private String mParam2;
    private HomeActivity activity;
    private ConnectionCheck mConnectionCheck;
    private ArrayList<WorkoutDays> workoutdays;

    public FavouriteFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The field is null on each new fragment, so the shared ConnectionCheck gets this
        // fragment's activity as context once per instance.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favourite, container, false);
        // The host must be HomeActivity, or this cast throws ClassCastException.
        activity = (HomeActivity) getActivity();
        return view;
    }

    public static FavouriteFragment newInstance(String param1, String param2) {
        FavouriteFragment fragment = new FavouriteFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills favlist, text_fav and star through FavouriteFragment_ViewBinding; onResume runs
        // later, so getFAv can use them.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        getFAv();
    }

    /**
     * Clears and refills on each resume so changes made on other screens show up. A new adapter
     * and layout manager are set each time.
     */
    private void getFAv() {
        favAList.clear();
        favAList.addAll(Utility.getFAvouriteWorkoutData());
        AppLogger.Logger.verbose(TAG, "fav::" + favAList.size());
        // With zero favourites the list is hidden and the empty-state text and star are shown.
        if (favAList.size() > 0) {
            favlist.setVisibility(View.VISIBLE);
            text_fav.setVisibility(View.GONE);
            star.setVisibility(View.GONE);
            FavouriteWorkoutAdapter adapter = new FavouriteWorkoutAdapter(getActivity(), favAList, this);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            favlist.setLayoutManager(layoutManager);
            favlist.setAdapter(adapter);
        } else {
            text_fav.setVisibility(View.VISIBLE);
            favlist.setVisibility(View.GONE);
            star.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFavWorkoutClick(int position) {
        WorkoutCompletedData data = favAList.get(position);
        WorkoutDays workoutDays = null;
        // Re-reads and parses the schedule preference on every tap. Ids are compared
        // case-insensitively, entries with a null value or empty id are skipped, and the first
        // match wins.
        for (WorkoutDays day : getWorkoutDays()) {
            if (day != null && data != null && !TextUtils.isEmpty(day.get_id()) && !TextUtils.isEmpty(data.get_id()))
                if (data.get_id().equalsIgnoreCase(day.get_id())) {
                    workoutDays = day;
                    break;
                }
        }

        // If no day matched, null is stored as the selected workout before OverviewActivity
        // starts.
        CurvyAndCutApplication.getInstance().setSelectedWorkout(workoutDays);
        Intent intent = new Intent(getActivity(), OverviewActivity.class);
        intent.putExtra("isFromFAv", true);
        startActivity(intent);
        // Slide-left animation applied to the transition just started.
        getActivity().overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
    }

    /**
     * Returns an empty list when the my_schedule preference is missing or empty. Otherwise it
     * returns the plan's workout days sorted by WorkoutDays.SORT_BY_WEEK. It also replaces the
     * workoutdays field on every call.
     */
    public ArrayList<WorkoutDays> getWorkoutDays() {
        workoutdays = new ArrayList<>();
        String scheduleData = PreferenceConnector.readString("my_schedule", "", getActivity());
        MySchedule mySchedule;
        if (!TextUtils.isEmpty(scheduleData)) {
            Gson gson = new Gson();
            mySchedule = gson.fromJson(scheduleData, MySchedule.class);
            workoutdays = mySchedule.getPlan().getWorkoutdays();
            Collections.sort(workoutdays, WorkoutDays.SORT_BY_WEEK);
            mySchedule.getPlan().setWorkoutdays(workoutdays);
        }
        return workoutdays;
    }

}
