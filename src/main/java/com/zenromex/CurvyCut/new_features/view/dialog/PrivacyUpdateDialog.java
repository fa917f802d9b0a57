/*
 * Lets the user pick one of three privacy levels, public, private or friends, and passes the
 * chosen string to its interactor when Done is tapped. Parallel arrays indexed 0 public, 1 private
 * and 2 friends map each option to its icon view, label view, and selected and unselected icons,
 * and setProfilePrivacy repaints all three options from them. privacyStatus holds the current
 * choice between taps and starts as "public" from setOperations.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.DefaultImpl;
import com.zenromex.CurvyCut.new_features.interactor.PrivacyDialogInteractor;

public class PrivacyUpdateDialog extends Dialog implements DefaultImpl, View.OnClickListener {

    private LinearLayout linear_Public, linear_Private, linear_Frds;
    private RelativeLayout close_Rel;
    /**
     * The four id and drawable arrays must keep the same length and order, since setProfilePrivacy
     * indexes all of them with one counter.
     */
    private int[] imgView_Id = {R.id.privacy_dialog_img_public, R.id.privacy_dialog_img_private,
            R.id.privacy_dialog_img_frds};
    private int[] txtView_Id = {R.id.privacy_dialog_txt_public, R.id.privacy_dialog_txt_private,
            R.id.privacy_dialog_txt_frds};
    private int imgView_Selected[] = {R.mipmap.public_blue, R.mipmap.private_blue, R.mipmap.community_selected};
    private int imgView_Unselected[] = {R.mipmap.public_gray, R.mipmap.private_gray, R.mipmap.community_unselected};
    Button done_btn;
    Context context;
    private PrivacyDialogInteractor dialogInteractor;
    /**
     * Holds the pending choice as "public", "private" or "friends"; close resets it to "" and then
     * dismisses without reporting it.
     */
    String privacyStatus = "";

    public PrivacyUpdateDialog(Context context, PrivacyDialogInteractor dialogInteractor) {
        super(context);
        this.context = context;
        this.dialogInteractor = dialogInteractor;
        init();
        findViews();
        setListeners();
        setOperations();
    }


    @Override
    public void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_privacy_update);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
    }

    @Override
    public void findViews() {
        linear_Public = (LinearLayout) findViewById(R.id.privacy_dialog_linear_public);
        linear_Private = (LinearLayout) findViewById(R.id.privacy_dialog_linear_private);
        linear_Frds = (LinearLayout) findViewById(R.id.privacy_dialog_linear_frds);
        close_Rel = (RelativeLayout) findViewById(R.id.privacy_update_dialog_close);
        done_btn = findViewById(R.id.privacy_update_dialog_done);
    }

    @Override
    public void setListeners() {
        linear_Public.setOnClickListener(this);
        linear_Private.setOnClickListener(this);
        linear_Frds.setOnClickListener(this);
        close_Rel.setOnClickListener(this);
        done_btn.setOnClickListener(this);
    }

    @Override
    public void setOperations() {
        privacyStatus = "public";
        // The argument is an image view id, not an index; the loop finds its position by comparing
        // it against imgView_Id.
        setProfilePrivacy(imgView_Id[0]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.privacy_dialog_linear_public:
                privacyStatus = "public";
                setProfilePrivacy(imgView_Id[0]);
                break;
            case R.id.privacy_dialog_linear_private:
                privacyStatus = "private";
                setProfilePrivacy(imgView_Id[1]);
                break;
            case R.id.privacy_dialog_linear_frds:
                privacyStatus = "friends";
                setProfilePrivacy(imgView_Id[2]);
                break;
            case R.id.privacy_update_dialog_close:
                // Closing reports nothing to the interactor, and neither does a back press or an
                // outside tap.
                privacyStatus = "";
                dismiss();
                break;
            case R.id.privacy_update_dialog_done:
                // OnPublicSuccess receives whichever option was last tapped, or "public" if none
                // was tapped.
                dialogInteractor.OnPublicSuccess(privacyStatus);
                dismiss();
                break;

        }
    }

    // Highlights the option whose image view id matches, greys out the others
    public void setProfilePrivacy(int id) {
        ImageView imgView;
        TextView teView;
        for (int i = 0; i < imgView_Id.length; i++) {
            imgView = findViewById(imgView_Id[i]);
            teView = findViewById(txtView_Id[i]);
            // Example: tapping private passes imgView_Id[1], so at i = 1 the icon becomes
            // private_blue with the app_theme text color, while i = 0 and i = 2 get their grey
            // icons and the grey hint text color.
            if (id == imgView_Id[i]) {
                imgView.setImageResource(imgView_Selected[i]);
                teView.setTextColor(context.getResources().getColor(R.color.app_theme));
            } else {
                imgView.setImageResource(imgView_Unselected[i]);
                teView.setTextColor(context.getResources().getColor(R.color.colorgrey_hint));
            }
        }
    }
}
