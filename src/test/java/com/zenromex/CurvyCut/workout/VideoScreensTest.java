package com.zenromex.CurvyCut.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zenromex.CurvyCut.AppTestBase;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.BoothCampTourActivity;
import com.zenromex.CurvyCut.activities.BoothCampWorkActivity;
import com.zenromex.CurvyCut.activities.FullScreenActivity;
import com.zenromex.CurvyCut.activities.FullscreenFragmentActivity;
import com.zenromex.CurvyCut.activities.MoreFromShawnActivity;
import com.zenromex.CurvyCut.activities.VideoViewActivity;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The exercise preview, the extra videos reached from the extras hub, and the fullscreen players. */
public class VideoScreensTest extends AppTestBase {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        View video = controller.get().findViewById(R.id.video_area);
        if (video != null) {
            // the served clip's length, as a prepared player reports it
            shadowOf((VideoView) video).setDuration(60000);
        }
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String videoPath(Activity activity, int id) {
        return shadowOf((VideoView) activity.findViewById(id)).getVideoPath();
    }

    private static boolean videoPlaying(Activity activity, int id) {
        return ((VideoView) activity.findViewById(id)).isPlaying();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The extras hub as the schedule's tile opens it, with the trainer token sign-in stored. */
    private Intent fromHub(int tile) {
        PreferenceConnector.writeString("trainer_token", Urls.TRAINER_TOKEN, app);
        BoothCampTourActivity hub = open(BoothCampTourActivity.class, new Intent());
        click(hub, tile);
        return shadowOf(hub).getNextStartedActivity();
    }

    /** Waits for the served list and taps the row with the label. */
    private static void tapVideo(Activity activity, String label) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_list);
        waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.imageText)).getText().toString())) {
                row.findViewById(R.id.item_ll).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void exercisePreviewPlaysPausesMutesAndGoesFullscreenAndBack() {
        String video = server.baseUrl() + "/uploads/workouts/video.mp4";
        VideoViewActivity preview = open(VideoViewActivity.class, new Intent()
                .putExtra("video_path", video).putExtra("ex_name", "Squats"));
        Player player = ((PlayerView) preview.findViewById(R.id.videoview_overview)).getPlayer();
        assertEquals("Squats", text(preview, R.id.headerText));
        assertEquals(video, player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(player.getPlayWhenReady());

        click(preview, R.id.video_areas);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.play_icon).getVisibility());
        assertFalse(player.getPlayWhenReady());
        click(preview, R.id.video_areas);
        assertTrue(player.getPlayWhenReady());

        click(preview, R.id.volume_icon);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.mute_icon).getVisibility());
        assertEquals(0f, player.getVolume(), 0f);
        click(preview, R.id.mute_icon);
        assertEquals(1f, player.getVolume(), 0f);

        click(preview, R.id.fullscreen_mode_btn);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, preview.getRequestedOrientation());
        assertEquals(View.GONE, preview.findViewById(R.id.topbarLayout).getVisibility());
        shadowOf(preview.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        click(preview, R.id.fullscreen_mode_btn);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, preview.getRequestedOrientation());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.topbarLayout).getVisibility());

        click(preview, R.id.backBtn);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void lifeVideosListTheirTypeAndPlayTheTappedOneAlsoFullscreen() throws Exception {
        Intent life = fromHub(R.id.extras_life_tv);
        assertEquals(BoothCampWorkActivity.class.getName(), life.getComponent().getClassName());
        BoothCampWorkActivity videos = open(BoothCampWorkActivity.class, life);
        assertEquals("LIFE", text(videos, R.id.toolbar_header_text));
        tapVideo(videos, "Sunday Meal Prep");
        assertEquals(2, ((RecyclerView) videos.findViewById(R.id.recycler_list)).getAdapter().getItemCount());
        String mealPrep = server.baseUrl() + "/uploads/extras/meal-prep/video.mp4";
        assertEquals("A week of lunches in an hour.", text(videos, R.id.excerciseDesc));
        assertEquals(mealPrep, videoPath(videos, R.id.video_preview));
        assertTrue(videoPlaying(videos, R.id.video_preview));

        click(videos, R.id.fullscreen_mode_btn);
        Intent fullIntent = shadowOf(videos).getNextStartedActivity();
        assertEquals(mealPrep, fullIntent.getStringExtra("videoPath"));
        FullScreenActivity full = open(FullScreenActivity.class, fullIntent);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, full.getRequestedOrientation());
        assertEquals(mealPrep, videoPath(full, R.id.video_area));
        click(full, R.id.rootLayout);
        assertFalse(videoPlaying(full, R.id.video_area));
        assertEquals(View.VISIBLE, full.findViewById(R.id.play_icon).getVisibility());
        click(full, R.id.rootLayout);
        assertTrue(videoPlaying(full, R.id.video_area));
        click(full, R.id.volume_icon);
        assertEquals(View.VISIBLE, full.findViewById(R.id.mute_icon).getVisibility());
        assertTrue(Urls.IsAppInMuteMode);
        click(full, R.id.mute_icon);
        assertFalse(Urls.IsAppInMuteMode);

        click(full, R.id.exit_fullscreen_btn);
        assertTrue(full.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());
        shadowOf(videos).receiveResult(fullIntent, Activity.RESULT_OK, shadowOf(full).getResultIntent());
        assertTrue(videoPlaying(videos, R.id.video_preview));
    }

    @Test
    public void moreFromTheTrainerListsEveryExtraAndPlaysTheTappedOne() throws Exception {
        Intent more = fromHub(R.id.extras_more_tv);
        assertEquals(MoreFromShawnActivity.class.getName(), more.getComponent().getClassName());
        MoreFromShawnActivity videos = open(MoreFromShawnActivity.class, more);
        tapVideo(videos, "Foam Roll Sequence");
        assertEquals(3, ((RecyclerView) videos.findViewById(R.id.recycler_list)).getAdapter().getItemCount());
        assertEquals("Foam Roll Sequence", text(videos, R.id.excerciseName));
        assertEquals(server.baseUrl() + "/uploads/extras/video.mp4", videoPath(videos, R.id.video_preview));
        assertTrue(videoPlaying(videos, R.id.video_preview));
    }

    @Test
    public void recipeVideoFullscreenPlaysPausesMutesAndExits() {
        String video = server.baseUrl() + "/uploads/recipes/video.mp4";
        FullscreenFragmentActivity full = open(FullscreenFragmentActivity.class, new Intent()
                .putExtra("isPortrait", false).putExtra("videoPath", video).putExtra("videoProgressTime", 1500));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, full.getRequestedOrientation());
        assertEquals(video, videoPath(full, R.id.video_area));
        assertTrue(videoPlaying(full, R.id.video_area));
        click(full, R.id.rootLayout);
        assertFalse(videoPlaying(full, R.id.video_area));
        click(full, R.id.rootLayout);
        assertTrue(videoPlaying(full, R.id.video_area));
        click(full, R.id.volume_icon);
        assertTrue(AppConstants.IsAppInMuteMode);
        click(full, R.id.mute_icon);
        assertFalse(AppConstants.IsAppInMuteMode);

        click(full, R.id.exit_fullscreen_btn);
        assertTrue(full.isFinishing());
        assertEquals(1500, shadowOf(full).getResultIntent().getIntExtra("videoCurrentProgressTime", 0));
        assertEquals(-1, shadowOf(full).getResultIntent().getIntExtra("timerRemainingTime", 0));
    }
}
