/*
 * Exercises the before/after pair on the progress pictures screen under Robolectric. It covers
 * filling both slots from the picture grid, editing the weight, week and date labels through
 * chained dialogs, and the filter pages in the pair's pager. It also covers sharing, posting to
 * the community and emailing the trainer, plus the separate filter screen's difference texts. Each
 * test sets up a user and pictures through the base class, drives views by id, and checks either
 * the shown text or the requests the fake server recorded. tapPair, labels and pickDate are the
 * shared steps.
 */
package com.zenromex.CurvyCut.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.lib.WheelView;
import com.google.gson.JsonObject;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.custom_camera.CustomCameraActivity;
import com.zenromex.CurvyCut.new_features.view.activity.FilterScreenActivity;
import com.zenromex.CurvyCut.new_features.view.activity.ImagePreviewActivity;
import com.zenromex.CurvyCut.new_features.view.dialog.ImagePostedSuccessDialog;
import com.zenromex.CurvyCut.new_features.view.fragment.SettingPicturesFragmentWithFilter;
import com.zenromex.CurvyCut.wheel.AbstractWheel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class BeforeAfterPairTest extends PicturesTestBase {

    /**
     * Positions matter: labels passes these as the last six setWholeData arguments, and the
     * trainer test expects index 1 back as the after weight and index 4 as the before date.
     */
    private static final String[] LABELS = {"150 lbs", "140 lbs", "Week1", "Week6", "March 05, 2024", "April 16, 2024"};

    /** Taps a view of the pair's first page (over the two pictures) and returns the dialog it opens. */
    private Dialog tapPair(int id) throws Exception {
        // Only pager page 0 holds the tappable pair views, so the page is selected before the
        // lookup; idle lets the click's posted work show the dialog before it is fetched.
        page((ViewPager) view(R.id.viewpager), 0).findViewById(id).performClick();
        idle();
        return getLatestDialog();
    }

    private void labels() {
        // Writes the six labels straight into the fragment, so tests that only need labels skip
        // the dialog chain; the first two arguments are left empty.
        pictures().setWholeData("", "", LABELS[0], LABELS[1], LABELS[2], LABELS[3], LABELS[4], LABELS[5]);
    }

    @Test
    public void pickingThePairFromTheGridFillsBothSlots() throws Exception {
        home("pp-pair@example.com");
        // Two server pictures, so the grid below is awaited until it has exactly two children.
        server.addProgressPicture(email, "1700000000000", "14-11-2023 10:00:00", "150 lbs");
        server.addProgressPicture(email, "1702000000000", "08-12-2023 10:00:00", "147 lbs");
        openPictures();
        tapPair(R.id.comm_before_iv);
        View edit = home.getSupportFragmentManager().findFragmentByTag("editsettingpicfragment").getView();
        RecyclerView grid = edit.findViewById(R.id.setting_pic_recycv);
        waitFor(() -> grid.getChildCount() == 2);
        // Permissions are granted before the camera tap so the camera activity can be started and
        // checked.
        grantPermissions();
        edit.findViewById(R.id.camera_event).performClick();
        assertNotNull(started(CustomCameraActivity.class.getName()));
        // Grid child 1 goes into the active before slot; tapping comm_after_iv then switches the
        // target, so child 0 lands in the after slot.
        grid.getChildAt(1).findViewById(R.id.gallery_image_icon).performClick();
        edit.findViewById(R.id.comm_after_iv).performClick();
        grid.getChildAt(0).findViewById(R.id.gallery_image_icon).performClick();
        view(R.id.save_edit_pic_iv).performClick();
        idle();

        // Saving removes the edit fragment by its tag.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("editsettingpicfragment"));
        for (int slot = 0; slot < 2; slot++) {
            // Slot 0 is compared with the fragment's beforeUrl and slot 1 with afterUrl, read by
            // reflection.
            assertEquals(stored(slot, "image"),
                    field(pictures(), SettingPicturesFragmentWithFilter.class, slot == 0 ? "beforeUrl" : "afterUrl"));
        }
    }

    @Test
    public void labelsShowThePickedValuesAndRejectBadDates() throws Exception {
        onePicture("pp-labels@example.com", false);
        Dialog data = tapPair(R.id.comm_before_rel);
        // Done is pressed without turning the wheel, so the default weight is what shows, "80
        // lbs".
        tap(tap(data, R.id.weight_val_tv), R.id.weight_dialog_done);
        Dialog week = tap(data, R.id.week_val_tv);
        ((AbstractWheel) week.findViewById(R.id.week_view)).setCurrentItem(4);
        tap(week, R.id.week_dialog_done);
        pickDate(tap(data, R.id.date_val_tv), 2024, 3, 5);
        tap(data, R.id.done_btn);
        assertEquals("80 lbs", text(R.id.comm_wt_tv));
        assertEquals("Week5", text(R.id.comm_week_tv));
        assertEquals("March 05, 2024", text(R.id.comm_date_tv));

        data = tapPair(R.id.comm_after_rel);
        // January 1 2024 comes before the before date of March 5 2024, so Done is refused with the
        // after_date toast and the after date stays empty.
        pickDate(tap(data, R.id.date_val_tv), 2024, 1, 1);
        tap(data, R.id.done_btn);
        assertEquals(app.getString(R.string.after_date), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.comm_aftr_date_tv));

        // a future date is refused, and the dialog's other changes still apply with the old date
        data = tapPair(R.id.comm_before_rel);
        week = tap(data, R.id.week_val_tv);
        ((AbstractWheel) week.findViewById(R.id.week_view)).setCurrentItem(6);
        tap(week, R.id.week_dialog_done);
        // January 1 of next year is refused as soon as the date picker's Done is pressed, before
        // the data dialog's Done.
        pickDate(tap(data, R.id.date_val_tv), Calendar.getInstance().get(Calendar.YEAR) + 1, 1, 1);
        assertEquals(app.getString(R.string.future_date), ShadowToast.getTextOfLatestToast());
        tap(data, R.id.done_btn);
        assertEquals("March 05, 2024", text(R.id.comm_date_tv));
        // Index 6 gives "Week7", and it applies even though the date change was dropped.
        assertEquals("Week7", text(R.id.comm_week_tv));
    }

    /**
     * Maps a calendar date to wheel indices: the year wheel counts from 1900 and month and day are
     * zero-based, so March 5 2024 selects 124, 2 and 4.
     */
    private static void pickDate(Dialog picker, int year, int month, int day) {
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(year - 1900);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(month - 1);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(day - 1);
        tap(picker, R.id.date_dialog_done);
    }

    /** Filter 0 is "with_content_type1" (labels shown), filter 1 another type (labels hidden). */
    @Test
    public void framesOverThePairShowTheLabelsOnlyWhereTheFilterHasThem() throws Exception {
        onePicture("pp-frames@example.com", true);
        labels();
        ViewPager pager = (ViewPager) view(R.id.viewpager);
        // Four pages: page 0 is the editable pair, then a labelled frame, a plain frame and a last
        // page.
        assertEquals(4, pager.getAdapter().getCount());
        View labelled = page(pager, 1);
        assertEquals(View.VISIBLE, labelled.findViewById(R.id.single_imagev).getVisibility());
        for (String label : LABELS) {
            assertTrue(label, shows(labelled, label));
        }
        // While a framed page is shown, the pair's own label block is hidden; reselecting page 0
        // below brings it back.
        assertEquals(View.GONE, view(R.id.comm_before_rel).getVisibility());
        View plain = page(pager, 2);
        assertEquals(View.VISIBLE, plain.findViewById(R.id.single_imagev).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.comm_wt_tv).getVisibility());
        View last = page(pager, 3);
        // The last page hides the single picture with INVISIBLE, not GONE, so it keeps its space
        // while its before text is gone.
        assertEquals(View.INVISIBLE, last.findViewById(R.id.single_imagev).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.before_txt).getVisibility());
        page(pager, 0);
        assertEquals(View.VISIBLE, view(R.id.comm_before_rel).getVisibility());
    }

    @Test
    public void sharingThePairOpensTheChooserOrInstagram() throws Exception {
        onePicture("pp-pair-share@example.com", false);
        view(R.id.share_btn).performClick();
        Intent share = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream is a content Uri whose authority is the app's package name with
        // ".com.zenromex.CurvyCut.provider" appended.
        assertEquals(app.getPackageName() + ".com.zenromex.CurvyCut.provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        view(R.id.share_insta_iv).performClick();
        // The Instagram dialog shows asynchronously, so the test waits for its Done button before
        // tapping.
        waitFor(() -> getLatestDialog().findViewById(R.id.insta_share_done) != null);
        tap(getLatestDialog(), R.id.insta_share_done);
        assertEquals("market://details?id=com.instagram.android", started(Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void postingThePairToTheCommunityNeedsACaption() throws Exception {
        onePicture("pp-pair-post@example.com", false);
        view(R.id.share_comm_iv).performClick();
        Intent started = started(ImagePreviewActivity.class.getName());
        // The preview is started with an image_date of "0" for the pair.
        assertEquals("0", started.getStringExtra("image_date"));
        ImagePreviewActivity preview = run(ImagePreviewActivity.class, started);
        EditText caption = preview.findViewById(R.id.caption_ed);
        preview.findViewById(R.id.camera_tick).performClick();
        // With an empty caption the tick only sets an error on the field.
        assertNotNull(caption.getError());

        caption.setText("Six weeks in");
        preview.findViewById(R.id.weight_iv).performClick();
        // The weight dialog closes on its default, so the post below carries "80 lbs".
        tap(getLatestDialog(), R.id.weight_dialog_done);
        preview.findViewById(R.id.camera_tick).performClick();
        waitFor(() -> getLatestDialog() instanceof ImagePostedSuccessDialog);
        JsonObject post = server.posts().get(0);
        assertEquals("Six weeks in", post.get("caption").getAsString());
        assertEquals("80 lbs", post.get("weight").getAsString());
        // The post is published to "mycommunity" and carries a non-empty image string.
        assertEquals("mycommunity", post.get("publishTo").getAsString());
        assertTrue(post.get("image").getAsString().length() > 0);

        tap(getLatestDialog(), R.id.button_ok);
        // OK on the success dialog starts the social screen on tab "1".
        Intent community = shadowOf(preview).getNextStartedActivity();
        assertEquals("true", community.getStringExtra("my_social"));
        assertEquals("1", community.getStringExtra("my_social_tab"));
    }

    @Test
    public void sendingThePairToTheTrainer() throws Exception {
        onePicture("pp-trainer@example.com", false);
        labels();
        view(R.id.user_name_tv).performClick();
        waitFor(() -> shows(home.getWindow().getDecorView(), "Success! Your email has been sent to Jordan"));
        // The last entry is read, so earlier trainer mails in the fake server don't matter.
        JsonObject sent = server.sentToTrainer().get(server.sentToTrainer().size() - 1);
        assertEquals("140 lbs", sent.get("after_weight").getAsString());
        assertEquals("March 05, 2024", sent.get("before_date").getAsString());
    }

    /** The text filters: weight and week differences between before and after. */
    @Test
    public void textFiltersShowTheDifferences() throws Exception {
        // Before and after extras set up the differences: 150 minus 142 gives 8 lbs and Week5
        // minus Week2 gives 3 weeks.
        FilterScreenActivity filters = run(FilterScreenActivity.class, new Intent(app, FilterScreenActivity.class)
                .putExtra("beforeWt", "150 lbs").putExtra("afterWt", "142 lbs").putExtra("beforeWeek", "Week2")
                .putExtra("afterWeek", "Week5").putExtra("beforeDate", "March 05, 2024").putExtra("afterDate", "April 16, 2024"));
        ViewPager pager = filters.findViewById(R.id.viewpager);
        // Five pages; the difference texts appear on pages 1 and 2.
        assertEquals(5, pager.getAdapter().getCount());
        // The weight difference, 8, shows with the "Shredded" wording, and the week difference, 3,
        // shows as "WEEK3".
        assertTrue(shows(page(pager, 1), "8 lbs Shredded"));
        assertTrue(shows(page(pager, 1), "WEEK3"));
        assertTrue(shows(page(pager, 2), "3 WEEK IN AND LOVING THE #BOOTHCAMPAPP"));
    }
}
