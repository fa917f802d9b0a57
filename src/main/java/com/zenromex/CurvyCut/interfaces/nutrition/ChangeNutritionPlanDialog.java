/*
 * A title-less confirmation dialog for changing nutrition plans. The exit button only dismisses
 * it. The confirm button first calls the interactor's onConfirmPlanChangeSelected and then
 * dismisses, so any follow-up action belongs to the interactor and not to the dialog.
 */
package com.zenromex.CurvyCut.interfaces.nutrition;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.zenromex.CurvyCut.R;

public class ChangeNutritionPlanDialog extends Dialog {

    private Context context;
    private ChangeNutritionPlanInteractor interactor;

    public ChangeNutritionPlanDialog(Context context, ChangeNutritionPlanInteractor interactor) {
        super(context);
        this.context = context;
        this.interactor = interactor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, or the framework throws because
        // content was already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_change_nutrition_plan);

        findViewById(R.id.exit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.confirm_change_plan_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs while the dialog is still showing and before it is dismissed;
                // if the constructor was given a null interactor, this call throws.
                interactor.onConfirmPlanChangeSelected();
                dismiss();
            }
        });
    }
}
