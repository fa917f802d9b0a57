/*
 * Shows a swipeable intro: a view pager fed by WelcomeScreenAdapter, a circle page indicator, and
 * one skip/done button that opens SubscriptionActivity. onCreate binds the annotated views, then
 * sets up pager and indicator, then registers listeners, and last records "intro_screen" as the
 * screen name in preferences. Page changes reach this activity through the indicator, which has
 * been handed the pager, and they relabel the button.
 */
package com.zenromex.CurvyCut.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.adapters.WelcomeScreenAdapter;
import com.zenromex.CurvyCut.customviewpagerindicator.CirclePageIndicator;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

public class IntroActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    public static final String TAG = IntroActivity.class.getSimpleName();

    @BindView(R.id.view_pager)
    protected ViewPager mViewpager;

    @BindView(R.id.circlePageIndicator)
    protected CirclePageIndicator mIndicator;

    @BindView(R.id.button_skip_done)
    protected Button buttonSkipDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen);
        // Binding must follow setContentView and come before initCircleIndicator and setListener,
        // because both dereference the bound fields.
        ButterKnife.bind(this);
        initCircleIndicator();
        setListener();

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, the window may extend past the screen decorations, so content can
            // draw under the status and navigation bars.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        PreferenceConnector.writeString("screenName", "intro_screen", IntroActivity.this);

    }

    public void initCircleIndicator() {
        WelcomeScreenAdapter welcomescreenAdapter = new WelcomeScreenAdapter(getApplicationContext());
        mViewpager.setAdapter(welcomescreenAdapter);
        mViewpager.setCurrentItem(0);
        mIndicator.setFillColor(getResources().getColor(R.color.app_theme));
        mIndicator.setPageColor(getResources().getColor(R.color.dull_transparent));
        mIndicator.setStrokeColor(getResources().getColor(R.color.log_in_green));
        mIndicator.setRadius(15);
        // The pager is attached last, so the indicator works with an adapter already set and page
        // 0 already current.
        mIndicator.setViewPager(mViewpager);
    }

    public void setListener() {
        // The page listener goes on the indicator, not the pager, because the indicator has taken
        // over the pager through setViewPager.
        mIndicator.setOnPageChangeListener(this);
        buttonSkipDone.setOnClickListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Index 4 counts as the last page and shows "DONE"; any other index shows "SKIP". Both
        // branches keep the button visible and lead to the same click handling.
        if (position == 4) {
            buttonSkipDone.setText("DONE");
            buttonSkipDone.setVisibility(View.VISIBLE);
        } else {
            buttonSkipDone.setText("SKIP");
            buttonSkipDone.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_skip_done:
                // SKIP and DONE both start SubscriptionActivity. This activity is not finished, so
                // Back returns to the intro.
                startActivity(new Intent(IntroActivity.this, SubscriptionActivity.class));
                break;
        }
    }
}
