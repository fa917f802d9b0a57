/*
 * Shows the weeks of one meal plan passed in as the Serializable "plan" argument, then loads all
 * plans through NutritionHomeFragmentPresenter and asks the server which plan is current. The
 * presenter answers through the interactor callbacks here: a different or missing current plan
 * opens a confirmation dialog. A confirmed change is marked in the adapter and sent to the server,
 * and a successful update prepares day details that open NutritionPlanDayFragment. Taps on a row's
 * overview or start button push the summary or week fragment. onViewCreated's order ensures the
 * adapter exists before the arguments are read and before the presenter replies.
 */
package com.zenromex.CurvyCut.fragments.nutrition;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.adapters.nutrition.MyNutritionPlanAdapter;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.apphelper.MessageHelper;
import com.zenromex.CurvyCut.interfaces.nutrition.ChangeNutritionPlanDialog;
import com.zenromex.CurvyCut.interfaces.nutrition.ChangeNutritionPlanInteractor;
import com.zenromex.CurvyCut.interfaces.nutrition.NutritionHomeFragmentInteractor;
import com.zenromex.CurvyCut.interfaces.nutrition.NutritionPlanStartedFirstTimeDialog;
import com.zenromex.CurvyCut.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.CurvyCut.nutrition_model.NutritionplanWeek;
import com.zenromex.CurvyCut.nutrition_model.Plan;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.Date;

public class NutritionHomeFragment extends Fragment implements NutritionHomeFragmentInteractor, AdapterView.OnItemClickListener, ChangeNutritionPlanInteractor {

    public static final String TAG = NutritionHomeFragment.class.getSimpleName();
    private View root;
    @BindView(R.id.nutrition_home_recyclerview)
    protected RecyclerView nutritionRecyclerView;
    private MyNutritionPlanAdapter mAdapter;
    @BindView(R.id.nutrition_header_text)
    protected TextView nutrition_header_text;
    @BindView(R.id.rotating_loader)
    protected RotateLoading webpageLoader;
    private NutritionHomeFragmentPresenter mPresenter;
    /**
     * These start empty and are handed to the adapter at creation;
     * onNutritionPlansReceivedSuccessful later points the fields at the presenter's lists and
     * passes those on.
     */
    private ArrayList<String> nutrtionPlanIDList = new ArrayList<>();
    private ArrayList<String> nutrtionPlanLabelList = new ArrayList<>();
    private ArrayList<String> nutritionCalorieList = new ArrayList<>();
    private String firstWeekID;
    private ArrayList<String> week_number = new ArrayList<>();
    private ArrayList<String> week_id = new ArrayList<>();
    private ArrayList<String> planweekid = new ArrayList<>();
    private String jsonResponse;
    /**
     * Plan ID awaiting confirmation; set before either dialog opens and read when the change is
     * confirmed.
     */
    private String differentPlanSelectedID;

