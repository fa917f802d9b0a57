/*
 * Shows one page of a workout: newInstance packs the page number and a serializable circuit group
 * into the fragment arguments, and onCreate reads them back. After onCreateView binds the views,
 * onViewCreated fills a vertical list with the group's exercises and sets a header from its sets
 * and rest gap. The order matters: mChildren must be set in onCreate before onViewCreated reads
 * it, and ButterKnife.bind must run before the list and header fields are touched.
 */
package com.zenromex.CurvyCut.fragments.viewpager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.adapters.CircuitsAdapter;
import com.zenromex.CurvyCut.customviews.TextViewOswaldRegular;
import com.zenromex.CurvyCut.modelclass.WorkoutDays;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PageFragment extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    public static final String ARG_CIRCUITS = "ARG_CIRCUITS";


    public static final String TAG = PageFragment.class.getSimpleName();

    @BindView(R.id.circuitList)
    RecyclerView circuitList;
    @BindView(R.id.headerText)
    TextViewOswaldRegular headerText;

    private int mPage;
    private List<WorkoutDays.Workout.Children.WorkoutChild> mCircuits = Collections.emptyList();
    private WorkoutDays.Workout.Children mChildren;

    /**
     * The data goes into a Bundle so the framework can rebuild the fragment with the same
     * arguments; the pager adapter passes 1-based page numbers.
     */
    public static Fragment newInstance(int page, WorkoutDays.Workout.Children mAllList, Context mContext) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putSerializable(ARG_CIRCUITS, mAllList);

        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only non-null when the fragment was built through newInstance, so
        // creating it any other way fails here.
        mPage = getArguments().getInt(ARG_PAGE);
        mChildren = (WorkoutDays.Workout.Children) getArguments().getSerializable(ARG_CIRCUITS);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.circuit_layout, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpCircuitList(mChildren.getChildren());
        // Only the exact string "0" gives the no-rest wording; "30" with 3 sets gives "Do Circuit
        // 3X With 30 Sec Rest". Calling equals on the returned gap means a null gap throws.
        if (mChildren.getGap_between_sets().equals("0")) {
            headerText.setText("Do Circuit " + mChildren.getSets() + "X Without Rest");
        } else {
            headerText.setText("Do Circuit " + mChildren.getSets() + "X With " + mChildren.getGap_between_sets() + " Sec Rest");
        }
    }

    /**
     * The list shows exactly the children passed in, in their given order, through a
     * CircuitsAdapter and a vertical LinearLayoutManager.
     */
    private void setUpCircuitList(ArrayList<WorkoutDays.Workout.Children.WorkoutChild> children) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.supportsPredictiveItemAnimations();
        CircuitsAdapter exerciseRatingListAdapter = new CircuitsAdapter(getActivity(), children);
        circuitList.setAdapter(exerciseRatingListAdapter);
        circuitList.setLayoutManager(linearLayoutManager);
    }
}
