package com.zenromex.CurvyCut.activities.nutrition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.apphelper.Utility;

/**
 * Screen with two nutrition entries and a bottom bar; leaving it always returns to HomeActivity,
 * either by restarting it on back or by finishing with result 2410.
 */
public class NutritionActivity extends AppCompatActivity {
    @BindView(R.id.rl_home)
    LinearLayout rl_home;
    @BindView(R.id.ll_lower)
    LinearLayout ll_lower;

    @BindView(R.id.macro_calc)
    RelativeLayout macro_calc;
    @BindView(R.id.meal_plans)
    RelativeLayout meal_plans;
    @BindView(R.id.header_nut_back)
    ImageView header_nut_back;

    /**
     * Stays null when the launching intent carries no "auth_token" extra, since getStringExtra
     * returns null for a missing key.
     */
    private String authToken="";

    @BindView(R.id.bottom_navigation)
    LinearLayout bottom_navigation;
    @BindView(R.id.rl_progress_pic)
    LinearLayout rl_progress_pic;
    @BindView(R.id.rl_community)
    LinearLayout rl_community;
    @BindView(R.id.home_icon)
    ImageView home_icon;
    @BindView(R.id.nut_icon)
    ImageView nut_icon;
    @BindView(R.id.cam_icon)
    ImageView cam_icon;
    @BindView(R.id.com_icon)
    ImageView com_icon;
    @BindView(R.id.rl_nutrition)
    LinearLayout rl_nutrition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrition);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            authToken = intent.getStringExtra("auth_token");
        }
        macro_calc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 24 and 28 are passed to Utility.openWebView as they stand; which page each picks
                // is decided there.
                Utility.openWebView(NutritionActivity.this,24);
            }
        });
        meal_plans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.openWebView(NutritionActivity.this,28);

            }
        });

        header_nut_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();

            }
        });

        rl_home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // onBackPressed finishes this activity first, so the icon swaps below change a
                // screen that is already closing.
                onBackPressed();
                home_icon.setImageResource(R.mipmap.home_select);
                nut_icon.setImageResource(R.mipmap.restaurant);
                cam_icon.setImageResource(R.mipmap.photo_camera_gray);
                com_icon.setImageResource(R.mipmap.group);
            }
        });

        rl_progress_pic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                home_icon.setImageResource(R.mipmap.new_home_gray);
                nut_icon.setImageResource(R.mipmap.restaurant);
                cam_icon.setImageResource(R.mipmap.progress_pics_select);
                com_icon.setImageResource(R.mipmap.group);
                // The caller reads the "SCREEN" extra under result code 2410; the progress and
                // community handlers must keep the same code so the caller can tell them apart by
                // the extra alone.
                Intent intent = new Intent();
                intent.putExtra("SCREEN", "progress");
                setResult(2410, intent);
                finish();

            }
        });

        rl_community.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                home_icon.setImageResource(R.mipmap.new_home_gray);
                nut_icon.setImageResource(R.mipmap.restaurant);
                cam_icon.setImageResource(R.mipmap.photo_camera_gray);
                com_icon.setImageResource(R.mipmap.community_select);
                Intent intent = new Intent();
                intent.putExtra("SCREEN", "community");
                setResult(2410, intent);
                finish();

            }
        });


    }
    /**
     * Always launches a new HomeActivity as well as finishing, so back never just reveals whatever
     * sat beneath this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(NutritionActivity.this, HomeActivity.class));
        finish();
    }
}
