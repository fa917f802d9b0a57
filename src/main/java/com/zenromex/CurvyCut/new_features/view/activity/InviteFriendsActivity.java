package com.zenromex.CurvyCut.new_features.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenromex.CurvyCut.fragments.InviteFragment;

/**
 * Hosts InviteFragment, which holds the invite screen (layout fragment_invite); its back buttons
 * finish this activity.
 */
public class InviteFriendsActivity extends AppCompatActivity {

    public static final String TAG = InviteFriendsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, InviteFragment.newInstance("", "")).commit();
        }
    }
}
