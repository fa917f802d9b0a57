/*
 * Asks where to post: community, social wall or both. It sends a matching tag ("mycommunity",
 * "socialwall" or "both") to ShareOnWallPostInteractor.OnCommunityShare. The views are built in
 * onCreate, so the DefaultImpl steps run only when the dialog is first shown. Each share choice
 * also calls AppMethods.progressPics with the "Community" label, the stored "picsTaken" count and
 * the stored "SharedCommunityCount" count.
 */
package com.zenromex.CurvyCut.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.AppMethods;
import com.zenromex.CurvyCut.apphelper.DefaultImpl;
import com.zenromex.CurvyCut.new_features.interactor.ShareOnWallPostInteractor;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

public class ShareOnWallDailog extends Dialog implements DefaultImpl, View.OnClickListener {

    private TextView communitytv, cancelTv, socialWallTv, bothTv;
    /**
     * Log tag, used only by the default branch of onClick.
     */
    private String TAG = "tagcontinuequitworkoutdialog";
    private RelativeLayout closeRelative;
    private ShareOnWallPostInteractor wallPostInteractor;

    public ShareOnWallDailog(Context context, ShareOnWallPostInteractor wallPostInteractor) {
        super(context);
        this.wallPostInteractor = wallPostInteractor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These steps run in the same order as in the other dialogs, because each step depends on
        // the one before it: layout, then lookups, then listeners.
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_wall_post);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
    }

    @Override
    public void findViews() {
        communitytv = findViewById(R.id.share_community_tv);
        socialWallTv = findViewById(R.id.share_social_wall_tv);
        bothTv = findViewById(R.id.share_both_tv);
        // Exactly four views are looked up here, and setListeners registers all four of them.
        cancelTv = findViewById(R.id.cancel_work_tv);

    }

    @Override
    public void setListeners() {
        communitytv.setOnClickListener(this);
        socialWallTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        bothTv.setOnClickListener(this);
    }

    @Override
    public void setOperations() {

    }

    @Override
    public void onClick(View view) {
        // Community and social wall dismiss first, then call the interactor, then report progress.
        // "Both" reports progress first, then dismisses and calls the interactor.
        switch (view.getId()) {
            case R.id.share_community_tv:
                dismiss();
                wallPostInteractor.OnCommunityShare("mycommunity");
                // The pictures count SettingPicturesAdapter writes ("picsTaken"), 0 if missing.
                AppMethods.progressPics(PreferenceConnector.readInteger("picsTaken", 0, getContext()), "Community",
                        PreferenceConnector.readInteger("SharedCommunityCount",0,FacebookSdk.getApplicationContext()));
                break;
            case R.id.share_social_wall_tv:
                dismiss();
                wallPostInteractor.OnCommunityShare("socialwall");
                AppMethods.progressPics(PreferenceConnector.readInteger("picsTaken", 0, getContext()), "Community",
                        PreferenceConnector.readInteger("SharedCommunityCount",0,FacebookSdk.getApplicationContext()));
                break;

            case R.id.share_both_tv:
                AppMethods.progressPics(PreferenceConnector.readInteger("picsTaken", 0, getContext()), "Community",
                        PreferenceConnector.readInteger("SharedCommunityCount",0,FacebookSdk.getApplicationContext()));

                dismiss();
                wallPostInteractor.OnCommunityShare("both");
            case R.id.cancel_work_tv:
                dismiss();
                break;
            // Reached only if a registered view's id matches no case; it only writes a log line.
            default:
                AppConstants.showLog(TAG, "default click");
        }
    }
}
