/*
 * Asks the user to confirm removing a challenge; yes calls the interactor's onYes and then closes,
 * while no, a back press or an outside tap only close. Views and listeners are bound in the
 * constructor, before the dialog is shown.
 */
package com.zenromex.CurvyCut.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.DefaultImpl;
import com.zenromex.CurvyCut.new_features.interactor.RemoveChallengeDialogInteractor;

public class RemoveChallengeDialog extends Dialog implements DefaultImpl, View.OnClickListener {

    private Context context;
    /**
     * Both are bound from quit_dialog ids, so the layout must contain both or setListeners fails
     * on a null reference.
     */
    private Button yes_btn, no_btn;

    private RemoveChallengeDialogInteractor challengeDialogInteractor;


    public RemoveChallengeDialog(Context context, RemoveChallengeDialogInteractor challengeDialogInteractor) {
        super(context);
        this.context = context;

        this.challengeDialogInteractor = challengeDialogInteractor;

        init();
        findViews();
        setListeners();
        setOperations();

    }


    @Override
    public void init() {
        // The no-title request has to come before setContentView, which Android enforces.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_remove_challenge);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
    }

    @Override
    public void findViews() {
        yes_btn = findViewById(R.id.quit_dialog_yes);
        no_btn = findViewById(R.id.quit_dialog_no);
    }

    @Override
    public void setListeners() {
        yes_btn.setOnClickListener(this);
        no_btn.setOnClickListener(this);
    }

    @Override
    public void setOperations() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quit_dialog_yes:
                // onYes runs before dismiss, so the callback executes while the dialog is still
                // showing.
                challengeDialogInteractor.onYes();
                dismiss();
                break;
            case R.id.quit_dialog_no:
                dismiss();
                break;

        }
    }
}
