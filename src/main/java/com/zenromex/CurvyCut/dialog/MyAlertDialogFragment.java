/*
 * Alert dialog showing a title, a description and a success or failure icon. All three are passed
 * through fragment arguments so they survive recreation. newInstance packs the values, and
 * onCreateDialog reads them back, fills a custom layout and builds an AlertDialog around it. Its
 * only control is a close icon that dismisses it.
 */
package com.zenromex.CurvyCut.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenromex.CurvyCut.R;

public class MyAlertDialogFragment extends DialogFragment {

    public static final String TAG =
            MyAlertDialogFragment.class.getSimpleName();
    /**
     * Overwritten from the arguments in onCreateDialog. Bundle.getString yields null there if a
     * key is absent, replacing the empty default.
     */
    private String mTitle = "", mDesc = "";
    private boolean mIsSuccess = false;


    public MyAlertDialogFragment() {
        // Required empty public constructor
    }

    public static MyAlertDialogFragment newInstance(String title, String desc, boolean issucess
    ) {

        MyAlertDialogFragment fragment = new MyAlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("desc", desc);
        args.putBoolean("issuccess", issucess);

        fragment.setArguments(args);
        return fragment;

    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // getArguments() must be non-null, so instances are meant to come from newInstance. The
        // empty constructor lets the fragment manager rebuild the fragment.
        mTitle = getArguments().getString("title");
        mDesc = getArguments().getString("desc");
        mIsSuccess = getArguments().getBoolean("issuccess");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View alert_dialog_view = inflater.inflate(R.layout.shopify_alert_dialog, null);

        builder.setView(alert_dialog_view);

        ImageView close_icon = alert_dialog_view.findViewById(R.id.iv_close);
        TextView tv_heading = alert_dialog_view.findViewById(R.id.tv_heading);
        TextView tv_desc = alert_dialog_view.findViewById(R.id.tv_desc);
        ImageView iv_general = alert_dialog_view.findViewById(R.id.iv_general);

        tv_heading.setText(mTitle);
        tv_desc.setText(mDesc);

        // true shows the cir_checked icon and false shows the declined icon.
        if (mIsSuccess) {
            iv_general.setImageResource(R.mipmap.cir_checked);
        } else {
            iv_general.setImageResource(R.mipmap.declined);
        }

        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The builder adds no buttons, so the dialog closes through the close icon or its default
        // cancel behaviour.
        return builder.create();
    }


}
