/*
 * Shows an invite screen whose share rows slide in and send one fixed message with both app store
 * addresses through the Facebook feed dialog, email or SMS. onCreateView binds the views with
 * Butter Knife, then init sets the host's header, fetches the connectivity singleton, animates the
 * rows and sets up the shared toolbar. onDestroyView releases the bindings. The Facebook share
 * runs only when the network check passes; otherwise a snackbar is shown in this fragment's
 * layout.
 */
package com.zenromex.CurvyCut.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.share.internal.ShareFeedContent;
import com.facebook.share.widget.ShareDialog;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.DefaultImpFragment;
import com.zenromex.CurvyCut.apphelper.Utility;

/**
 * Invite screen offering Facebook feed share, email, SMS and a second SMS entry ("more") with the
 * same store-link message. HomeActivity adds it as "frag_invite"; InviteFriendsActivity hosts it on
 * its own.
 */
public class InviteFragment extends Fragment implements DefaultImpFragment {

    /**
     * The class's simple name, usable as a fragment or log tag.
     */
    public static final String TAG = InviteFragment.class.getSimpleName();
    /**
     * Set in onCreateView and released in onDestroyView; each creation of the view makes a new
     * one.
     */
    Unbinder unbinder;
    @BindView(R.id.header_back)
    protected ImageView mIvBack;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_title)
    ImageButton imgTitle;
    @BindView(R.id.img_progress)
    ImageView imgProgress;
    @BindView(R.id.button_facebook_invite)
    RelativeLayout buttonFacebookInvite;
    @BindView(R.id.button_email_invite)
    RelativeLayout buttonEmailInvite;
    @BindView(R.id.button_text_invite)
    RelativeLayout buttonTextInvite;
    @BindView(R.id.more_rl)
    RelativeLayout more_rl;
    /**
     * Fetched once in init and kept for the fragment's whole life, across recreations of its view.
     */
    private ConnectionCheck mConnectionCheck;
    /**
     * Null when the host does not implement the interface; init then skips the header call.
     */
    private InviteFragmentInterface mListener;
    /**
     * Held so the click handlers can find the friends_fragments anchor used for snackbars.
     */
    private View root;

    /**
     * The host sets its header from the key sent here ("FRAG_INVITE").
     */
    public interface InviteFragmentInterface {
        void inviteHeader(String header);
    }

    /**
     * The params are ignored.
     */
    public static InviteFragment newInstance(String param1, String param2) {
        InviteFragment fragment = new InviteFragment();
        // An empty Bundle means getArguments() is non-null for this fragment.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InviteFragmentInterface) {
            mListener = (InviteFragmentInterface) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a host it has left.
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_invite, container, false);
        // Binding must run before init(), which reads the bound views.
        unbinder = ButterKnife.bind(this, root);

        // findViews, setListeners and setOperations have empty bodies, so init does all the setup.
        init();
        findViews(root);
        setListeners();
        setOperations();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, and the rows no longer dispatch clicks to this
        // fragment.
        unbinder.unbind();
    }

    @Override
    public void init() {
        if (mListener != null) {
            mListener.inviteHeader("FRAG_INVITE");
        }
        if (mConnectionCheck == null) {
            // The shared instance is given this activity as its context before it is stored.
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        mIvBack.setVisibility(View.VISIBLE);
        buttonFacebookInvite.setVisibility(View.VISIBLE);
        // The rows alternate direction: Facebook and SMS slide in from the left and email from the
        // right, each with its own loaded Animation.
        Animation animSlideInLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_screen_left);
        buttonFacebookInvite.startAnimation(animSlideInLeft);
        buttonEmailInvite.setVisibility(View.VISIBLE);
        Animation animSlideInRight = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_screen_right);
        buttonEmailInvite.startAnimation(animSlideInRight);

        buttonTextInvite.setVisibility(View.VISIBLE);
        Animation animSlideInL = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_screen_left);
        buttonTextInvite.startAnimation(animSlideInL);
        toolbarVisibility();
    }

    private void toolbarVisibility() {
        btnBack.setVisibility(View.VISIBLE);
        // The menu button is reused to show a back image, and the progress and title images are
        // hidden in favour of the text title.
        btnMenu.setImageResource(R.mipmap.back);
        imgProgress.setImageResource(R.mipmap.progress);
        imgProgress.setVisibility(View.GONE);
        imgTitle.setVisibility(View.GONE);
        txtTitle.setText("INVITE FRIENDS");
        txtTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void findViews(View view) {

    }

    @Override
    public void setListeners() {

    }

    @Override
    public void setOperations() {


    }

    @OnClick(R.id.button_facebook_invite)
    void onFbClick(View v) {
        doFBInvite();
    }


    private void doFBInvite() {


        // Checked on each tap, so the dialog opens only when there is a connection at that moment.
        if (mConnectionCheck.isNetworkConnected()) {
            // The feed content's link field carries both store addresses as text, and the link
            // name serves as the shared title.
            ShareFeedContent content = new ShareFeedContent.Builder()
                    .setLinkName("Curvy&Cut by Dana")
                    .setLink("PlayStore Link: " + "https://play.google.com/store/apps/details?id=com.zenromex.curvycut&hl=en_IN" +
                            "\n\niOS App Link :" + "https://itunes.apple.com/us/app/curvy-and-cut/id1425847581?ls=1&mt=8")
                    .build();
            ShareDialog shareDialog = new ShareDialog(getActivity());
            // FEED mode asks for the feed dialog rather than letting the SDK choose a mode.
            shareDialog.show(content, ShareDialog.Mode.FEED);

        } else {

            // The snackbar is anchored to the friends_fragments view in this fragment's layout.
            Utility.showSnackbarfragment(getActivity(), root.findViewById(R.id.friends_fragments), getString(R.string.noInternet));

        }

    }

    @OnClick(R.id.button_email_invite)
    void onEmailClick(View v) {
        // The same text as in the SMS handlers, built afresh on each tap.
        String message = "Check out the awesome new Curvy & Cut App!" + "\n\nGoogle Play Store:"
                + "https://play.google.com/store/apps/details?id=com.zenromex.curvycut&hl=en_IN"
                + "\n\n" + "Apple App Store:" + "https://itunes.apple.com/us/app/curvy-and-cut/id1425847581?ls=1&mt=8";
        Utility.SendMail(getActivity(), "", "",
                message, "Curvy & Cut App Invitation");

    }

    @OnClick(R.id.button_text_invite)
    void onTextClick(View v) {
        String message = "Check out the awesome new Curvy & Cut App!" + "\n\nGoogle Play Store:"
                + "https://play.google.com/store/apps/details?id=com.zenromex.curvycut&hl=en_IN"
                + "\n\n" + "Apple App Store:" + "https://itunes.apple.com/us/app/curvy-and-cut/id1425847581?ls=1&mt=8";
        Utility.sendSMS(getActivity(), "", message, root.findViewById(R.id.friends_fragments));

    }

    @OnClick(R.id.more_rl)
    void onMoreClick(View v) {
        String message = "Check out the awesome new Curvy & Cut App!" + "\n\nGoogle Play Store:"
                + "https://play.google.com/store/apps/details?id=com.zenromex.curvycut&hl=en_IN"
                + "\n\n" + "Apple App Store:" + "https://itunes.apple.com/us/app/curvy-and-cut/id1425847581?ls=1&mt=8";
        // Does the same as the text-invite row, so both rows start the same SMS flow.
        Utility.sendSMS(getActivity(), "", message, root.findViewById(R.id.friends_fragments));

    }


    /**
     * Both the toolbar back button and the header back image go back: the host activity pops this
     * fragment, or finishes when it is the only content.
     */
    @OnClick(R.id.btn_back)
    void onBackClick(View v) {
        getActivity().onBackPressed();
    }


    @OnClick(R.id.header_back)
    protected void onBack() {
        getActivity().onBackPressed();
    }

}
