/*
 * Shows one of two screens from the same layout, chosen by the isSuccess flag: a confirmation to
 * restart the plan, or a success message. findViews toggles which group is visible, and the
 * buttons route to RestartPlanInteractor, with confirm calling onRestartPlan and the success
 * button calling gotoHome. Setup runs in the constructor, so the constructor argument fixes the
 * mode.
 */
package com.zenromex.CurvyCut.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.DefaultImpl;
import com.zenromex.CurvyCut.new_features.interactor.RestartPlanInteractor;

public class Restart_planDialog extends Dialog implements DefaultImpl, View.OnClickListener {
    private Button btnCancelChangePlan, btnChangePlan, success_btn;
    private TextView success_message;
    LinearLayout ll_reset;
    TextView textView_message;

    /**
     * Read only in findViews, once, during construction.
     */
    private boolean isSuccess = false;
    private RestartPlanInteractor restartPlanInteractor;

    public Restart_planDialog(Context context, boolean isSuccess, RestartPlanInteractor restartPlanInteractor) {
        super(context);
        this.isSuccess = isSuccess;
        this.restartPlanInteractor = restartPlanInteractor;
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.restart_new_plan);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);

    }

    @Override
    public void findViews() {
        btnCancelChangePlan = findViewById(R.id.cancel_change_plan_dialog_close);
        btnChangePlan = findViewById(R.id.change_plan_dialog_done);
        success_message = findViewById(R.id.success_message);
        success_btn = findViewById(R.id.success_button);
        ll_reset = findViewById(R.id.ll_reset);
        textView_message = findViewById(R.id.textView_message);

        success_btn.setVisibility(View.GONE);
        success_message.setVisibility(View.GONE);

        // When isSuccess is true, only the success message and button show; when it is false, the
        // ll_reset group and textView_message show instead.
        if (isSuccess) {
            success_btn.setVisibility(View.VISIBLE);
            success_message.setVisibility(View.VISIBLE);
            ll_reset.setVisibility(View.GONE);
            textView_message.setVisibility(View.GONE);
        } else {
            success_btn.setVisibility(View.GONE);
            ll_reset.setVisibility(View.VISIBLE);
            textView_message.setVisibility(View.VISIBLE);
            success_message.setVisibility(View.GONE);

        }
    }

    @Override
    public void setListeners() {
        btnCancelChangePlan.setOnClickListener(this);
        btnChangePlan.setOnClickListener(this);
        // All three buttons get listeners even when hidden; a view set to GONE cannot be tapped,
        // so only the buttons of the visible mode respond.
        success_btn.setOnClickListener(this);
    }

    @Override
    public void setOperations() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_change_plan_dialog_close:
                // Cancel only closes the dialog, leaving the refresh flag and the interactor
                // untouched.
                dismiss();
                break;
            case R.id.change_plan_dialog_done:
                // The application-wide refresh flag is set before onRestartPlan runs, so any code
                // the callback triggers already sees it as true.
                CurvyAndCutApplication.isWorkoutRefresh = true;
                dismiss();
                restartPlanInteractor.onRestartPlan();
                break;
            case R.id.success_button:
                dismiss();
                restartPlanInteractor.gotoHome();
                break;
        }
    }
}
