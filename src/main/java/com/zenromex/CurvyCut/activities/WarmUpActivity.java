/*
 * Shows the activity_warm_up layout and has no other behaviour.
 */
package com.zenromex.CurvyCut.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenromex.CurvyCut.R;

public class WarmUpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warm_up);
    }
}
