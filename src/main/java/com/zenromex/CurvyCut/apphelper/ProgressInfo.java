package com.zenromex.CurvyCut.apphelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * One of the four pages of HomeActivity's progress-pictures info dialog. The page is empty: the
 * dialog sets its header, text and icon around the pager as the page changes.
 */
public class ProgressInfo extends Fragment {

    public static Fragment newInstance(int position) {
        return new ProgressInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(getActivity());
    }
}
