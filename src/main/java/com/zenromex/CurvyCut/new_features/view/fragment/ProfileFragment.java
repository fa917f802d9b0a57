package com.zenromex.CurvyCut.new_features.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.new_features.model.GetUserProfileResponse;
import com.zenromex.CurvyCut.new_features.presentor.GetUserProfileDataPresenter;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

/**
 * The signed-in user's own profile: the profile screen of OtherUserProfileFragment (layout
 * new_fragment_other_user_profile) shown for the stored user_id and loaded through
 * GetUserProfileDataPresenter. The follow button stays hidden and the own counts show also when
 * the profile is private. The privacy status goes to the host, whose header globe opens the
 * public/private dialog with it; the host refreshes this fragment by detaching and attaching it.
 */
public class ProfileFragment extends OtherUserProfileFragment {

    private OnProfileFragmentInteractionListener mListener;
    private ProgressDialogHelper progressDialog;

    public interface OnProfileFragmentInteractionListener {
        void onProfileFragmentInteraction(Uri uri);

        void onProfileHeaderUpdate(String header);

        void onProfileHeaderUpdatePrivacy(String privacyStatus);
    }

    /**
     * param1 is not stored: onCreate puts the stored user_id in its place. param2 is kept as
     * given.
     */
    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other context fails at attach.
        if (context instanceof OnProfileFragmentInteractionListener) {
            mListener = (OnProfileFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnProfileFragmentInteractionListener");
        }
    }

    /**
     * Needs the Bundle that newInstance sets; without arguments getArguments returns null and this
     * throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent reads "param1" as the shown user's id: the follower and following rows open
        // this user's lists, and the follow button is hidden for the own id.
        getArguments().putString("param1", PreferenceConnector.readString("user_id", "", getActivity()));
        // The put comes first, so the own id is in place however early the parent reads it.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so that the detached fragment holds no reference to the activity.
        mListener = null;
    }

    @Override
    public void init() {
        super.init();
        // The tag "profilefragment" matches the tag that SettingScreenFragment adds this fragment
        // under.
        mListener.onProfileHeaderUpdate("profilefragment");
    }

    @Override
    public void getProfileData() {
        // When offline only a snackbar shows and no dialog opens, so nothing waits to be
        // dismissed.
        if (ConnectionCheck.getInstance().isNetworkConnected()) {
            // A new dialog on each call; the field keeps the latest one for OnSuccess and onError
            // to dismiss.
            progressDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            progressDialog.show();
            new GetUserProfileDataPresenter().getProfileData(getActivity(), this);
        } else {
            AppConstants.showSnakBar(getView(), getActivity(),
                    getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void OnSuccess(GetUserProfileResponse user) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The parent fills the views first; the lines below override its private-profile state.
        super.OnSuccess(user);
        // The own profile always shows its info and enables the follower and following rows,
        // whatever its privacy.
        infoLin.setVisibility(View.VISIBLE);
        privacyMsgRel.setVisibility(View.GONE);
        longest_streak_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        follower_lin.setEnabled(true);
        following_lin.setEnabled(true);
        follower_lin.setClickable(true);
        following_lin.setClickable(true);
        String privacyStatus = user.getUser().getProfile().getPrivacy_status();
        // A null privacy falls back to "public", so the host's globe dialog always gets a value.
        mListener.onProfileHeaderUpdatePrivacy(privacyStatus != null ? privacyStatus : "public");
    }

    @Override
    public void onError(String errorMessage) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onError(errorMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any returning activity, whatever the request or result code.
        getProfileData();
    }
}
