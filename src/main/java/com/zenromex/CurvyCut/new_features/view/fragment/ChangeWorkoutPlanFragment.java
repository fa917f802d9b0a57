/*
 * Lists the workout programs fetched from the server, records the one the user picks, and leads
 * that choice through restart, change or challenge-payment steps. onActivityCreated runs init,
 * setListeners and setOperations; setOperations requests the programs, and chooseProgramSuccess
 * fills the recycler view. updateUserPlan stores the chosen plan's id, label, type, SKU and index
 * in fields. The later callbacks read those fields: onRestartPlan, onChangeWorkoutPlan,
 * onPaidUser, onUnpaidUser and OnJoinChallengeSuccess. The next button compares the stored active
 * plan key with the "new_active_key" preference to decide between a restart dialog and a change
 * dialog, each given this fragment as its interactor. A successful save leads to
 * updateUserPlanSuccess, then a workout plan fetch, then workoutPlanSuccess, which restarts
 * HomeActivity.
 */
package com.zenromex.CurvyCut.new_features.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.ChallangeActivity;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.AppMethods;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.PreferencesUtil;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.interfaces.ChallengeInteractor;
import com.zenromex.CurvyCut.interfaces.ServiceResponseCallback;
import com.zenromex.CurvyCut.interfaces.UserGoalDaysWeekInteractor;
import com.zenromex.CurvyCut.modelclass.ChallengeResponse;
import com.zenromex.CurvyCut.modelclass.User;
import com.zenromex.CurvyCut.modelclass.WorkoutCompletedModel;
import com.zenromex.CurvyCut.new_features.interactor.ChangeWorkoutPlanInteractor;
import com.zenromex.CurvyCut.new_features.interactor.ChooseProgramInteractor;
import com.zenromex.CurvyCut.new_features.interactor.JoinChallengeInteractor;
import com.zenromex.CurvyCut.new_features.interactor.RestartPlanInteractor;
import com.zenromex.CurvyCut.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.CurvyCut.new_features.interactor.WorkoutPlanInteractor;
import com.zenromex.CurvyCut.new_features.model.ChooseProgramBean;
import com.zenromex.CurvyCut.new_features.presentor.ChooseProgramPresenter;
import com.zenromex.CurvyCut.new_features.presentor.RestartPlanPresenter;
import com.zenromex.CurvyCut.new_features.presentor.UpdateUserPlanPresenter;
import com.zenromex.CurvyCut.new_features.presentor.WorkoutPlanPresenter;
import com.zenromex.CurvyCut.new_features.view.activity.NotificationNewChallengeDialogActivity;
import com.zenromex.CurvyCut.new_features.view.adapter.ChangeProgramAdapter;
import com.zenromex.CurvyCut.new_features.view.dialog.ChangeWorkoutPlanDialog;
import com.zenromex.CurvyCut.new_features.view.dialog.Restart_planDialog;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.VolleyServiceHandler;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeWorkoutPlanFragment extends Fragment implements ChangeWorkoutPlanInteractor,RestartPlanInteractor
,View.OnClickListener,ChooseProgramInteractor,WorkoutPlanInteractor,
        UpdateUserPlanInteractor,JoinChallengeInteractor,ServiceResponseCallback
