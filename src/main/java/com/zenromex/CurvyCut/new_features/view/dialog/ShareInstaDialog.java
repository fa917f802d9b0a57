/*
 * Confirms sharing to Instagram. The close button only dismisses the dialog; the done button calls
 * shareOnInstagram on the supplied interactor and then dismisses.
 */
package com.zenromex.CurvyCut.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.new_features.interactor.ShareOnInstaDialogInteractor;

public class ShareInstaDialog extends Dialog {
    private ShareOnInstaDialogInteractor dialogInteractor;

    public ShareInstaDialog(Context context, String message,ShareOnInstaDialogInteractor dialogInteractor) {
        super(context);
        this.dialogInteractor = dialogInteractor;

    }

    /**
     * The layout and listeners are set up here, and onCreate runs on the first show(), so the
     * views don't exist before that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_dialog_share_insta);

        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.insta_share_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The interactor is called while the dialog is still showing; dismiss follows it.
                dialogInteractor.shareOnInstagram();
                dismiss();
            }
        });
    }
}
