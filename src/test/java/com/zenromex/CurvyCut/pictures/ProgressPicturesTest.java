package com.zenromex.CurvyCut.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.custom_camera.CustomCameraActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ProgressPicturesTest extends PicturesTestBase {

    @Test
    public void firstOpenShowsCoachMarksThenThePlaceholder() throws Exception {
        home("pp-empty@example.com");
        home.findViewById(R.id.rl_progress_pic).performClick();
        assertEquals(View.VISIBLE, view(R.id.coach_mark_layout).getVisibility());
        assertNull(pictures());
        openPictures();
        assertEquals(View.VISIBLE, view(R.id.placeholder).getVisibility());
        assertEquals(View.GONE, view(R.id.pics_rl).getVisibility());
    }

    @Test
    public void gridHasMonthSectionsThisYearAndYearSectionsBefore() throws Exception {
        home("pp-grid@example.com");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        server.addProgressPicture(email, "1615366800000", "10-03-2021 09:00:00", "160 lbs");
        server.addProgressPicture(email, "1626771600000", "20-07-2021 09:00:00", "158 lbs");
        server.addProgressPicture(email, "1704445200000", "05-01-2024 09:00:00", "150 lbs");
        server.addProgressPicture(email, "1", "01-01-" + year + " 09:00:00", "145 lbs");
        server.addProgressPicture(email, "2", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date()), "140 lbs");
        openPictures();
        String thisMonth = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(new Date());
        String january = "January " + year;
        assertEquals(thisMonth.equals(january)
                        ? Arrays.asList(january, "pic", "pic", "2024", "pic", "2021", "pic", "pic")
                        : Arrays.asList(thisMonth, "pic", january, "pic", "2024", "pic", "2021", "pic", "pic"),
                grid());
    }

    @Test
    public void cameraAsksPermissionTakesCropsAndUploads() throws Exception {
        home("pp-camera@example.com");
        openPictures();
        view(R.id.camera_event).performClick();
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);
        grantPermissions();
        home.onRequestPermissionsResult(100, PERMISSIONS, new int[]{0, 0, 0});
        Intent camera = nextStarted();
        assertEquals(CustomCameraActivity.class.getName(), camera.getComponent().getClassName());
        CustomCameraActivity shot = run(CustomCameraActivity.class, camera);
        shot.findViewById(R.id.capture_btn).performClick();
        assertTrue(new File(camera.getStringExtra("file")).length() > 0);
        returnResult(camera, shot);

        Intent crop = nextStarted();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        returnResult(crop, run(CropImageActivity.class, crop));
        waitFor(() -> gridCount() == 2);

        JsonObject pic = storedPictures().get(0).getAsJsonObject();
        assertEquals("150 lbs", pic.get("weight").getAsString());
        assertEquals("private", pic.get("privacy").getAsString());
        assertTrue(pic.get("date").getAsString().matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(pic.get("time_stamp").getAsString().matches("\\d+"));
        HttpURLConnection served = (HttpURLConnection) new URL(pic.get("image").getAsString()).openConnection();
        assertEquals(200, served.getResponseCode());
        assertEquals("image/jpeg", served.getContentType());
    }

    @Test
    public void galleryPictureIsCopiedAndUploadedWithoutCrop() throws Exception {
        home("pp-gallery@example.com");
        openPictures();
        grantPermissions();
        view(R.id.gallery_event).performClick();
        Intent chooser = nextStarted();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        File source = jpeg(new File(app.getCacheDir(), "picked.jpg"));
        shadowOf(app.getContentResolver()).registerInputStream(picked, new FileInputStream(source));
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> gridCount() == 2);
        assertEquals(source.length(), new File(app.getFilesDir(), "temp_image").length());
        assertEquals(1, storedPictures().size());
        assertNull(nextStarted());
    }

    @Test
    public void deleteRemovesThePictureAndPicksThePairAgain() throws Exception {
        home("pp-delete@example.com");
        server.addProgressPicture(email, "1700000000000", "14-11-2023 10:00:00", "150 lbs");
        server.addProgressPicture(email, "1702000000000", "08-12-2023 10:00:00", "147 lbs");
        openPictures();
        tapPicture(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.setting_del_pic_tv).performClick();
        waitFor(() -> storedPictures().size() == 1 && gridCount() == 2);
        assertEquals("1700000000000", storedPictures().get(0).getAsJsonObject().get("time_stamp").getAsString());
        assertEquals("150 lbs", ((android.widget.TextView) view(R.id.comm_after_wt_tv)).getText().toString());
        assertEquals("Week1", ((android.widget.TextView) view(R.id.comm_after_week_tv)).getText().toString());
        assertEquals("November 14, 2023", ((android.widget.TextView) view(R.id.comm_aftr_date_tv)).getText().toString());
    }

    @Test
    public void homeDownloadsTheFilterImages() throws Exception {
        homeWithFilters("pp-filters@example.com");
        assertEquals(2, AppConstants.DOUBLE_FILTER_IMAGES.size());
        assertEquals(2, AppConstants.SINGLE_FILTER_IMAGES.size());
        for (String name : new String[]{"double0.png", "double1.png", "single0.png", "single1.png"}) {
            assertTrue(name, filterFile(name).length() > 0);
        }
    }

    @Test
    public void infoPagesOpenAndStepThrough() throws Exception {
        home("pp-info@example.com");
        view(R.id.info_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        View next = info.findViewById(R.id.button_start);
        for (int i = 0; i < 3; i++) {
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shows(info.getWindow().getDecorView(), "Back - Facing Image"));
        assertEquals("DONE", ((android.widget.Button) next).getText().toString());
        next.performClick();
        assertTrue(!info.isShowing());
    }
}
