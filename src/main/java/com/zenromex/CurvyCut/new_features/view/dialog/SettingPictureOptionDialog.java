/*
 * Shows a title-less, cancelable menu of picture actions and passes each choice to the
 * SettingPicturesDialogOptionInteractor the caller supplies. The actions are make profile picture,
 * edit info, delete, share and cancel. All view setup runs in the constructor through the
 * DefaultImpl steps init, findViews, setListeners and setOperations, so the dialog is fully wired
 * before show() is called. Every action except cancel also calls AppMethods.progressPics with the
 * stored "picsTaken" count, a category label and the stored "SharedCommunityCount" count.
 */
package com.zenromex.CurvyCut.new_features.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppMethods;
import com.zenromex.CurvyCut.apphelper.DefaultImpl;
import com.zenromex.CurvyCut.new_features.interactor.SettingPicturesDialogOptionInteractor;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

public class SettingPictureOptionDialog extends Dialog implements DefaultImpl, View.OnClickListener {

    private TextView profilePic, editPicInfo, deleteImage,share;
    ImageView cancel;
    RelativeLayout root;
    private SettingPicturesDialogOptionInteractor optionInteractor;
    private AlertDialog alertDialog;
    String privacyStr = "";
    Context context;

    /**
     * The order matters: init inflates the layout, findViews can only look views up after that,
     * and setListeners needs the views that findViews assigned.
     */
    public SettingPictureOptionDialog(Context context, SettingPicturesDialogOptionInteractor optionInteractor) {
        super(context);
        this.context = context;
        this.optionInteractor = optionInteractor;
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        // Android requires a window feature to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_setting_pic_option);
        // Replaces the default dialog window background with a transparent one, so only what the
        // layout itself draws is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
    }

    @Override
    public void findViews() {
        profilePic = findViewById(R.id.setting_profile_pic_tv);
        editPicInfo = findViewById(R.id.setting_edit_pic_tv);
        deleteImage = findViewById(R.id.setting_del_pic_tv);
        share = findViewById(R.id.setting_share_tv);
        cancel = findViewById(R.id.setting_pic_cancel_btn);
        root = findViewById(R.id.dialog_profile_rel);
    }

    @Override
    public void setListeners() {
        profilePic.setOnClickListener(this);
        editPicInfo.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        cancel.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    @Override
    public void setOperations() {

    }

    /**
     * Both counters are read again on every click and default to 0 if never stored. "picsTaken" is
     * read through the dialog's context, while "SharedCommunityCount" is read through the Facebook
     * SDK's application context.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_profile_pic_tv:
                // Profile picture and edit close the dialog before calling the interactor; delete
                // and share call the interactor first and close afterwards.
                dismiss();
                optionInteractor.onUpdateProfilePic();
                // The profile picture action is reported with the "Instagram" label.
                AppMethods.progressPics(PreferenceConnector.readInteger("picsTaken", 0,context), "Instagram",
                        PreferenceConnector.readInteger("SharedCommunityCount",0,FacebookSdk.getApplicationContext()));
                break;
            case R.id.setting_edit_pic_tv:
                dismiss();
                optionInteractor.onEditPicInfo();
                // The edit action is reported with the "Community" label.
                AppMethods.progressPics(PreferenceConnector.readInteger("picsTaken", 0,context), "Community",
                        PreferenceConnector.readInteger("SharedCommunityCount",0,FacebookSdk.getApplicationContext()));
                break;
            case R.id.setting_del_pic_tv:
                optionInteractor.onDeletePic();
                // Delete and share are both reported with the same "Other" label.
                AppMethods.progressPics(PreferenceConnector.readInteger("picsTaken", 0,context), "Other",
                        PreferenceConnector.readInteger("SharedCommunityCount",0,FacebookSdk.getApplicationContext()));
                dismiss();
                break;
            case R.id.setting_share_tv:
                optionInteractor.onShare();
                AppMethods.progressPics(PreferenceConnector.readInteger("picsTaken", 0,context),"Other",
                        PreferenceConnector.readInteger("SharedCommunityCount",0,FacebookSdk.getApplicationContext()));
                dismiss();
                break;
            // Cancel only closes the dialog: it makes no interactor call and no progress report.
            case R.id.setting_pic_cancel_btn:
                dismiss();
                break;
        }
    }
}
