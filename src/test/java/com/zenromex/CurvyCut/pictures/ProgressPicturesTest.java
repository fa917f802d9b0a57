/*
 * Drives Home's progress pictures feature end to end with Robolectric: the coach marks and empty
 * placeholder, entry from the nutrition hub, grid sectioning, camera and gallery uploads,
 * deletion, frames screens for share, profile and community options, the picture detail menu,
 * downloading filter images, and the info pages. Each test logs a fresh user in through
 * `PicturesTestBase`, seeds pictures on the server, then runs each started activity with `run` and
 * hands its result back with `returnResult`. Server state is checked through `storedPictures` and
 * `server` after waiting for asynchronous uploads.
 */
package com.zenromex.CurvyCut.pictures;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.activities.ProgressPicImageActivity;
import com.zenromex.CurvyCut.activities.nutrition.NutritionActivity;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.custom_camera.CustomCameraActivity;
import com.zenromex.CurvyCut.new_features.view.activity.ImagePreviewActivity;
import com.zenromex.CurvyCut.new_features.view.activity.SingleImageFilterScreenActivity;
import com.zenromex.CurvyCut.new_features.view.dialog.ImagePostedSuccessDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ProgressPicturesTest extends PicturesTestBase {

    @Test
    public void firstOpenShowsCoachMarksThenThePlaceholder() throws Exception {
        home("pp-empty@example.com");
        // One tap only shows the coach marks and no pictures fragment yet; `openPictures` supplies
        // the second tap.
        view(R.id.rl_progress_pic).performClick();
        assertEquals(View.VISIBLE, view(R.id.coach_mark_layout).getVisibility());
        assertNull(pictures());
        openPictures();
        assertEquals(View.VISIBLE, view(R.id.placeholder).getVisibility());
        assertEquals(View.GONE, view(R.id.pics_rl).getVisibility());
    }

    @Test
    public void theNutritionHubsProgressButtonOpensThePictures() throws Exception {
        home("pp-hub@example.com");
        server.addProgressPicture(email, "1700000000000", "14-11-2023 10:00:00", "150 lbs");
        // the progress coach mark was seen on an earlier visit
        CurvyAndCutApplication.getInstance().getPreferencesUtil().savePreferencesBoolean(HomeActivity.PROGRESS_PIC_COACHMARK_KEY, true);
        // Home starts the hub. Tapping the hub's progress button finishes it with a result that
        // makes Home open the pictures.
        view(R.id.rl_nutrition).performClick();
        Intent toHub = started(NutritionActivity.class.getName());
        NutritionActivity hub = run(NutritionActivity.class, toHub);
        hub.findViewById(R.id.rl_progress_pic).performClick();
        returnResult(toHub, hub);
        waitFor(() -> pictures() != null && gridCount() > 0);
        // A single year section followed by the one picture.
        assertEquals(Arrays.asList("2023", "pic"), grid());
    }

    @Test
    public void gridHasMonthSectionsThisYearAndYearSectionsBefore() throws Exception {
        home("pp-grid@example.com");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Grouping follows each entry's date string, not its time stamp: the entries with stamps
        // "1" and "2" land under this year.
        server.addProgressPicture(email, "1615366800000", "10-03-2021 09:00:00", "160 lbs");
        server.addProgressPicture(email, "1626771600000", "20-07-2021 09:00:00", "158 lbs");
        server.addProgressPicture(email, "1704445200000", "05-01-2024 09:00:00", "150 lbs");
        server.addProgressPicture(email, "1", "01-01-" + year + " 09:00:00", "145 lbs");
        server.addProgressPicture(email, "2", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date()), "140 lbs");
        openPictures();
        String thisMonth = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(new Date());
        String january = "January " + year;
        // This year's pictures are grouped by month and older ones by year, newest first. When the
        // current month is January, both pictures of this year share one section.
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
        // Home asks for the permissions with request code 100 before opening the camera.
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);
        grantPermissions();
        // Replays the permission callback with every result 0, meaning granted.
        home.onRequestPermissionsResult(100, PERMISSIONS, new int[]{0, 0, 0});
        Intent camera = started(CustomCameraActivity.class.getName());
        CustomCameraActivity shot = run(CustomCameraActivity.class, camera);
        shot.findViewById(R.id.capture_btn).performClick();
        // The capture writes its photo to the path Home put in the intent's `file` extra.
        assertTrue(new File(camera.getStringExtra("file")).length() > 0);
        returnResult(camera, shot);
        Intent crop = started(CropImageActivity.class.getName());
        returnResult(crop, run(CropImageActivity.class, crop));
        // Two grid items are one section title plus the uploaded picture.
        waitFor(() -> gridCount() == 2);

        JsonObject pic = storedPictures().get(0).getAsJsonObject();
        assertEquals("150 lbs", pic.get("weight").getAsString());
        assertEquals("private", pic.get("privacy").getAsString());
        // The stored date uses the dd-MM-yyyy HH:mm:ss pattern, and the time stamp is all digits.
        assertTrue(pic.get("date").getAsString().matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(pic.get("time_stamp").getAsString().matches("\\d+"));
        HttpURLConnection served = (HttpURLConnection) new URL(pic.get("image").getAsString()).openConnection();
        // The stored image URL must actually serve non-empty content.
        assertTrue(served.getResponseCode() == 200 && served.getContentLength() > 0);
    }

    @Test
    public void galleryPictureIsCopiedAndUploadedWithoutCrop() throws Exception {
        home("pp-gallery@example.com");
        openPictures();
        grantPermissions();
        view(R.id.gallery_event).performClick();
        Intent chooser = started(Intent.ACTION_CHOOSER);
        // The chooser wraps a `GET_CONTENT` request for images.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        File source = jpeg(new File(app.getCacheDir(), "picked.jpg"));
        // The content resolver serves the JPEG's bytes for the picked URI.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new FileInputStream(source));
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> gridCount() == 2);
        // The picked image is copied byte for byte to `temp_image` in the app's files dir.
        assertEquals(source.length(), new File(app.getFilesDir(), "temp_image").length());
        assertEquals(1, storedPictures().size());
        // A wait of 0 checks once that no crop screen was started for a gallery pick.
        assertNull(started(CropImageActivity.class.getName(), 0));
    }

    @Test
    public void deleteRemovesThePictureAndPicksThePairAgain() throws Exception {
        home("pp-delete@example.com");
        server.addProgressPicture(email, "1700000000000", "14-11-2023 10:00:00", "150 lbs");
        server.addProgressPicture(email, "1733648400000", "08-12-2024 10:00:00", "147 lbs");
        openPictures();
        // The grid lists the newer picture first, so this deletes it and leaves the first one
        // added.
        tapPicture(0);
        tap(getLatestDialog(), R.id.setting_del_pic_tv);
        waitFor(() -> storedPictures().size() == 1 && gridCount() == 2);
        assertEquals("1700000000000", stored(0, "time_stamp"));
        // The comparison panel is rebuilt from the remaining picture: its weight, week label and
        // formatted date.
        assertEquals("150 lbs", text(R.id.comm_after_wt_tv));
        assertEquals("Week1", text(R.id.comm_after_week_tv));
        assertEquals("November 14, 2023", text(R.id.comm_aftr_date_tv));
    }

    /** Taps the first picture's option, runs its frames screen to Done and hands the result back. */
    private SingleImageFilterScreenActivity throughFrames(int option) {
        // `option` is the dialog row's id; its frames screen gets the stored image URL and must
        // finish with `RESULT_OK` on Done.
        tapPicture(0);
        tap(getLatestDialog(), option);
        Intent frames = started(SingleImageFilterScreenActivity.class.getName());
        assertEquals(stored(0, "image"), frames.getStringExtra("image_url"));
        SingleImageFilterScreenActivity single = run(SingleImageFilterScreenActivity.class, frames);
        single.findViewById(R.id.button_skip_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(single).getResultCode());
        returnResult(frames, single);
        return single;
    }

    @Test
    public void sharingAPictureGoesThroughItsFramesToTheChooser() throws Exception {
        onePicture("pp-share@example.com", true);
        SingleImageFilterScreenActivity single = throughFrames(R.id.setting_share_tv);
        // The result carries a path to a non-empty screenshot file.
        assertTrue(new File(shadowOf(single).getResultIntent().getStringExtra("screen_shot")).length() > 0);
        ViewPager pager = single.findViewById(R.id.viewpager);
        // Three frame pages; the single image shows on page 1 and is hidden on page 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, page(pager, 1).findViewById(R.id.single_imagev).getVisibility());
        assertEquals(View.GONE, page(pager, 2).findViewById(R.id.single_imagev).getVisibility());
        Intent share = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // The shared file URI uses the app's file provider authority: the package name plus a
        // fixed suffix.
        assertEquals(app.getPackageName() + ".com.zenromex.CurvyCut.provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void instagramAndCommunityOptionsSendTheFramedPictureOn() throws Exception {
        onePicture("pp-insta@example.com", true);
        throughFrames(R.id.setting_profile_pic_tv);
        // After the frames, the profile option opens a store page through `ACTION_VIEW`.
        assertEquals("market://details?id=com.instagram.android", started(Intent.ACTION_VIEW).getDataString());
        SingleImageFilterScreenActivity single = throughFrames(R.id.setting_edit_pic_tv);
        // The community option passes the framed screenshot's path on to the preview screen.
        assertEquals(shadowOf(single).getResultIntent().getStringExtra("screen_shot"),
                started(ImagePreviewActivity.class.getName()).getStringExtra("image_url"));
    }

    @Test
    public void pictureDetailSharesPostsSetsTheProfilePictureAndGoesBack() throws Exception {
        onePicture("pp-detail@example.com", false);
        // Calls the fragment directly: the bitmap capture comes first, then the community share
        // that starts the detail screen.
        pictures().getScreenBitmap(view(R.id.view_com_img_rel));
        pictures().OnCommunityShare("postOnWall");
        ProgressPicImageActivity detail = run(ProgressPicImageActivity.class, started(ProgressPicImageActivity.class.getName()));
        ((EditText) detail.findViewById(R.id.caption_ed)).setText("Week 4");
        menu(detail, R.id.action_postWall);
        // Posting is asynchronous; the success dialog marks that the server has the post.
        waitFor(() -> getLatestDialog() instanceof ImagePostedSuccessDialog);
        JsonObject post = server.posts().get(0);
        assertEquals("Week 4", post.get("caption").getAsString());
        assertEquals("mycommunity", post.get("publishTo").getAsString());
        assertFalse(post.get("image").getAsString().isEmpty());

        // Setting the profile picture stores the external-storage `saved.jpeg` path as the profile
        // image.
        menu(detail, R.id.action_profile);
        String picture = new File(Environment.getExternalStorageDirectory(), "saved.jpeg").getPath();
        waitFor(() -> picture.equals(server.user(email).getAsJsonObject("profile").get("image").getAsString()));
        menu(detail, R.id.action_share);
        // Runs main-looper work delayed by up to 600 ms before the started chooser is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
        menu(detail, R.id.action_gotPics);
        // The back item starts an activity flagged with `progress_pic`.
        assertTrue(shadowOf(detail).getNextStartedActivity().getBooleanExtra("progress_pic", false));
    }

    /** Opens the detail screen's menu and picks the item. */
    private static void menu(Activity detail, int item) {
        detail.findViewById(R.id.mMenuBtn).performClick();
        idle();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is either the list itself or a group whose first child is the list.
        ListView list = (ListView) (content instanceof ListView ? content : ((ViewGroup) content).getChildAt(0));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == item) {
                // Assumes every item is attached, so child i is item i; the item id is passed as
                // the row id.
                list.performItemClick(list.getChildAt(i), i, item);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item");
    }

    /** Also the downloader's rule: each image of a task is written to dir + name + index + ".png". */
    @Test
    public void homeDownloadsTheFilterImages() throws Exception {
        homeWithFilters("pp-filters@example.com");
        // Two images each for the double and single filters.
        assertEquals(2, AppConstants.DOUBLE_FILTER_IMAGES.size());
        assertEquals(2, AppConstants.SINGLE_FILTER_IMAGES.size());
        // Every downloaded file must equal the served image byte for byte.
        byte[] served = Files.readAllBytes(new File("stubs/server/media/image.png").toPath());
        for (String name : new String[]{"double0.png", "double1.png", "single0.png", "single1.png"}) {
            assertArrayEquals(name, served, Files.readAllBytes(filterFile(name).toPath()));
        }
    }

    @Test
    public void infoPagesOpenAndStepThrough() throws Exception {
        home("pp-info@example.com");
        view(R.id.info_icon).performClick();
        idle();
        Dialog info = getLatestDialog();
        assertTrue(info.isShowing());
        // Three taps step to the last page, which shows its label and the DONE text. A fourth tap
        // closes the dialog.
        for (int i = 0; i < 3; i++) {
            tap(info, R.id.button_start);
        }
        assertTrue(shows(info.getWindow().getDecorView(), "Back - Facing Image"));
        assertTrue(shows(info.getWindow().getDecorView(), "DONE"));
        tap(info, R.id.button_start);
        assertFalse(info.isShowing());
    }
}