,UserGoalDaysWeekInteractor,ChallengeInteractor {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * onResult acts only on responses whose serviceId equals this value.
     */
    private static final int RESET_PROGRAM = 32344;
    public static final String TAG = ChangeWorkoutPlanFragment.class.getSimpleName();
    public String mParam1;
    public String mParam2;
    Unbinder unbinder;
    /**
     * Set in onAttach; init calls it with mParam1, so the host activity must implement the
     * interface.
     */
    private OnChangeProgaramFragmentInteractionListener mListener;
    /**
     * Half the window height minus 90, passed to the adapter; for example, a height of 1920 from
     * Utility.getHeightOfWindow gives 960 - 90 = 870.
     */
    int halfHeight;
    /**
     * One progress dialog shared by several requests; setOperations and updateUserPlanSuccess
     * replace it, and each result callback dismisses it after a null check.
     */
    private ProgressDialogHelper alertDialog;
    @BindView(R.id.choose_program_recyclerviewer)
    protected RecyclerView choose_Program_RecyclerView;
    @BindView(R.id.next_btn)
    protected Button nextBtn;
    private PreferencesUtil mPreferencesUtil;

    private View root;
    /**
     * Set to the active plan key when the list is built, then overwritten by updateUserPlan with
     * the chosen plan's id.
     */
    private String plan_Id = "";
    private ConnectionCheck mConnectionCheck;
    /**
     * Empty until updateUserPlan runs; onChangeWorkoutPlan checks whether it contains "challenge".
     */
    private String planType = "";
    /**
     * Position of the chosen plan in plan, kept as a string; onUnpaidUser parses it with
     * Integer.parseInt, so it must hold a decimal position by then.
     */
    private String index = "";
    /**
     * Label such as "8 Weeks" or "30 Days", built in updateUserPlan and sent to the challenge
     * popup.
     */
    private String week;
    private String challengeName;
    private String challengeDescription;
    private boolean isChallenge;
    private VolleyServiceHandler mVolleyServiceHandler;
    /**
     * Spinner for the challenge check; onPaidUser, onUnpaidUser and onError(String) dismiss it
     * without a null check, so they rely on onChangeWorkoutPlan having created it.
     */
    SpotsDialog alertsDialog;
    private static final String KEY_STORE_WORKOUT_ARRAY = "key_store_workout";
    List<WorkoutCompletedModel> workoutCompletedModelList = new ArrayList<>();
    /**
     * The filtered list shown in the recycler view; it is cleared and refilled on each successful
     * fetch.
     */
    List<ChooseProgramBean.PlansBean> plan = new ArrayList<>();
    private ChooseProgramBean.PlansBean bean;
    /**
     * Taken from the chosen plan and sent to checkChallengePlan.
     */
    String product_stripe_sku="";

    public ChangeWorkoutPlanFragment() {
        // Required empty public constructor
    }

    /**
     * param1 becomes the header that init sends to the host; param2 is stored in mParam2.
     */
    public static ChangeWorkoutPlanFragment newInstance(String param1, String param2) {
        ChangeWorkoutPlanFragment fragment = new ChangeWorkoutPlanFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here fails at attach time instead of later, when init dereferences mListener.
        if (context instanceof ChangeWorkoutPlanFragment.OnChangeProgaramFragmentInteractionListener) {
            mListener = (ChangeWorkoutPlanFragment.OnChangeProgaramFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnChangeProgaramFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        mPreferencesUtil = CurvyAndCutApplication.getInstance().getPreferencesUtil();
        // The handler gets this fragment as its ServiceResponseCallback, so its replies arrive at
        // onResult, onError(String, int) and onException.
        mVolleyServiceHandler = new VolleyServiceHandler(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_change_workout_plan_main, container, false);
        // Fills the @BindView fields; onDestroyView unbinds them, which sets them back to null.
        unbinder = ButterKnife.bind(this, root); //injecting views
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views exist; init must come before setOperations
        // because setOperations uses the mConnectionCheck that init creates.
        init();
        setListeners();
        setOperations();
    }

    public void init() {

        mListener.onChangeProgramSetHeader(mParam1);
        halfHeight = Utility.getHeightOfWindow(getActivity().getWindowManager(), getActivity().getApplicationContext()) / 2 - 90;

        // The ConnectionCheck singleton gets this activity as its context only the first time,
        // because the field is kept afterwards.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }

    }
    public void setListeners() {
        nextBtn.setOnClickListener(this);
    }

    public void setOperations() {
        // When offline, nothing is fetched and the list stays empty; only a snackbar is shown.
        if (mConnectionCheck.isNetworkConnected())
        {   alertDialog = new ProgressDialogHelper(getActivity(), "Fetching Programs...");
            alertDialog.show();
            // The reply arrives at chooseProgramSuccess or chooseProgramError, and both dismiss
            // the dialog opened above.
            new ChooseProgramPresenter().getPrograms(getActivity(),this);
        } else {
            AppConstants.showSnakBar(root, getActivity(),
                    getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void onClick(View v) {
        int buttonId = v.getId();
        switch (buttonId) {
            case R.id.next_btn:
                String  old = Utility.getActivePlanKey(getActivity());
                String new_value =  PreferenceConnector.readString("new_active_key","",getActivity());
                AppLogger.Logger.verbose(TAG, "Old:" + old);
                AppLogger.Logger.verbose(TAG, "Old:" + new_value);

                // The three cases work like this. Equal keys open the restart dialog. A new key
                // not contained in the old one opens the change dialog with index. Otherwise a
                // restart happens only if the new key is empty. For example, old "abc" and new ""
                // pass contains and reach the empty check, so the restart dialog opens. Old "abc"
                // and new "b" also pass contains but are not empty, so nothing is shown.
                if (old.equals(new_value))
                {

                    AppMethods.manageProgram("Yes","No", PreferenceConnector.readString("plan_name_new", "", getActivity()));
                    new Restart_planDialog(getActivity(),false,this).show();
                } else {

                    if (!old.contains(new_value))
                    {
                        AppMethods.manageProgram("No","Yes", PreferenceConnector.readString("plan_name_new", "", getActivity()));
                        new ChangeWorkoutPlanDialog(getActivity(),this,index).show();
                    }
                    else
                    {
                        if (new_value.equalsIgnoreCase(""))
                        {
                            AppMethods.manageProgram("Yes","No",
                                    PreferenceConnector.readString("plan_name_new", "", getActivity()));
                            new Restart_planDialog(getActivity(),false,this).show();
                        }

                    }

                }
        }
    }
    public void callVolleyWebservice(int requestMethod, String url, JSONObject requestObj, int serviceId, boolean isLoader)
    {
        // Forwards to the Volley handler; the serviceId tags the reply that comes back in onResult
        // or onError.
        mVolleyServiceHandler.jsonObjectResponse(url, requestObj, serviceId, requestMethod, isLoader);
    }

    @Override
    public void workoutPlanSuccess() {
        if(alertDialog != null)
        {
            alertDialog.dismiss();
        }
        startActivity(new Intent(getActivity(), HomeActivity.class));
        // finishAffinity closes this activity and the ones below it in the task, so HomeActivity
        // is left as the only screen.
        getActivity().finishAffinity();
    }

    @Override
    public void workoutPlanError(String message) {
        if(alertDialog != null)
        {
            alertDialog.dismiss();
        }
    }

    @Override
    public void chooseProgramSuccess(ChooseProgramBean chooseProgramBean) {

        if(alertDialog != null)
        {
            alertDialog.dismiss();
        }
        setChooseProgramAdapter(chooseProgramBean);
    }

    public void  setChooseProgramAdapter(ChooseProgramBean chooseProgramBean)
    {

        // plan is a field, so it is cleared first to keep a second successful fetch from
        // appending duplicates.
        plan_Id = Utility.getActivePlanKey(getActivity());
        plan.clear();
        List<ChooseProgramBean.PlansBean> plans = chooseProgramBean.getPlans();

        // "Free Workout" is left out of the list
        for (int i = 0; i < plans.size(); i++)
        {
            ChooseProgramBean.PlansBean planBean = plans.get(i);

            // The label match is exact and case-sensitive.
            if(planBean.getLabel().equals("Free Workout")) {
            }
            else {
                plan.add(planBean);
            }
        }

        for (int i = 0; i < plan.size(); i++)
        {
            ChooseProgramBean.PlansBean planBean = plan.get(i);
            // Only beans whose id equals the current active plan key are marked selected; all
            // others are cleared, so a stale selection does not carry over.
            if(planBean.get_id().equals(Utility.getActivePlanKey(getActivity())))
            {
                planBean.setSelected(true);
            }
            else
            {
                planBean.setSelected(false);
            }

        }

        // Both the full display height and halfHeight are passed to the adapter.
        int mHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        ChangeProgramAdapter mChangeProgramAdapter = new ChangeProgramAdapter(getActivity(),mHeight,plan,this,halfHeight);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Tells the RecyclerView that adapter content changes do not change its own size.
        choose_Program_RecyclerView.setHasFixedSize(true);
        choose_Program_RecyclerView.setLayoutManager(layoutManager);
        choose_Program_RecyclerView.setItemAnimator(new DefaultItemAnimator());
        choose_Program_RecyclerView.setAdapter(mChangeProgramAdapter);

    }

    @Override
    public void chooseProgramError(String message) {
        if(alertDialog != null)
        {
            alertDialog.dismiss();
        }

    }


    @Override
    public void updateUserPlan(ChooseProgramBean.PlansBean bean, String index, String planType) {

        // These fields are kept for the later steps (saving, challenge check, popup), which run
        // after the dialogs return.
        challengeName = bean.getLabel();
        challengeDescription = bean.getDescription();
        isChallenge = bean.isChallenge();
        plan_Id = bean.get_id();
        this.planType = planType;
        product_stripe_sku = bean.getProduct_stripe_sku();
        Log.e("plan_id",plan_Id);
        Log.e("bean",bean+"");
        Log.e("planType",this.planType+"");
        // A non-empty weeks value wins: weeks "8" gives "8 Weeks"; with weeks "" and days "30" the
        // label is "30 Days".
        if (!bean.getWeeks().equals("")) {
            week = bean.getWeeks() + " Weeks";
        } else {
            week = bean.getDays() + " Days";
        }
        this.bean = bean;
        this.index = index;
        // The active plan name is written only once the plan is saved (updateUserPlanSuccess).

    }

    @Override
    public void updateUserPlanSuccess() {
        System.out.println("++++++++updateUserPlanSuccess++++++++");
        // The plan name is saved only now that the server accepted the plan; the workout plan
        // fetch that follows ends in workoutPlanSuccess or workoutPlanError.
        PreferenceConnector.writeString(PreferenceConnector.ActivePlanName,challengeName,getActivity());
        PreferenceConnector.writeString("plan_name_new",challengeName,getActivity());
        alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
        alertDialog.show();
        new WorkoutPlanPresenter().getWorkoutPlan(getActivity(), this);
    }

    @Override
    public void updateUserPlanError(String message) {
        if(alertDialog != null)
        {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(root, getActivity(),message, Color.RED);
    }

    @Override
    public void OnJoinChallengeSuccess() {
        if(alertDialog != null)
        {
            alertDialog.dismiss();
        }
        // The chosen bean is serialized with Gson so it can travel as a string extra.
        Gson gson = new Gson();
        Intent intent = new Intent(getActivity(), NotificationNewChallengeDialogActivity.class);
        intent.putExtra("popup_name", challengeName);
        intent.putExtra("popup_desc", challengeDescription);
        intent.putExtra("popup_week",week);
        intent.putExtra("popup_plan_id", plan_Id);
        intent.putExtra("challenge_info", gson.toJson(bean));
        startActivity(intent);
    }

    @Override
    public void OnJoinChallengeFailure(String message) {
        if(alertDialog != null)
        {
            alertDialog.dismiss();
        }

    }

    @Override
    public void onRestartPlan() {
        if (mConnectionCheck.isNetworkConnected())
        {
            // The plan_Id and index come from the last updateUserPlan, or from the fetch step if
            // none was made. Unlike updateUserPlanSuccess, the plan name is written right away,
            // before the server replies.
            new RestartPlanPresenter().saveUserPlan(getActivity(), isChallenge, plan_Id, "", index, this);
            PreferenceConnector.writeString("plan_name_new",challengeName,getActivity());

        } else {
            AppConstants.showSnakBar(root, getActivity(),
                    getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void onChangeWorkoutPlan(String index) {
        // Challenge plans first go through a payment check; all other plans are saved directly.
        if (planType.contains("challenge")) {
            alertsDialog = new SpotsDialog(getActivity(), "Please Wait");
            alertsDialog.show();
            String userEmail = PreferenceConnector.readString("user_email","",getActivity());
            // The opened alertsDialog is dismissed by whichever ChallengeInteractor method below
            // handles the reply.
            new ChooseProgramPresenter().checkChallengePlan(getActivity(), userEmail,product_stripe_sku, this);
        }
        else {
            if (mConnectionCheck.isNetworkConnected()) {
                new UpdateUserPlanPresenter().saveUserPlan(getActivity(), isChallenge, plan_Id, "", index, this);
                PreferenceConnector.writeString("plan_name_new", challengeName, getActivity());
            } else {
                AppConstants.showSnakBar(root, getActivity(),
                        getResources().getString(R.string.noInternet), Color.RED);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, choose_Program_RecyclerView and nextBtn are null.
        unbinder.unbind();
    }
    @Override
    public void onResult(String result, int serviceId) {
        AppLogger.Logger.verbose(TAG, "reset plan resp:serviceID:::" + serviceId + ":::" + result);
        if (serviceId == RESET_PROGRAM)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(result);

                // The JSON is read in three cases. If success is true and user is non-empty,
                // completed workout data is reset, the raw user JSON is stored, parsed into User
                // and set on the application, then a success dialog is shown. If success is false,
                // the "error" text is shown. If "success" is absent, nothing happens.
                if (jsonObject.has("success"))
                {
                    if (jsonObject.getBoolean("success"))
                    {
                        if (jsonObject.has("user"))
                        {
                            String userString = jsonObject.getString("user");
                            if (!TextUtils.isEmpty(userString))
                            {
                                Utility.resetCompletedWorkoutData(getActivity());
                                PreferenceConnector.writeString("user_data", userString, getActivity());
                                User profileResponse = new Gson().fromJson(userString, User.class);
                                CurvyAndCutApplication.getInstance().setUser(profileResponse);
                                // Re-sends the header and recomputes halfHeight; mConnectionCheck
                                // is already set, so it is kept.
                                init();
                                Utility.showSuccessDialog(getActivity(), getString(R.string.message), "Your program has been reset successfully.");
                            }
                        }
                    }
                    else
                    {
                        String errorMsg = jsonObject.getString("error");
                        Utility.showErrorDialog(getActivity(), "Error", errorMsg);
                    }
                }
            }
            catch (JSONException e) {
                // A reply that is not valid JSON, or that lacks a key read with getString or
                // getBoolean, ends here and is only logged.
                AppLogger.Logger.verbose(TAG, "exce:" + e.getMessage());
            }
        }

    }

    @Override
    public void onError(String error, int serviceId) {
        Log.d(TAG, "serviceID:::" + serviceId + ":::" + error);
    }

    @Override
    public void onException(String jsonString, int serviceId) {
        Log.d(TAG, "serviceID:::" + serviceId + ":::" + jsonString);
    }

    @Override
    public void gotoHome() {

    }

    /**
     * The host activity implements this to receive the header text for the screen.
     */
    public interface OnChangeProgaramFragmentInteractionListener {
        void onChangeProgramSetHeader(String header);
    }

    @Override
    public void onGoalWeekUpdateSuccess(String message) {

    }

    @Override
    public void onGoalWeekUpdateFailed(String message) {

    }

    @Override
    public void onPaidUser(ChallengeResponse challengeResponse) {
        alertsDialog.dismiss();
        if (AppConstants.isNetworkAvailable(getActivity()))
        {
            // Same save as the non-challenge path, but plan_name_new is not written here.
            new UpdateUserPlanPresenter().saveUserPlan(getActivity(), isChallenge, plan_Id, "", index, this);
        }
        else
        {
            AppConstants.showSnakBar(root, getActivity(),
                    getResources().getString(R.string.no_internet), Color.RED);
        }
    }

    @Override
    public void onUnpaidUser(ChallengeResponse challengeResponse) {
        alertsDialog.dismiss();
        Intent intent = new Intent(getActivity(), ChallangeActivity.class);
        Bundle bundle = new Bundle();
        // index is a position in the filtered list, so "2" reads plan.get(2); its label and
        // description go to ChallangeActivity.
        bundle.putString(AppConstants.PLAN_NAME, plan.get(Integer.parseInt(index)).getLabel());
        bundle.putString(AppConstants.PLAN_DISCRIPTION, plan.get(Integer.parseInt(index)).getDescription());

        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void onError(String message) {
        // This is the ChallengeInteractor error, separate from the Volley onError(String, int)
        // above.
        alertsDialog.dismiss();
        AppConstants.showSnakBar(root,getActivity(), "Challenge not found", Color.RED);
    }
}
