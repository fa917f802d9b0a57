/*
 * Confirms a workout plan change. No just closes, while Done sets the application-wide workout
 * refresh flag, closes and passes the stored index to the interactor. All setup runs in the
 * constructor, so the layout and listeners exist before show is ever called.
 */
package com.zenromex.CurvyCut.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.DefaultImpl;
import com.zenromex.CurvyCut.new_features.interactor.ChangeWorkoutPlanInteractor;

public class ChangeWorkoutPlanDialog extends Dialog implements DefaultImpl, View.OnClickListener {
    private Context context;
    private ChangeWorkoutPlanInteractor changeWorkoutPlanInteractor;
    private Button done_Btn,deny_Btn,btnNo;
    /**
     * Passed through unchanged to onChangeWorkoutPlan when Done is tapped.
     */
    private String index;

    public ChangeWorkoutPlanDialog(Context context, ChangeWorkoutPlanInteractor changeWorkoutPlanInteractor,
                                   String index) {
        super(context);
        this.context = context;
        this.index = index;
        this.changeWorkoutPlanInteractor = changeWorkoutPlanInteractor;
        // Runs setup here rather than in onCreate, so findViewById already works right after
        // construction.
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_change_plan);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
    }

    @Override
    public void findViews() {
        done_Btn = findViewById(R.id.change_plan_dialog_done);
        btnNo = findViewById(R.id.btn_no);
    }

    @Override
    public void setListeners() {
        done_Btn.setOnClickListener(this);
        btnNo.setOnClickListener(this);
    }

    @Override
    public void setOperations() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_no:
                dismiss();
                break;
            case R.id.change_plan_dialog_done:
                // The flag is set before dismissing and before the callback, so any code the
                // interactor runs already sees it as true.
                CurvyAndCutApplication.isWorkoutRefresh = true;
                dismiss();
                changeWorkoutPlanInteractor.onChangeWorkoutPlan(index);
                break;
        }
    }
}
