/*
 * Full-screen dialog offering four reasons for quitting a workout, with buttons wired by
 * ButterKnife.bind through QuitWorkoutDialog_ViewBinding. Any reason button finishes the host
 * activity, while the back button only dismisses the dialog.
 */
package com.zenromex.CurvyCut.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.CurvyCut.R;

public class QuitWorkoutDialog extends DialogFragment {
    private static Activity context;
    public static final String TAG =
            QuitWorkoutDialog.class.getSimpleName();

    public QuitWorkoutDialog() {
    }

    public static QuitWorkoutDialog newInstance(Activity activity) {
        // Held statically until the fragment detaches; the reason buttons finish the host activity.
        context = activity;
        Bundle args = new Bundle();

        QuitWorkoutDialog fragment = new QuitWorkoutDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the full-screen style takes effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = (View)getActivity().getLayoutInflater().inflate(R.layout.dialog_quit_workout, container, false);

        ButterKnife.bind(this, view);
        return view;

    }


    @OnClick({R.id.btn_too_easy, R.id.btn_run_of_of_time, R.id.btn_dont_like, R.id.btn_too_hard})
    protected void finishActivity() {
        // Uses the current host rather than the static field, and does nothing once the fragment
        // is detached.
        Activity host = getActivity();
        if (host != null) {
            host.finish();
        }
    }

    @OnClick(R.id.backBtn)
    protected void hideQuit() {
        dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the static reference so the activity isn't kept alive after the fragment leaves
        // it.
        context = null;
    }

}
