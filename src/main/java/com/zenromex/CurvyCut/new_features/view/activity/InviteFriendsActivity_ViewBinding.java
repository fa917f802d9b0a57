package com.zenromex.CurvyCut.new_features.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
    private InviteFriendsActivity target;

    private View headerBackView;
    private View btnBackView;
    private View fbInviteView;
    private View emailInviteView;
    private View textInviteView;
    private View moreRlView;

    public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
        // With no view given, lookups search the whole window, so every id must exist in the
        // content layout or binding fails.
        this(target, target.getWindow().getDecorView());
    }

    public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing, naming the field
        // and method in the message.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'mIvBack' and method 'onBack'");
        target.mIvBack = Utils.castView(view, R.id.header_back, "field 'mIvBack'", ImageView.class);
        headerBackView = view;
        // Debouncing listeners drop extra clicks in quick succession, so a double tap does not
        // open two dialogs or finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        // Fields without a click handler are bound by type only, with no listener or kept view
        // reference.
        target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageButton.class);
        target.imgProgress = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'imgProgress'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.button_facebook_invite, "field 'buttonFacebookInvite' and method 'onFbClick'");
        target.buttonFacebookInvite = Utils.castView(view, R.id.button_facebook_invite, "field 'buttonFacebookInvite'", RelativeLayout.class);
        fbInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFbClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_email_invite, "field 'buttonEmailInvite' and method 'onEmailClick'");
        target.buttonEmailInvite = Utils.castView(view, R.id.button_email_invite, "field 'buttonEmailInvite'", RelativeLayout.class);
        emailInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmailClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_text_invite, "field 'buttonTextInvite' and method 'onTextClick'");
        target.buttonTextInvite = Utils.castView(view, R.id.button_text_invite, "field 'buttonTextInvite'", RelativeLayout.class);
        textInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_rl, "field 'more_rl' and method 'onMoreClick'");
        target.more_rl = Utils.castView(view, R.id.more_rl, "field 'more_rl'", RelativeLayout.class);
        moreRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreClick(p0);
            }
        });
    }

    /**
     * Unbind may run only once; the target is cleared first so a second call throws instead of
     * nulling fields again.
     */
    @Override
    public void unbind() {
        InviteFriendsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.btnMenu = null;
        target.btnBack = null;
        target.txtTitle = null;
        target.imgTitle = null;
        target.imgProgress = null;
        target.buttonFacebookInvite = null;
        target.buttonEmailInvite = null;
        target.buttonTextInvite = null;
        target.more_rl = null;

        // Listeners are removed so the views no longer reference the activity through the
        // anonymous click classes.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        fbInviteView.setOnClickListener(null);
        fbInviteView = null;
        emailInviteView.setOnClickListener(null);
        emailInviteView = null;
        textInviteView.setOnClickListener(null);
        textInviteView = null;
        moreRlView.setOnClickListener(null);
        moreRlView = null;
    }
}
