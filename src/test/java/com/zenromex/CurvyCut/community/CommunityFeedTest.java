package com.zenromex.CurvyCut.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenromex.CurvyCut.AppTestBase;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.new_features.view.activity.CommunityHomeTabActivity;
import com.zenromex.CurvyCut.new_features.view.fragment.BoothCampCommunityFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.OtherUserProfileFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.ProfileFragment;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class CommunityFeedTest extends AppTestBase {

    /** A user stored on the server and logged in on this phone as sign-in leaves it. */
    private String login(String email) {
        server.addUser("Me " + email, email, "secret1");
        JsonObject u = server.user(email);
        PreferenceConnector.writeBoolean(PreferenceConnector.PREF_IS_USER_LOGGEDIN, true, app);
        PreferenceConnector.writeString("token", server.tokenFor(email), app);
        PreferenceConnector.writeString("user_email", email, app);
        PreferenceConnector.writeString("user_id", u.get("_id").getAsString(), app);
        PreferenceConnector.writeString("trainerId", u.get("trainer_id").getAsString(), app);
        PreferenceConnector.writeString("user_name", u.get("name").getAsString(), app);
        return u.get("_id").getAsString();
    }

    /** Home's community button starts this screen with tab_check "". */
    private CommunityHomeTabActivity openCommunity() throws Exception {
        Intent i = new Intent(app, CommunityHomeTabActivity.class).putExtra("tab_check", "");
        CommunityHomeTabActivity a = Robolectric.buildActivity(CommunityHomeTabActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.follower_recycv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return a;
    }

    private static RecyclerView list(CommunityHomeTabActivity a) {
        return a.findViewById(R.id.follower_recycv);
    }

    /** The row whose caption is the given text, scrolled into view. */
    private static View row(CommunityHomeTabActivity a, String caption) {
        RecyclerView list = list(a);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView c = h == null ? null : h.itemView.findViewById(R.id.caption_tv);
            if (c != null && caption.contentEquals(c.getText())) {
                return h.itemView;
            }
        }
        throw new AssertionError("no row " + caption);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static JsonObject post(String id) {
        for (JsonObject p : server.posts()) {
            if (p.get("_id").getAsString().equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The message of the latest dialog, "" while another kind of dialog is on top. */
    private static String dialogMessage() {
        TextView t = (TextView) dialogView(R.id.textView_message);
        return t == null ? "" : t.getText().toString();
    }

    @Test
    public void appFeedPagesByTenAndRefreshStartsOver() throws Exception {
        login("feed-page@example.com");
        server.addUser("Page Author", "page-author@example.com", "secret1");
        for (int i = 0; i < 12; i++) {
            server.addPost("page-author@example.com", "post", "page post " + i);
        }
        CommunityHomeTabActivity a = openCommunity();
        RecyclerView list = list(a);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("page post 11", text(list.getChildAt(0), R.id.caption_tv));

        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        assertTrue(list.getAdapter().getItemCount() <= 20);

        server.addPost("page-author@example.com", "post", "newest post");
        ((BoothCampCommunityFragment) a.getSupportFragmentManager().findFragmentById(R.id.tab_fragment_container)).onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("newest post", text(list.getChildAt(0), R.id.caption_tv));
    }

    @Test
    public void likeTogglesTheCount() throws Exception {
        String me = login("feed-like@example.com");
        server.addUser("Like Author", "like-author@example.com", "secret1");
        String postId = server.addPost("like-author@example.com", "post", "like me");
        CommunityHomeTabActivity a = openCommunity();

        row(a, "like me").findViewById(R.id.like_iv).performClick();
        waitFor(() -> "1".equals(text(row(a, "like me"), R.id.like_count_tv)));
        assertTrue(post(postId).getAsJsonArray("likes").toString().contains(me));

        row(a, "like me").findViewById(R.id.like_iv).performClick();
        waitFor(() -> "0".equals(text(row(a, "like me"), R.id.like_count_tv)));
        assertEquals(0, post(postId).getAsJsonArray("likes").size());
    }

    @Test
    public void followPublicAuthorThenUnfollowAfterConfirming() throws Exception {
        login("feed-follow@example.com");
        server.addUser("Pia Public", "pia@example.com", "secret1");
        server.addPost("pia@example.com", "post", "public post");
        CommunityHomeTabActivity a = openCommunity();

        row(a, "public post").findViewById(R.id.comm_follow_tv).performClick();
        waitFor(() -> "Following".equals(text(row(a, "public post"), R.id.comm_follow_tv)));
        assertEquals("accepted", server.follows().get(server.follows().size() - 1).get("status").getAsString());

        int before = server.follows().size();
        row(a, "public post").findViewById(R.id.comm_follow_tv).performClick();
        dialogView(R.id.unfollow_dialog_yes).performClick();
        waitFor(() -> "Follow".equals(text(row(a, "public post"), R.id.comm_follow_tv)));
        assertEquals(before - 1, server.follows().size());
    }

    @Test
    public void followPrivateAuthorStaysRequested() throws Exception {
        login("feed-private@example.com");
        server.addUser("Pat Private", "pat@example.com", "secret1");
        server.addPost("pat@example.com", "post", "private author post");
        server.setPrivacy("pat@example.com", "private");
        CommunityHomeTabActivity a = openCommunity();

        row(a, "private author post").findViewById(R.id.comm_follow_tv).performClick();
        waitFor(() -> "Requested".equals(text(row(a, "private author post"), R.id.comm_follow_tv)));
        assertEquals("pending", server.follows().get(server.follows().size() - 1).get("status").getAsString());
    }

    @Test
    public void menuDeletesOwnPostAndReportsOrBlocksOthers() throws Exception {
        login("feed-menu@example.com");
        server.addUser("Bo Blocked", "bo@example.com", "secret1");
        server.addPost("bo@example.com", "post", "bo post");
        String mine = server.addPost("feed-menu@example.com", "post", "my post");
        CommunityHomeTabActivity a = openCommunity();
        int count = list(a).getAdapter().getItemCount();

        // another user's post: report and block, no delete
        row(a, "bo post").findViewById(R.id.option_menu_btn).performClick();
        assertEquals(View.GONE, dialogView(R.id.delete).getVisibility());
        dialogView(R.id.report).performClick();
        dialogView(R.id.button_logout).performClick();
        waitFor(() -> "Your post has been reported.".equals(dialogMessage()));
        dialogView(R.id.success_button).performClick();

        row(a, "bo post").findViewById(R.id.option_menu_btn).performClick();
        dialogView(R.id.block).performClick();
        dialogView(R.id.button_logout).performClick();
        waitFor(() -> "This user has been blocked.".equals(dialogMessage()));

        // own post: delete only
        row(a, "my post").findViewById(R.id.option_menu_btn).performClick();
        assertEquals(View.GONE, dialogView(R.id.report).getVisibility());
        dialogView(R.id.delete).performClick();
        dialogView(R.id.button_logout).performClick();
        waitFor(() -> "Your post has been deleted.".equals(dialogMessage()));
        assertNull(post(mine));
        dialogView(R.id.success_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count - 1, list(a).getAdapter().getItemCount());

        ((BoothCampCommunityFragment) a.getSupportFragmentManager().findFragmentById(R.id.tab_fragment_container)).onRefresh();
        waitFor(() -> list(a).getAdapter().getItemCount() > 0);
        assertFalse(texts(list(a)).contains("bo post"));
    }

    @Test
    public void authorTapOpensProfilesAndCameraOpensProgressPictures() throws Exception {
        login("feed-profile@example.com");
        server.addUser("Otto Other", "otto@example.com", "secret1");
        server.addPost("otto@example.com", "post", "otto post");
        server.addPost("feed-profile@example.com", "post", "own post");
        CommunityHomeTabActivity a = openCommunity();

        row(a, "otto post").findViewById(R.id.view_sugary_rel).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.app_community_container) instanceof OtherUserProfileFragment
                && "Otto Other".equals(((TextView) a.findViewById(R.id.profile_name)).getText().toString()));
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_navigation).getVisibility());

        row(a, "own post").findViewById(R.id.view_sugary_rel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.app_community_container) instanceof ProfileFragment);
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        a.findViewById(R.id.fab).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("progress_pic", false));
    }

    @Test
    public void shareSendsThePostImage() throws Exception {
        login("feed-share@example.com");
        server.addUser("Sue Share", "sue@example.com", "secret1");
        server.addPost("sue@example.com", "post", "share me");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.zenromex.CurvyCut.com.squareup.picasso");
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommunityHomeTabActivity a = openCommunity();

        row(a, "share me").findViewById(R.id.comm_share_tv).performClick();
        Intent[] chooser = new Intent[1];
        // Picasso delivers in batches after a delay on its own looper: let the clock run
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return (chooser[0] = shadowOf(a).getNextStartedActivity()) != null;
        });
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
