/*
 * onCreate reads both extras from the launching intent. The fullscreen flag is set before
 * setContentView. Glide loads the URL into the one ImageView and shows the default image on
 * failure. The close button finishes the activity.
 */
package com.zenromex.CurvyCut.apphelper;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.zenromex.CurvyCut.R;

/**
 * Shows a meal image (extra "meal_image", a URL) over the whole screen, with a close button.
 * Extra "fullScreenIndicator" = "y" also hides the status bar.
 */
public class FullScreenImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling equals on the literal handles a missing extra: null, like any value other than
        // "y", keeps the status bar.
        if ("y".equals(getIntent().getStringExtra("fullScreenIndicator"))) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_full_screen_image);
        ImageView image = findViewById(R.id.full_screen_image);
        Glide.with(this)
                .load(getIntent().getStringExtra("meal_image"))
                .error(R.drawable.defaultimage)
                .into(image);
        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
