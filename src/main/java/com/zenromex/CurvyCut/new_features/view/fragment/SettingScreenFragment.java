package com.zenromex.CurvyCut.new_features.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.EditProfileActivity;
import com.zenromex.CurvyCut.activities.LogoutActivity;
import com.zenromex.CurvyCut.activities.ManageSusbcriptionActivity;
import com.zenromex.CurvyCut.activities.WebPagesActivity;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.interactor.UserPrivacyInteractor;
import com.zenromex.CurvyCut.new_features.interactor.GetUserProfileDataInteractor;
import com.zenromex.CurvyCut.new_features.interactor.PublicPrivateDialogInteractor;
import com.zenromex.CurvyCut.new_features.model.GetUserProfileResponse;
import com.zenromex.CurvyCut.new_features.presentor.GetUserProfileDataPresenter;
import com.zenromex.CurvyCut.new_features.view.dialog.PublicPrivateProfileDialog;

/**
 * My settings, opened from the drawer's profile row: own profile, edit profile, manage
 * subscription, profile privacy, privacy policy, terms of use and log out. The privacy row loads
 * the current status and opens the public/private dialog, which reports to the host.
 */
public class SettingScreenFragment extends Fragment implements View.OnClickListener, GetUserProfileDataInteractor {

    private static final int[] ROWS = {R.id.setting_profile, R.id.setting_edit_profile, R.id.setting_subscription,
            R.id.setting_privacy, R.id.setting_privacy_policy, R.id.setting_terms, R.id.setting_logout};
    private OnSettingFragmentInteractionListener mListener;
    private ProgressDialogHelper alertDialog;
    private View root;

    public interface OnSettingFragmentInteractionListener {
        void onSettingFragmentInteraction(Uri uri);

        void onupdateHeader(String header);
    }

    /**
     * The params are ignored.
     */
    public static SettingScreenFragment newInstance(String param1, String param2) {
        SettingScreenFragment fragment = new SettingScreenFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSettingFragmentInteractionListener) {
            mListener = (OnSettingFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSettingFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_setting_screen, container, false);
        for (int id : ROWS) {
            root.findViewById(id).setOnClickListener(this);
        }
        mListener.onupdateHeader("settingfragment");
        return root;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_profile:
                try {
                    FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(), ProfileFragment.newInstance("", ""), "profilefragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.setting_edit_profile:
                startActivity(new Intent(getActivity(), EditProfileActivity.class));
                break;
            case R.id.setting_subscription:
                startActivity(new Intent(getActivity(), ManageSusbcriptionActivity.class));
                break;
            case R.id.setting_privacy:
                ConnectionCheck.getInstance().setContext(getActivity());
                if (ConnectionCheck.getInstance().isNetworkConnected()) {
                    alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                    alertDialog.show();
                    new GetUserProfileDataPresenter().getProfileData(getActivity(), this);
                } else {
                    AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
                }
                break;
            case R.id.setting_privacy_policy:
                Utility.openWebView(getActivity(), WebPagesActivity.PRIVACY_POLICY);
                break;
            case R.id.setting_terms:
                Utility.openWebView(getActivity(), WebPagesActivity.TERMS_OF_USE);
                break;
            case R.id.setting_logout:
                startActivity(new Intent(getActivity(), LogoutActivity.class));
                break;
        }
    }

    @Override
    public void OnSuccess(GetUserProfileResponse userProfileDataResponse) {
        alertDialog.dismiss();
        String privacyStatus = userProfileDataResponse.getUser().getProfile().getPrivacy_status();
        new PublicPrivateProfileDialog(getActivity(), privacyStatus != null ? privacyStatus : "public",
                (PublicPrivateDialogInteractor) getActivity(), (UserPrivacyInteractor) getActivity()).show();
    }

    @Override
    public void onError(String error) {
        alertDialog.dismiss();
        AppConstants.showSnakBar(root, getActivity(), error, Color.RED);
    }
}
