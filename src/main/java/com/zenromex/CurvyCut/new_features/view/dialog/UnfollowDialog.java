/*
 * Yes/no confirmation for unfollowing. Yes calls onUnfolowYes on the supplied interactor and then
 * dismisses; no only dismisses. The views are inflated and wired in the constructor, so the dialog
 * is ready as soon as it is created.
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
import com.zenromex.CurvyCut.new_features.interactor.UnfollowDialogInteractor;

public class UnfollowDialog extends Dialog implements DefaultImpl, View.OnClickListener {
    private Button yes_btn, no_btn;
    private UnfollowDialogInteractor unfollowDialogInteractor;
    private Context context;

    public UnfollowDialog(Context context, UnfollowDialogInteractor unfollowDialogInteractor) {
        super(context);
        this.context = context;
        this.unfollowDialogInteractor = unfollowDialogInteractor;
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        // The window feature must be requested before setContentView; Android rejects the request
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_unfollow);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
    }

    @Override
    public void findViews() {
        yes_btn = findViewById(R.id.unfollow_dialog_yes);
        no_btn = findViewById(R.id.unfollow_dialog_no);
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
    public void onClick(View view) {
        // Only the two buttons have this listener, so there are exactly two cases to handle.
        switch (view.getId())
        {
            case R.id.unfollow_dialog_no:
                dismiss();
                break;
            case R.id.unfollow_dialog_yes:
                // The interactor runs while the dialog is still visible; dismiss comes after it.
                unfollowDialogInteractor.onUnfolowYes();
                dismiss();
                break;
        }
    }
}
