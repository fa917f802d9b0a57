/*
 * Shows filter images as ViewPager pages with a circle indicator, plus a before/after image pair,
 * and hands a capture of one layout area back to the activity that started it. onCreate reads the
 * image_url extra, builds a File list from external storage paths and loads the images. The Done
 * button checks camera and storage permissions, requesting them if needed; once all are granted,
 * captureScreenShot returns what Utility.savePic yields for a bitmap of mRelView with RESULT_OK,
 * while the close button returns RESULT_CANCELED. Both capture paths rely on the progress dialog
 * created in the Done handler.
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
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.customviewpagerindicator.CirclePageIndicator;
import com.zenromex.CurvyCut.new_features.view.adapter.SingleImageFilterScreenAdapter;

import java.io.File;
import java.util.ArrayList;

public class SingleImageFilterScreenActivity extends AppCompatActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ProgressDialogHelper alertDialog;
    ViewPager mViewpager;
    CirclePageIndicator mIndicator;
    Button buttonSkipDone;
    ImageView closeView;
    private String beforeUrl = "", afterUrl = "";
    ImageView before_iv, after_iv;
    RelativeLayout mRelView;
    String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private final int PERMISSION_ALL = 2;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // The capture runs only when every requested permission is granted.
            case PERMISSION_ALL:
                // grantResults is empty when the request was interrupted; the grant itself is
                // rechecked through hasPermissions rather than read from the array.
                if (grantResults.length > 0 && hasPermissions(this, PERMISSIONS)) {
                    captureScreenShot();
                }
                break;
        }
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Before Android 6.0 permissions are granted at install, so it returns true; a null
        // context or permission array also yields true without any check.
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
        setContentView(R.layout.new_filters_screen2_new);
        init();
        findViews();
        setListeners();
        setOperations();
    }


    public void init() {
        Intent i = getIntent();
        // Without extras beforeUrl stays empty; with extras but no image_url it becomes null,
        // which TextUtils.isEmpty in setOperations treats as empty.
        if (i.getExtras() != null) {
            beforeUrl = i.getStringExtra("image_url");
        }
    }

    public void findViews() {
        mRelView = (RelativeLayout) findViewById(R.id.view_com_img_rel);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);

        buttonSkipDone = findViewById(R.id.button_skip_done);
        closeView = findViewById(R.id.close_btn);
        before_iv = (ImageView) findViewById(R.id.comm_before_iv);
        after_iv = (ImageView) findViewById(R.id.comm_after_iv);
        ArrayList<File> filters = new ArrayList<>();

        // One path per entry in SINGLE_FILTER_IMAGES, named from single0.png upward; the last path
        // is added twice, so three entries give pages single0, single1, single2, single2.
        for (int i = 0; i < AppConstants.SINGLE_FILTER_IMAGES.size(); i++) {
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/CurvyAndCutApplication/single" + i + ".png");
            filters.add(file.getAbsoluteFile());
            if (i == AppConstants.SINGLE_FILTER_IMAGES.size() - 1) {
                filters.add(file.getAbsoluteFile());
            }
        }
        SingleImageFilterScreenAdapter adapter = new SingleImageFilterScreenAdapter(this, filters);
        mViewpager.setAdapter(adapter);
        mViewpager.setCurrentItem(0);
        mIndicator = (CirclePageIndicator) findViewById(R.id.circlePageIndicator);
        mIndicator.setFillColor(getResources().getColor(R.color.colorPrimary));
        mIndicator.setPageColor(getResources().getColor(R.color.grey));
        mIndicator.setStrokeColor(getResources().getColor(R.color.grey));
        mIndicator.setRadius(15);
        mIndicator.setViewPager(mViewpager);
    }


    public void setListeners() {

        buttonSkipDone.setOnClickListener(this);
        closeView.setOnClickListener(this);

    }

    public void setOperations() {
        // afterUrl stays empty in this class, so images load only when beforeUrl is non-empty, and
        // then both views are passed to setImage.
        if (!TextUtils.isEmpty(beforeUrl) || !TextUtils.isEmpty(afterUrl)) {
            AppConstants.setImage(this, beforeUrl, before_iv);
            AppConstants.setImage(this, afterUrl, after_iv);
        }
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.button_skip_done:
                // Created before either branch because captureScreenShot, reached directly or
                // after the permission result, calls show on it.
                alertDialog = new ProgressDialogHelper(this ,"Please wait...");
                if (!hasPermissions(SingleImageFilterScreenActivity.this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(SingleImageFilterScreenActivity.this, PERMISSIONS, PERMISSION_ALL     );

                }
                else {
                    captureScreenShot();
                }
                break;
            case R.id.close_btn:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }

    }

    /*
     * This method is used to capture the given view as a bitmap
     * */
    public Bitmap getScreenBitmap(View v) {
        // create a bitmap object
        v.setDrawingCacheEnabled(true);
        // The cache is on only for this capture and is switched off once the bitmap has been
        // created from it.
        v.buildDrawingCache(true);
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);

        return bitmap;
    }

    /**
     * Lays v out at its layout params size and draws it into a new ARGB_8888 bitmap; any exception
     * is swallowed, and null comes back when the bitmap cannot be created, for example for a zero
     * or negative width or height.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = null;
        try {
            b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
            v.draw(c);
        } catch (Exception exception) {
        }
        return b;
    }


    void captureScreenShot() {
        alertDialog.show();
        // Only mRelView and its children are captured, not the whole screen.
        Bitmap bitmap = getScreenBitmap(mRelView);

        Intent data = new Intent();
        // The caller reads the result under the screen_shot key; the name passed is always
        // saved.jpeg.
        data.putExtra("screen_shot", Utility.savePic(bitmap, "saved.jpeg"));
        alertDialog.dismiss();
        setResult(RESULT_OK, data);
        finish();
    }

}
