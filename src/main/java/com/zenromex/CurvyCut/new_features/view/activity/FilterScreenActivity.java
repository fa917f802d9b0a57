/*
 * Shows a before/after comparison with two images and a pager of captions, then can return a
 * snapshot of it. onCreate must run init before findViews, because the pager adapter is built from
 * the weight, date and week extras that init reads. The done button gets camera and storage
 * permissions if needed, then captures the comparison layout and saves it. It returns the saved
 * result under "screen_shot" with RESULT_OK. The close button returns RESULT_CANCELED.
 */
package com.zenromex.CurvyCut.new_features.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.customviewpagerindicator.CirclePageIndicator;
import com.zenromex.CurvyCut.new_features.view.adapter.FilterScreenAdapter;

public class FilterScreenActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    CirclePageIndicator mIndicator;
    Button buttonSkipDone;
    ImageView closeView, before_iv, after_iv;
    ViewPager mViewpager;
    RelativeLayout mRelView;
    String mParam2;
    private boolean isAlreadySubscribed;
    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code that onRequestPermissionsResult matches, so that only this activity's own
     * request triggers a capture.
     */
    private final int PERMISSION_ALL = 2;

    ProgressDialogHelper alertDialog;
    /**
     * These empty defaults do not survive init: getStringExtra returns null for any missing extra,
     * so every one of these strings may be null afterwards.
     */
    private String beforeUrl = "", afterUrl = "";

    private String beforeWt = "";
    private String afterWt = "";

    private String beforeDate = "";
    private String afterDate = "";

    private String beforeWeek = "";
    private String afterWeek = "";

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The screenshot is taken only when every requested permission is granted.
        if (requestCode == PERMISSION_ALL) {
            // An empty grantResults means the request was interrupted. Instead of reading
            // grantResults, the code checks all three permissions again. If any is denied nothing
            // happens, and the user has to tap done again.
            if (grantResults.length > 0 && hasPermissions(this, PERMISSIONS)) {
                captureScreenShot();
            }
        }
    }

    /**
     * Returns true below API 23, where permissions are granted at install time. It also returns
     * true when context or permissions is null, or when no permissions are passed. Otherwise it
     * returns false at the first permission that is not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filters_screen1);
        // init must come first: findViews passes the extras to the adapter, and setOperations
        // reads the URLs.
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_skip_done:
                // The dialog is created on every tap before any capture. captureScreenShot calls
                // alertDialog.show(), so a capture from the permission callback also depends on
                // this tap having set it.
                alertDialog = new ProgressDialogHelper(FilterScreenActivity.this, "Please wait...");

                if (!hasPermissions(this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
                } else {
                    captureScreenShot();
                }
                break;
            case R.id.close_btn:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    public void init() {
        Intent intent = getIntent();
        beforeUrl = intent.getStringExtra("BeforeUrl");
        afterUrl = intent.getStringExtra("AfterUrl");

        beforeWt = intent.getStringExtra("beforeWt");
        afterWt = intent.getStringExtra("afterWt");

        beforeDate = intent.getStringExtra("beforeDate");
        afterDate = intent.getStringExtra("afterDate");

        beforeWeek = intent.getStringExtra("beforeWeek");
        afterWeek = intent.getStringExtra("afterWeek");
    }

    public void findViews() {
        mRelView = findViewById(R.id.view_com_img_rel);
        buttonSkipDone = findViewById(R.id.button_skip_done);
        closeView = findViewById(R.id.close_btn);
        before_iv = findViewById(R.id.comm_before_iv);
        after_iv = findViewById(R.id.comm_after_iv);

        mViewpager = findViewById(R.id.viewpager);
        // The adapter receives only the caption strings; the two image URLs are loaded separately
        // in setOperations.
        FilterScreenAdapter filterScreenAdapter = new FilterScreenAdapter(
            FilterScreenActivity.this, beforeWt, afterWt, beforeDate, afterDate, beforeWeek,
            afterWeek
        );
        mViewpager.setAdapter(filterScreenAdapter);
        mViewpager.setCurrentItem(0);

        mIndicator = findViewById(R.id.circlePageIndicator);
        mIndicator.setFillColor(getResources().getColor(R.color.colorPrimary));
        mIndicator.setPageColor(getResources().getColor(R.color.grey));
        mIndicator.setStrokeColor(getResources().getColor(R.color.grey));
        mIndicator.setRadius(15);
        mIndicator.setViewPager(mViewpager);
    }

    public void setListeners() {
        // The listener is registered on the indicator, which is bound to the pager. This
        // activity's page-change callbacks are all empty.
        mIndicator.setOnPageChangeListener(this);
        buttonSkipDone.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public void setOperations() {
        // Both images are loaded when at least one URL is non-empty. The other URL may then be
        // empty or null when it reaches setImage.
        if (!TextUtils.isEmpty(beforeUrl) || !TextUtils.isEmpty(afterUrl)) {
            AppConstants.setImage(FilterScreenActivity.this, beforeUrl, before_iv);
            AppConstants.setImage(FilterScreenActivity.this, afterUrl, after_iv);
        }
    }

    public Bitmap getScreenBitmap(View v) {
        // Turns the drawing cache on, builds it and copies it into a new bitmap, then turns it off
        // again. The returned bitmap is the copy made before caching is switched off.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);
        Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return b;
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size, after laying it out at its
     * layout-params width and height. Any exception is swallowed. The result is null if the bitmap
     * could not be created, or a bitmap drawn only up to the failure.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = null;
        try {
            b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
            v.draw(c);
        } catch (Exception ex) {
        }
        return b;
    }

    void captureScreenShot() {
        // Showing, capturing, saving and dismissing all run in sequence on the calling thread
        // before the activity finishes.
        alertDialog.show();
        Bitmap screen = getScreenBitmap(mRelView);
        Intent returnIntent = new Intent();
        // The extra holds whatever Utility.savePic returns for the captured bitmap and the file
        // name "saved.jpeg".
        returnIntent.putExtra("screen_shot", Utility.savePic(
            screen,
            "saved.jpeg"
        ));
        alertDialog.dismiss();
        // The result is set before finish() so that it reaches the launching activity.
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
