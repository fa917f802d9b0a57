package com.zenromex.CurvyCut.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenromex.CurvyCut.R;

/**
 * Hub of the extra videos: Life and Work open BoothCampWorkActivity on that video type (its
 * "life" / "work" extra is also its header), More opens MoreFromShawnActivity.
 */
public class BoothCampTourActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booth_camp_tour);
        findViewById(R.id.toolbar_back_btn).setOnClickListener(v -> finish());
        findViewById(R.id.extras_life_tv).setOnClickListener(v -> openVideos("life", "LIFE"));
        findViewById(R.id.extras_work_tv).setOnClickListener(v -> openVideos("work", "WORK"));
        findViewById(R.id.extras_more_tv).setOnClickListener(v ->
                startActivity(new Intent(this, MoreFromShawnActivity.class)));
    }

    /**
     * The extra's key selects the video type and its value becomes the header, so both must match
     * what BoothCampWorkActivity reads.
     */
    private void openVideos(String type, String header) {
        Intent intent = new Intent(this, BoothCampWorkActivity.class);
        intent.putExtra(type, header);
        startActivity(intent);
    }
}
