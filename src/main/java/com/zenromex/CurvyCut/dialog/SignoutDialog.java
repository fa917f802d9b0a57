/*
 * Yes/no dialog confirming sign-out, with buttons wired by ButterKnife through
 * SignoutDialog_ViewBinding. Yes hands the decision to a SignoutCallback and leaves dismissal to
 * it; No just dismisses.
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
import com.zenromex.CurvyCut.interactor.shopify.SignoutCallback;

public class SignoutDialog extends DialogFragment {
    private static Activity context;
    private SignoutCallback mSignoutCallback;
    public static final String TAG =
            SignoutDialog.class.getSimpleName();

    public SignoutDialog() {
    }

    public static SignoutDialog newInstance(Activity activity,SignoutCallback signoutCallback) {
        context = activity;
        // Held per instance; after recreation the callback is taken from the current host.
        Bundle args = new Bundle();

        SignoutDialog fragment = new SignoutDialog();
        fragment.mSignoutCallback= signoutCallback;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = (View)getActivity().getLayoutInflater().inflate(R.layout.signout_dialog_layout, container, false);

        ButterKnife.bind(this, view);
        return view;

    }


    @OnClick({R.id.btn_yes})
    protected void yesCallback() {
        // Lookup order is the callback given to newInstance, then a parent fragment implementing
        // SignoutCallback, then the host activity. If none is found, the dialog simply closes.
        SignoutCallback callback = mSignoutCallback;
        if (callback == null && getParentFragment() instanceof SignoutCallback) {
            callback = (SignoutCallback) getParentFragment();
        } else if (callback == null && getActivity() instanceof SignoutCallback) {
            callback = (SignoutCallback) getActivity();
        }
        if (callback == null) {
            dismiss();
            return;
        }
        // The dialog stays open here, so closing it after sign-out is up to the callback.
        callback.signOut(true);
    }

    @OnClick(R.id.btn_no)
    protected void cancelDialog() {
        dismiss();
    }

}
