/*
 * Switches the user's profile between public and private on the server and reports the result to
 * two callers. The constructor receives the current setting and highlights it. Tapping an option
 * stores it in privacyStr and repaints the options; if the network is up, it shows a progress
 * dialog and hands the request to UpdateUserPrivacyPresenter, with this dialog as its
 * PublicPrivateDialogInteractor. OnPublicSuccess and onPublicError are that callback: success
 * closes the progress dialog and this dialog and notifies both interactors, while an error shows a
 * snackbar and leaves this dialog open.
 */
package com.zenromex.CurvyCut.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.DefaultImpl;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.interactor.UserPrivacyInteractor;
import com.zenromex.CurvyCut.new_features.interactor.PublicPrivateDialogInteractor;
import com.zenromex.CurvyCut.new_features.presentor.UpdateUserPrivacyPresenter;

public class PublicPrivateProfileDialog extends Dialog implements DefaultImpl, View.OnClickListener, PublicPrivateDialogInteractor {

    private RelativeLayout rel_Public, rel_Private;
    private int[] imgView_Id = {R.id.public_iv, R.id.private_blue};
    private int[] txtView_Id = {R.id.public_tv, R.id.private_tv};
    private int imgView_Selected[] = {R.mipmap.public_dialog, R.mipmap.private_blue};
    /**
     * The selected and unselected drawables are the same, so setProfilePrivacy marks the choice
     * only through the label color.
     */
    private int imgView_Unselected[] = {R.mipmap.public_dialog, R.mipmap.private_blue};
    Context context;
    /**
     * Must be non-null because setOperations calls equals on it; after any tap it holds "public"
     * or "private".
     */
    String privacyStr = "";
    Button cancel;
    UserPrivacyInteractor userPrivacyInteractor;
    private PublicPrivateDialogInteractor publicPrivateDialogInteractor;
    private ConnectionCheck mConnectionCheck;
    private ProgressDialogHelper alertDialog;
    RelativeLayout root;

    public PublicPrivateProfileDialog(Context context, String privacyStr, PublicPrivateDialogInteractor dialogInteractor, UserPrivacyInteractor userPrivacyInteractor) {
        super(context);
        this.context = context;
        this.privacyStr = privacyStr;
        this.publicPrivateDialogInteractor = dialogInteractor;
        this.userPrivacyInteractor = userPrivacyInteractor;
        init();
        findViews();
        setListeners();
        setOperations();
    }


    @Override
    public void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_public_private_profile);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(context);
            // The shared ConnectionCheck receives this dialog's context before it is stored for
            // updatePrivacy.
            mConnectionCheck = ConnectionCheck.getInstance();
        }
    }

    @Override
    public void findViews() {
        rel_Public = (RelativeLayout) findViewById(R.id.public_rel);
        rel_Private = (RelativeLayout) findViewById(R.id.private_rel);
        cancel = findViewById(R.id.public_private_cancel_btn);
        root = findViewById(R.id.dialog_profile_rel);
    }

    @Override
    public void setListeners() {
        rel_Public.setOnClickListener(this);
        rel_Private.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void setOperations() {
        // Any value other than "public", including "", selects private.
        if (privacyStr.equals("public")) {
            setProfilePrivacy(imgView_Id[0]);
        } else
            setProfilePrivacy(imgView_Id[1]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.public_rel:
                privacyStr = "public";
                // The interactor hears the new state only after the server update succeeds.

                setProfilePrivacy(imgView_Id[0]);
                // The dialog stays open until the request succeeds; result callbacks use this
                // dialog's context and root view.
                updatePrivacy();

                break;
            case R.id.private_rel:
                privacyStr = "private";
                setProfilePrivacy(imgView_Id[1]);
                updatePrivacy();
                break;
            case R.id.public_private_cancel_btn:
                dismiss();
                break;
        }
    }

    public void updatePrivacy() {
        // When offline, privacyStr and the highlight already show the tapped option even though no
        // request is sent.
        if (mConnectionCheck.isNetworkConnected()) {
            // Each request creates a new progress dialog; the result callbacks dismiss whichever
            // one was assigned last.
            alertDialog = new ProgressDialogHelper(context, "Please wait...");
            alertDialog.show();
            UpdateUserPrivacyPresenter updateUserPrivacyPresenter = new UpdateUserPrivacyPresenter();
            updateUserPrivacyPresenter.updateUserPrivacy(context, privacyStr, this);
        } else {
            // Snackbar is anchored to root inside this dialog, which is still showing.
            AppConstants.showSnakBar(root, context, context.getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    // Highlights the option whose image view id matches, greys out the others
    public void setProfilePrivacy(int id) {
        ImageView imgView;
        // Example: with privacyStr "public", i = 0 matches and gets colorPrimary, and i = 1 gets
        // colorgrey_hint.
        TextView teView;
        for (int i = 0; i < imgView_Id.length; i++) {
            imgView = findViewById(imgView_Id[i]);
            teView = findViewById(txtView_Id[i]);
            if (id == imgView_Id[i]) {
                imgView.setImageResource(imgView_Selected[i]);
                teView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                imgView.setImageResource(imgView_Unselected[i]);
                teView.setTextColor(context.getResources().getColor(R.color.colorgrey_hint));
            }
        }
    }


    @Override
    public void OnPublicSuccess(String message) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // userPrivacyInteractor receives a boolean that is true only for "private" before the
        // dialog closes; the outer interactor then receives the raw string.
        userPrivacyInteractor.isPrivate("private".equals(privacyStr));
        dismiss();
        publicPrivateDialogInteractor.OnPublicSuccess(privacyStr);
    }

    @Override
    public void onPublicError(String error) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // The error path keeps this dialog open, and its option listeners stay bound, so the user
        // can tap an option again to retry.
        AppConstants.showSnakBar(root, context, error, Color.RED);
    }
}
