/*
 * Shows the workout progress screen by placing a WorkoutProgressFragment straight into the
 * activity's content area, and makes Back return to the home screen with the task's earlier
 * screens closed.
 */
package com.zenromex.CurvyCut.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.zenromex.CurvyCut.fragments.WorkoutProgressFragment;

/**
 * Hosts WorkoutProgressFragment, which holds the progress screen (layout activity_my_progress).
 */
public class MyProgressActivity extends AppCompatActivity {
    public static final String TAG = MyProgressActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Add the fragment only on a fresh start, because after recreation the fragment manager
        // restores it and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, WorkoutProgressFragment.newInstance()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Intent homeScreenIntent = new Intent(MyProgressActivity.this, HomeActivity.class);
        startActivity(homeScreenIntent);
        // Close this activity and those below it in the task with the same affinity, so Back from
        // home cannot come back here.
        ActivityCompat.finishAffinity(MyProgressActivity.this);
    }
}