    /**
     * Holds the single plan from the arguments; several callbacks read its first entry.
     */
    public ArrayList<Plan> plansList = new ArrayList<>();
    public ArrayList<NutritionplanWeek> nutritionPlanList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_nutrition_home, container, false);
        ButterKnife.bind(this, root);
        nutrition_header_text.setText("Meal Plan");
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupRecycleView must run first: it creates mAdapter, which receiveBundle and the
        // callbacks started by updateView both use.
        setupRecycleView();
        updateView();
    }

    public void receiveBundle() {
        // Needs arguments with a Plan under "plan"; with no arguments getArguments() returns null
        // and this throws NullPointerException.
        Plan plans = (Plan) getArguments().getSerializable("plan");
        plansList.clear();
        plansList.add(plans);
        // The list is cleared first, so each call holds only the weeks of the current plan.
        nutritionPlanList.clear();
        nutritionPlanList.addAll(plansList.get(0).getNutritionplanWeeks());
        this.week_id = week_id;
        this.jsonResponse = jsonResponse;
        // The adapter receives the plan's label here, not its ID.
        String planId = plansList.get(0).getLabel();
        mAdapter.updateList(nutritionPlanList, planId);
    }

    private void setupRecycleView() {
        // The adapter starts with empty lists and null JSON and first week ID; these are filled in
        // when the presenter replies.
        mAdapter = new MyNutritionPlanAdapter(getActivity(), nutrtionPlanIDList, nutrtionPlanLabelList, nutritionCalorieList, jsonResponse, firstWeekID, nutritionPlanList, week_id, new MyNutritionPlanAdapter.BtnCallBack() {
            @Override
            public void overviewcallBack(ArrayList<String> nutrtionPlanIDList, int adapterPosition, String jsonResponse) {
                Bundle bundle = new Bundle();
                // Takes the plan ID at the tapped position from the list the adapter passes in,
                // and forwards the raw JSON with it.
                bundle.putString("plan_id", nutrtionPlanIDList.get(adapterPosition));
                bundle.putString("json", jsonResponse);
                NutritionPlanSummaryFragment frag = new NutritionPlanSummaryFragment();
                frag.setArguments(bundle);
                // FragmentHelper's add method declares IllegalAccessException; it is only printed,
                // so on failure nothing opens.
                try {
                    FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(getActivity(), frag, "overview");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void startPlanBtnCAllBack(String nutrtionPlanIDList, String planLabel, String week_id, String week_number, int position) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("json", "");
                    bundle.putString("plan_id", nutrtionPlanIDList);
                    bundle.putString("plan_name", planLabel);
                    bundle.putString("whichButton", "btnStart");
                    bundle.putString("week_count", "Week 1");
                    bundle.putString("week_id", week_id);
                    bundle.putString("week_number", week_number);

                    NutritionPlanWeekFragment frag = new NutritionPlanWeekFragment();
                    frag.setArguments(bundle);
                    try {
                        FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(getActivity(), frag, "planweek");
                    } catch (IllegalAccessException e ) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        nutritionRecyclerView.setLayoutManager(linearLayoutManager);
        nutritionRecyclerView.setItemAnimator(new DefaultItemAnimator());
        nutritionRecyclerView.setAdapter(mAdapter);
        // Runs after setAdapter because it calls mAdapter.updateList.
        receiveBundle();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.back_btn)
    protected void onBackClk() {
        // The button stays disabled for 2000 ms so repeated taps cannot pop more entries; the pop
        // happens at once, and the re-enable runs later through the Handler.
        root.findViewById(R.id.back_btn).setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Any exception while re-enabling is printed, not thrown.
                try {
                    root.findViewById(R.id.back_btn).setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }, 2000);
        FragmentHelper.getInstance().getFragmentManager().popBackStack();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    private void updateView() {
        // The loader spins until the presenter reports success or failure, and both callbacks stop
        // it.
        webpageLoader.start();
        mPresenter = new NutritionHomeFragmentPresenter();
        mPresenter.getNutritionPlan(this, false);
    }

    @Override
    public void onNutritionPlansReceivedSuccessful(ArrayList<String> nutrtionPlanIDList, ArrayList<String> nutrtionPlanLabelList, ArrayList<String> nutritionCalorieList, String response, String firstWeekID, ArrayList<String> planweekid, ArrayList<String> week_number, ArrayList<String> week_id) {
        // The fields now refer to new lists, but the adapter still holds those from construction
        // until updateLists below hands it the new ones.
        this.nutrtionPlanIDList = nutrtionPlanIDList;
        this.nutrtionPlanLabelList = nutrtionPlanLabelList;
        this.nutritionCalorieList = nutritionCalorieList;
        this.firstWeekID = firstWeekID;
        this.planweekid = planweekid;
        this.week_number = week_number;
        this.week_id = week_id;
        this.jsonResponse = response;
        if (webpageLoader != null) {
            // The response is logged only when the loader view is bound.
            Log.e("JSON_RESPONSE", jsonResponse);
            webpageLoader.stop();
        }
        mAdapter.updateLists(this.nutrtionPlanIDList, this.nutrtionPlanLabelList, this.jsonResponse, this.week_number, this.firstWeekID, this.week_id);
        // With the plans loaded, this plan can be started: the server says which one is current.
        mPresenter.getCurrentNutritionPlanFromServer(this, getActivity());
    }

    @Override
    public void onNoCurrentNutrtionPlanFound() {
        // With no current plan on the server, the plan from the arguments is offered as a first
        // start.
        onPlanStartedForTheFirstTime(plansList.get(0).getId());
    }

    @Override
    public void onNutritionPlanReceivedFailed(String message) {
        MessageHelper.show(root, getActivity(), message);
        if (webpageLoader != null) {
            webpageLoader.stop();
        }
    }

    @Override
    public void onNutritionPlanUpdatedToServer(String planID) {
        // Once the server records the plan, details are prepared for day 1.
        getDayDetails(planID, 1);
    }

    @Override
    public void onNutritionPlanFailedToUpdateOnServer(String message) {
        MessageHelper.show(root, getActivity(), message);
    }

    @Override
    public void onDifferentPlanStarted(String planID) {
        differentPlanSelectedID = planID;
        ChangeNutritionPlanDialog changeNutritionPlanDialog = new ChangeNutritionPlanDialog(getActivity(), this);
        changeNutritionPlanDialog.show();
    }

    @Override
    public void onSamePlanStarted(String planID, long dayNumber, boolean isUpdated) {
        // If the status is not yet updated, it is sent first, and day 1 follows from
        // onNutritionPlanUpdatedToServer; otherwise, e.g. isUpdated true with dayNumber 3, day 3
        // is prepared at once.
        if (!isUpdated) {
            mPresenter.updateNutritionStatusOnServer(planID, getActivity(), this, getActivity());
        } else {
            getDayDetails(planID, dayNumber);
        }
    }

    @Override
    public void onPlanStartedForTheFirstTime(String planID) {
        differentPlanSelectedID = planID;
        NutritionPlanStartedFirstTimeDialog nutritionPlanStartedFirstTimeDialog = new NutritionPlanStartedFirstTimeDialog(getActivity(), this);
        nutritionPlanStartedFirstTimeDialog.show();
    }

    private void getDayDetails(String planID, long dayNumber) {
        // Makes sure a loader exists, since onDataPrepared stops it without a null check.
        if (webpageLoader == null)
            webpageLoader = new RotateLoading(getActivity());
        webpageLoader.start();
        // Uses the JSON stored by onNutritionPlansReceivedSuccessful, which is null until that
        // callback has run.
        mPresenter.prepareData(planID, dayNumber, this.jsonResponse, this);
    }

    @Override
    public void onDataPrepared(NutritionDayDetailsBean nutritionDayDetailsBean) {
        webpageLoader.stop();
        moveToNext(nutritionDayDetailsBean.getDayID(), nutritionDayDetailsBean.getDayHeader(), nutritionDayDetailsBean);
    }

    public void moveToNext(String dayID, String dayLabel, NutritionDayDetailsBean nutritionDayDetailsBean) {
        NutritionPlanDayFragment nutritionPlanDayFragment = new NutritionPlanDayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("day_id", dayID);
        bundle.putString("day_label", dayLabel);
        // The whole bean travels as a Serializable argument, besides its day ID and label passed
        // on their own.
        bundle.putSerializable("day_details", nutritionDayDetailsBean);
        nutritionPlanDayFragment.setArguments(bundle);
        try {
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(getActivity(), nutritionPlanDayFragment, "jhj");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCurrentNutritionPlanReceived(String nutritionCurrentPlanID, String nutritionCurrentPlanContainer) {
        // A matching ID leaves the screen as it is; a different one prompts a change to the plan
        // from the arguments, not to the server's plan.
        if (!nutritionCurrentPlanID.equals(plansList.get(0).getId())) {
            onDifferentPlanStarted(plansList.get(0).getId());
        }
    }

    @Override
    public void onConfirmPlanChangeSelected() {
        // Marks the pending plan active with the current time as text and redraws every row, then
        // sends it to the server; success continues in onNutritionPlanUpdatedToServer.
        mAdapter.updateActiveNutritionPlan(differentPlanSelectedID, new Date().toString());
        mAdapter.notifyDataSetChanged();
        mPresenter.updateNutritionStatusOnServer(differentPlanSelectedID, getActivity(), this, getActivity());
    }
}
