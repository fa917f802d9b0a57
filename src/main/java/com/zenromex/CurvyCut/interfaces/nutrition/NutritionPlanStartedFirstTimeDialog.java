/*
 * A title-less dialog that uses the dialog_first_nutrition_plan layout and is wired like the
 * change-plan dialog. The exit button only dismisses it. The confirm button calls the interactor's
 * onConfirmPlanChangeSelected before dismissing, so both dialogs lead into the same confirmation
 * callback.
 */
package com.zenromex.CurvyCut.interfaces.nutrition;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.zenromex.CurvyCut.R;

public class NutritionPlanStartedFirstTimeDialog extends Dialog {

    private Context context;
    private ChangeNutritionPlanInteractor interactor;

    public NutritionPlanStartedFirstTimeDialog(Context context, ChangeNutritionPlanInteractor interactor) {
        super(context);
        this.context = context;
        this.interactor = interactor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView; requesting a window feature after content is added
        // makes the framework throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_first_nutrition_plan);

        findViewById(R.id.exit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Both dialog layouts must define exit_btn and confirm_change_plan_btn, because
        // findViewById returns null for a missing id and setting the listener would then throw.
        findViewById(R.id.confirm_change_plan_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interactor.onConfirmPlanChangeSelected();
                dismiss();
            }
        });
    }
}
