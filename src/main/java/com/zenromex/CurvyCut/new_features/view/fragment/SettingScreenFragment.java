/*
 * Inflates the settings layout, makes this fragment the click listener of every row in ROWS, and
 * routes each tap in onClick either to a pushed ProfileFragment, to an activity or to a web page.
 * The host activity must implement OnSettingFragmentInteractionListener: onAttach stores it, and
 * onCreateView uses it to set the header, so the view may only be created while the fragment is
 * attached.
 */
package com.zenromex.CurvyCut.new_features.view.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.zenromex.CurvyCut.activities.MyProgressActivity;
import com.zenromex.CurvyCut.activities.WebPagesActivity;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.apphelper.Utility;

/**
 * My settings, opened from the drawer's profile row: own profile (whose header globe sets the
 * privacy), edit profile, manage subscription, progress, privacy policy, terms of use and log out.
 */
public class SettingScreenFragment extends Fragment implements View.OnClickListener {

    /**
     * Each id must exist in fragment_setting_screen, or findViewById returns null and the loop in
     * onCreateView throws; a new row needs its id here and a case in onClick.
     */
    private static final int[] ROWS = {R.id.setting_profile, R.id.setting_edit_profile, R.id.setting_subscription,
            R.id.setting_progress, R.id.setting_privacy_policy, R.id.setting_terms, R.id.setting_logout};
    private OnSettingFragmentInteractionListener mListener;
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
        // An empty Bundle is still set, so getArguments() is non-null for this fragment.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSettingFragmentInteractionListener) {
            mListener = (OnSettingFragmentInteractionListener) context;
        } else {
            // Fails at attach time, so a host without the interface crashes at once rather than at
            // the first header update.
            throw new RuntimeException(context.toString()
                    + " must implement OnSettingFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a detached fragment keeps no reference to the activity.
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_setting_screen, container, false);
        for (int id : ROWS) {
            root.findViewById(id).setOnClickListener(this);
        }
        // Runs on every view creation, so the host header goes back to settings each time this
        // view is rebuilt.
        mListener.onupdateHeader("settingfragment");
        return root;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_profile:
                try {
                    // Adds ProfileFragment with the tag "profilefragment", the same tag that
                    // ProfileFragment.init sends to its host. An IllegalAccessException from the
                    // helper is only logged, and then the tap does nothing.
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
            case R.id.setting_progress:
                startActivity(new Intent(getActivity(), MyProgressActivity.class));
                break;
            case R.id.setting_privacy_policy:
                // Privacy policy and terms open the same web page screen, told apart only by the
                // constant passed.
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
}
