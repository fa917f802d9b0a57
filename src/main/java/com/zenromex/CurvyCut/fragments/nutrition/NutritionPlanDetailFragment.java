/*
 * Lists the sections of one nutrition plan, a summary row and one row per week, built from plan
 * JSON passed in the arguments, and opens the summary or week screens. onCreate reads
 * "whichButton" to pick start-plan mode or active-plan mode. Each onResume makes a progress dialog
 * and calls updateView, which sets the header and asks the presenter for the list. The presenter
 * calls onDataPrepared before returning. onDataPrepared drops or opens the summary by mode, builds
 * the adapter with this fragment as its interactor and dismisses the dialog. onSummarySelected and
 * onWeekSelected add new fragments carrying the plan id, the JSON and the chosen ids.
 */
package com.zenromex.CurvyCut.fragments.nutrition;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.adapters.nutrition.MyNutritionPlanDetailAdapter;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.nutrition_model.NutritionPlanDetailBean;

import java.util.ArrayList;

public class NutritionPlanDetailFragment extends Fragment implements NutritionPlanDetailFragmentInteractor {

    private View root;
    private TextView header;
    private Bundle bundle;
    private boolean isClickedFromStartPlan;
    /**
     * Set once, so the summary opens automatically only on the first data load, not on every
     * resume that reruns updateView.
     */
    private boolean isSummaryOpened;

    private MyNutritionPlanDetailAdapter mAdapter;
    private RecyclerView nutritionPlanDetailRecyclerView;
    private ProgressDialogHelper progressDialog;

    public NutritionPlanDetailFragment(){

    }

    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bundle=getArguments();
        // A missing key counts as "btnStart", so start-plan mode is the default. The comparison
        // ignores case.
        String whichButton = bundle.getString("whichButton", "btnStart");
        isClickedFromStartPlan = whichButton.equalsIgnoreCase("btnStart");

    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_nutrition_plan_detail, container, false);

        // The empty listener makes the root clickable, so taps on empty areas are consumed and do
        // not reach views underneath.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

            }
        });

        nutritionPlanDetailRecyclerView = (RecyclerView) root.findViewById(R.id.nutrition_plan_detail_recyclerview);
        header  =  root.findViewById(R.id.nutrition_header_text);

        root.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disables the button against repeat taps and turns it on again after 2000 ms. Any
                // failure while re-enabling is printed.
                root.findViewById(R.id.back_btn).setEnabled(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try{
                            root.findViewById(R.id.back_btn).setEnabled(true);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }, 2000);

                // Goes back through the activity's back handling instead of popping the fragment
                // manager directly.
                getActivity().onBackPressed();
            }
        });


        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new dialog on each resume; onDataPrepared dismisses it and clears the field.
        progressDialog = new ProgressDialogHelper(getActivity(),"Loading...");

        updateView();
    }




    public void updateView() {
        if(!TextUtils.isEmpty(bundle.getCharSequence("plan_name"))){

            // Names longer than 23 characters get text size 14. A 30-character name is shrunk,
            // while a 20-character name keeps the layout's size.
            if(bundle.getCharSequence("plan_name").length()> 23){

                header.setTextSize(14);

                header.setText(bundle.getCharSequence("plan_name"));

            }else{

                header.setText(bundle.getCharSequence("plan_name"));
            }


        }

        // Because the presenter calls back synchronously, the dialog is dismissed before
        // updateView returns.
        progressDialog.show();

        // The presenter calls back synchronously; if the JSON fails to parse it calls back with
        // an empty list.
        new NutritionPlanDetailFragmentPresenter().prepareData(bundle.getString("plan_id"),bundle.getString("json"), this);


    }

    public void onDataPrepared(ArrayList<NutritionPlanDetailBean> list){

        if (isClickedFromStartPlan) {
            /*
            Since this page is clicked from start plan page.
            "Summary" should not be shown
            */
            if (list.size() > 0) {
                // The presenter puts each plan's summary first, so only index 0 is checked,
                // against "Summary" ignoring case.
                if (list.get(0).getHeader().equalsIgnoreCase("Summary")) {
                    list.remove(0);
                }
            }
        } else {
            /*
            This page is from active plan
            "Summary" is kept and the summary fragment is opened right away
            */
            if (list.size() > 0 && !isSummaryOpened) {
                // Open summary fragment
                isSummaryOpened = true;
                // The summary row's id is the plan id set by the presenter. The summary fragment
                // is pushed on top while this list is still built below it.
                String id = list.get(0).getId();
                onSummarySelected(id);
            }
        }

        // The adapter also gets the mode flag and this fragment as the target for selection
        // callbacks.
        mAdapter = new MyNutritionPlanDetailAdapter(getActivity(), list, this, isClickedFromStartPlan);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        nutritionPlanDetailRecyclerView.setLayoutManager(mLayoutManager);
        nutritionPlanDetailRecyclerView.setItemAnimator(new DefaultItemAnimator());
        nutritionPlanDetailRecyclerView.setAdapter(mAdapter);

        // The field is cleared after dismissing, so a later callback without a new resume does not
        // dismiss the same dialog again.
        if(progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onSummarySelected(String weekId) {
        // This local bundle hides the field, so the arguments are reached through this.bundle.
        Bundle bundle = new Bundle();
        bundle.putString("plan_id", this.bundle.getString("plan_id"));
        bundle.putString("json", this.bundle.getString("json"));
        bundle.putString("week_id", weekId);
        NutritionPlanSummaryFragment summaryFragment = new NutritionPlanSummaryFragment();
        summaryFragment.setArguments(bundle);
        try {
            // If the helper throws IllegalAccessException, the stack trace is printed and no
            // summary is shown.
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(getActivity(), summaryFragment, "kkk");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWeekSelected(String weekId, String weekCount) {
        Bundle bundle = new Bundle();
        bundle.putString("plan_id", this.bundle.getString("plan_id"));
        bundle.putString("json", this.bundle.getString("json"));
        // The week fragment gets both the week's id and its count label from the selected row.
        bundle.putString("week_count", weekCount);
        bundle.putString("week_id", weekId);
        NutritionPlanWeekFragment weekFragment = new NutritionPlanWeekFragment();
        weekFragment.setArguments(bundle);
        try {
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(getActivity(), weekFragment, "planweek");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
