/*
 * Drives the community screen under Robolectric with a user put in place by login, which writes
 * the preferences sign-in would leave instead of going through the sign-in screen. openCommunity
 * builds CommunityHomeTabActivity and waits until the first feed page is bound. row then scrolls
 * the RecyclerView position by position to reach a row by caption or by view id. Tests seed users,
 * posts and follows on the shared server from AppTestBase, act on rows and dialogs, and check both
 * the rendered text and the server's stored posts, follows, comments and profile. Permission
 * prompts and Picasso's delayed delivery are waited out by advancing the main looper 100 ms per
 * poll inside waitFor.
 */
package com.zenromex.CurvyCut.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenromex.CurvyCut.AppTestBase;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.activities.nutrition.NutritionActivity;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.events.CamperRefreshListEvent;
import com.zenromex.CurvyCut.new_features.view.activity.CommunityHomeTabActivity;
import com.zenromex.CurvyCut.new_features.view.activity.NotificationNewChallengeDialogActivity;
import com.zenromex.CurvyCut.new_features.view.fragment.BoothCampCommunityFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.MyCampersCommunityFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.OtherUserProfileFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.ProfileFragment;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class CommunityFeedTest extends AppTestBase {

    /** A user stored on the server and logged in on this phone as sign-in leaves it. */
    private String login(String email) {
        // The _id and trainer_id come from the record the server created for this user; the
        // returned _id lets tests look for it in a post's likes array.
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
        // setup() doesn't wait for the network; the wait below ends only once rows are bound, so
        // callers can look for rows straight away.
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
        return row(a, R.id.caption_tv, caption);
    }

    /** The row holding a view with this id (and this text, unless null), scrolled into view. */
    private static View row(CommunityHomeTabActivity a, int id, String text) {
        // RecyclerView only binds holders near the visible area, so each position is scrolled to
        // and the looper idled before its holder is read; a null holder or a row without the view
        // moves on to the next position.
        RecyclerView list = list(a);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView c = h == null ? null : h.itemView.findViewById(id);
            if (c != null && (text == null || text.contentEquals(c.getText()))) {
                return h.itemView;
            }
        }
        // shows turns this error into false, so a missing row can be asserted as well as a present
        // one.
        throw new AssertionError("no row " + text);
    }

    private static boolean shows(CommunityHomeTabActivity a, String caption) {
        try {
            return row(a, caption) != null;
        } catch (AssertionError none) {
            return false;
        }
    }

    private static BoothCampCommunityFragment feed(CommunityHomeTabActivity a) {
        // The cast fails if another tab's fragment is in the container, for instance after
        // switching to the campers tab.
        return (BoothCampCommunityFragment) a.getSupportFragmentManager().findFragmentById(R.id.tab_fragment_container);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static JsonObject post(String id) {
        // Linear search by _id over the server's posts; null once a post has been deleted, which
        // the delete check relies on.
        for (JsonObject p : server.posts()) {
            if (p.get("_id").getAsString().equals(id)) {
                return p;
            }
        }
        return null;
    }

    private void grantPermissions() {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Grants the permissions the screen asked for, as the user answering the prompt. */
    private void grantAsked(Activity a) throws Exception {
        // The permission request surfaces as a started activity with the REQUEST_PERMISSIONS
        // action, possibly after a delay, so each poll advances the clock 100 ms before looking
        // again.
        Intent[] prompt = new Intent[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return (prompt[0] = shadowOf(a).getNextStartedActivity()) != null;
        });
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt[0].getAction());
        grantPermissions();
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        // The result is handed in by hand; a new int array is all zeros, which equals
        // PackageManager.PERMISSION_GRANTED for every requested permission.
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialogView(int id) {
        // Returns from whichever dialog was shown last, of any kind, so callers must act in the
        // order the dialogs appear.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The message of the latest dialog, "" while another kind of dialog is on top. */
    private static String dialogMessage() {
        // Only the message dialog has textView_message; any other dialog on top yields "" so
        // waitFor keeps polling.
        TextView t = (TextView) dialogView(R.id.textView_message);
        return t == null ? "" : t.getText().toString();
    }

    @Test
    public void appFeedPagesByTenAndRefreshStartsOver() throws Exception {
        // With 12 posts the first page holds 10, newest first: "page post 11" down to "page post
        // 2". Scrolling to position 9 loads the second page with posts 1 and 0.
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
        assertNotNull(row(a, "page post 0")); // from the second page, after the first

        // A refresh starts over at the first page, so the count drops back to 10 and the post
        // added last sits on top.
        server.addPost("page-author@example.com", "post", "newest post");
        feed(a).onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("newest post", text(list.getChildAt(0), R.id.caption_tv));
    }

    @Test
    public void likeTogglesTheCount() throws Exception {
        // me is the logged-in user's _id; the first tap should put it in the post's likes and show
        // 1, the second should empty the array and show 0.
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
        // Following a public author is accepted at once, so the newest follow record has status
        // accepted and the button reads Following.
        login("feed-follow@example.com");
        server.addUser("Pia Public", "pia@example.com", "secret1");
        server.addPost("pia@example.com", "post", "public post");
        CommunityHomeTabActivity a = openCommunity();

        row(a, "public post").findViewById(R.id.comm_follow_tv).performClick();
        waitFor(() -> "Following".equals(text(row(a, "public post"), R.id.comm_follow_tv)));
        assertEquals("accepted", server.follows().get(server.follows().size() - 1).get("status").getAsString());

        // Unfollowing asks first; the yes button in that dialog removes exactly one follow record.
        int before = server.follows().size();
        row(a, "public post").findViewById(R.id.comm_follow_tv).performClick();
        dialogView(R.id.unfollow_dialog_yes).performClick();
        waitFor(() -> "Follow".equals(text(row(a, "public post"), R.id.comm_follow_tv)));
        assertEquals(before - 1, server.follows().size());
    }

    @Test
    public void followPrivateAuthorStaysRequested() throws Exception {
        // Privacy is set before the screen opens, so the feed already shows the author as private;
        // the follow then stays pending and the button reads Requested.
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
    public void menuReportsOrBlocksOthersAndDeletesOwnPost() throws Exception {
        // Three rows leave the list in this test: the reported post, the blocked user's other post
        // and the deleted own post, which gives count - 3 at the end.
        login("feed-menu@example.com");
        server.addUser("Bo Blocked", "bo@example.com", "secret1");
        String reported = server.addPost("bo@example.com", "post", "bo post");
        server.addPost("bo@example.com", "post", "bo other post");
        String mine = server.addPost("feed-menu@example.com", "post", "my post");
        CommunityHomeTabActivity a = openCommunity();
        int count = list(a).getAdapter().getItemCount();

        // another user's post: report (the row leaves the list, the post stays), no delete
        row(a, "bo post").findViewById(R.id.option_menu_btn).performClick();
        assertEquals(View.GONE, dialogView(R.id.delete).getVisibility());
        // The confirmation dialog's yes button has the id button_logout; success_button closes the
        // message shown afterwards.
        dialogView(R.id.report).performClick();
        dialogView(R.id.button_logout).performClick();
        waitFor(() -> "Your post has been reported.".equals(dialogMessage()));
        dialogView(R.id.success_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count - 1, list(a).getAdapter().getItemCount());
        // Reporting only hides the row on this phone; the post stays on the server.
        assertNotNull(post(reported));

        row(a, "bo other post").findViewById(R.id.option_menu_btn).performClick();
        dialogView(R.id.block).performClick();
        dialogView(R.id.button_logout).performClick();
        waitFor(() -> "This user has been blocked.".equals(dialogMessage()));
        dialogView(R.id.success_button).performClick();

        // own post: delete only
        row(a, "my post").findViewById(R.id.option_menu_btn).performClick();
        assertEquals(View.GONE, dialogView(R.id.report).getVisibility());
        dialogView(R.id.delete).performClick();
        dialogView(R.id.button_logout).performClick();
        waitFor(() -> "Your post has been deleted.".equals(dialogMessage()));
        // Deleting removes the post from the server before the success message is dismissed.
        assertNull(post(mine));
        dialogView(R.id.success_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count - 3, list(a).getAdapter().getItemCount());

        // the blocked user's posts stay away after a refresh
        feed(a).onRefresh();
        // The list is rebuilt from the server, which no longer returns the blocked author's posts.
        waitFor(() -> list(a).getAdapter().getItemCount() > 0);
        assertFalse(shows(a, "bo other post"));
    }

    @Test
    public void authorTapOpensProfilesAndCameraOpensProgressPictures() throws Exception {
        // Tapping another user's author area loads OtherUserProfileFragment and fills in the name
        // from the server; the user's own post opens ProfileFragment instead. Back restores the
        // bottom bar, and the fab starts Home with progress_pic set.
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
        CommunityHomeTabActivity a = openCommunity();

        // shared before the storage permission is granted: the share goes on once it is
        row(a, "share me").findViewById(R.id.comm_share_tv).performClick();
        // The share tap asks for storage permission first; the share only goes on after grantAsked
        // answers the prompt.
        grantAsked(a);
        Intent[] chooser = new Intent[1];
        // Picasso delivers in batches after a delay on its own looper: let the clock run
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return (chooser[0] = shadowOf(a).getNextStartedActivity()) != null;
        });
        // The started intent is a chooser wrapping the ACTION_SEND intent, whose stream extra
        // carries the image.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void followedUsersFeedShowsPostsWorkoutsAndChallengeCards() throws Exception {
        // Only the followed user's three posts (a challenge plan, a workout and a plain post)
        // belong in the campers feed; the stranger's post must not appear, hence a count of
        // exactly 3.
        login("campers@example.com");
        server.addUser("Cam Camper", "cam@example.com", "secret1");
        server.addUser("Stan Stranger", "stan@example.com", "secret1");
        server.follow("campers@example.com", "cam@example.com");
        server.addPost("stan@example.com", "post", "stranger post");
        server.addPost("cam@example.com", "challenge_plan", "");
        server.addPost("cam@example.com", "workout", "");
        String postId = server.addPost("cam@example.com", "post", "cam post");
        CommunityHomeTabActivity a = openCommunity();
        a.findViewById(R.id.camper_community).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.tab_fragment_container) instanceof MyCampersCommunityFragment
                && list(a).getAdapter().getItemCount() == 3);

        row(a, "cam post").findViewById(R.id.like_iv).performClick();
        waitFor(() -> "1".equals(text(row(a, "cam post"), R.id.like_count_tv)));
        assertEquals(1, post(postId).getAsJsonArray("likes").size());

        // a workout summary is shared as the picture of its row, once the permission is granted
        row(a, R.id.my_comm_ex_tv, null).findViewById(R.id.comm_share_tv).performClick();
        // Unlike the feed post, the chooser is read right after the grant with no clock advance.
        grantAsked(a);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertNotNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // a challenge card: join opens the challenge popup; once joined, Share! invites
        row(a, R.id.user_name_joined_tv, null).findViewById(R.id.user_name_joined_tv).performClick();
        // Without challenge_join the tap opens the challenge popup, passing the challenge as a
        // JSON string whose _id is checked.
        Intent join = shadowOf(a).getNextStartedActivity();
        assertEquals(NotificationNewChallengeDialogActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("plan_7_day_challenge", new JSONObject(join.getStringExtra("challenge_info")).getString("_id"));

        // the refresh event fetches the list again
        server.addPost("cam@example.com", "post", "cam later");
        // Posting the event on the default EventBus makes the campers list fetch again, so the
        // post added just before shows up.
        EventBus.getDefault().post(new CamperRefreshListEvent());
        waitFor(() -> list(a).getAdapter().getItemCount() > 3);
        assertNotNull(row(a, "cam later"));

        // With challenge_join set, the same tap starts Home with the string extra invite "true"
        // instead of the popup.
        PreferenceConnector.writeBoolean("challenge_join", true, app);
        row(a, R.id.user_name_joined_tv, null).findViewById(R.id.user_name_joined_tv).performClick();
        Intent invite = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("true", invite.getStringExtra("invite"));
    }

    @Test
    public void commentsListRepliesAndShowTheCountOnTheRow() throws Exception {
        // Opening comments hides the bottom bar; the first comment is stored with the post's id,
        // and a reply carries the first comment's id as parent_id.
        login("comments@example.com");
        server.addUser("Cora Commented", "cora@example.com", "secret1");
        String postId = server.addPost("cora@example.com", "post", "talk about me");
        CommunityHomeTabActivity a = openCommunity();

        row(a, "talk about me").findViewById(R.id.comment_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.findViewById(R.id.bottom_navigation).getVisibility());
        EditText edit = a.findViewById(R.id.comment_edit);
        edit.setText("nice one");
        a.findViewById(R.id.post_btn).performClick();
        RecyclerView comments = a.findViewById(R.id.recycler);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        String commentId = server.comments().get(0).get("_id").getAsString();
        assertEquals(postId, server.comments().get(0).get("post_id").getAsString());

        comments.getChildAt(0).findViewById(R.id.reply_tv).performClick();
        // login named the user "Me " followed by the email, so reply pre-fills "@" plus that name
        // plus two spaces, and the text typed after it is appended.
        assertEquals("@Me comments@example.com  ", edit.getText().toString());
        edit.append("thanks");
        a.findViewById(R.id.post_btn).performClick();
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals(commentId, server.comments().get(1).get("parent_id").getAsString());
        comments.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("@Me comments@example.com  thanks", text(comments.findViewHolderForAdapterPosition(1).itemView, R.id.user_msg_tv));

        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back returns to the feed, where the row's count is 2 because it includes the reply, and
        // the bottom bar is visible again.
        assertEquals("2", text(row(a, "talk about me"), R.id.comment_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_navigation).getVisibility());
    }

    @Test
    public void everyFifthFeedOpenSendsTheCountsToTheProfile() throws Exception {
        login("analytics@example.com");
        server.addPost("analytics@example.com", "post", "counted");
        // ANALYTICS_API_HIT_LIMIT - 1 opens send nothing; the next open sends the profile
        // analytics, with appcommunity_screen_count equal to the limit.
        for (int open = 1; open < AppConstants.ANALYTICS_API_HIT_LIMIT; open++) {
            openCommunity();
        }
        assertFalse(server.user("analytics@example.com").getAsJsonObject("profile").has("analytics"));
        openCommunity();
        waitFor(() -> server.user("analytics@example.com").getAsJsonObject("profile").has("analytics"));
        assertEquals(AppConstants.ANALYTICS_API_HIT_LIMIT, server.user("analytics@example.com").getAsJsonObject("profile")
                .getAsJsonObject("analytics").get("appcommunity_screen_count").getAsInt());
    }

    @Test
    public void bottomBarFromHomesCommunityButtonGoesToNutritionProgressPicturesOrHome() throws Exception {
        // Home needs a subscribed user, an owned monthly product, an active plan, a start date of
        // today and the permissions before its community button opens the screen.
        login("bar@example.com");
        server.addPost("bar@example.com", "post", "bar post");
        server.markSubscribed("bar@example.com");
        billing.own(app.getString(R.string.monthly_product));
        Utility.writeActivePlanKey("plan_curvy_basics", app);
        PreferenceConnector.writeString("start_date", Utility.getCurrentDateUS(), app);
        grantPermissions();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.rl_community).performClick(); // the first tap shows the coach mark
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.rl_community).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Home starts the community screen for a result, which is how the bottom-bar choice
        // travels back.
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CommunityHomeTabActivity.class.getName(), open.intent.getComponent().getClassName());
        CommunityHomeTabActivity a = Robolectric.buildActivity(CommunityHomeTabActivity.class, open.intent).setup().get();
        waitFor(() -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() > 0);

        a.findViewById(R.id.rl_nutrition).performClick();
        assertTrue(a.isFinishing());
        // The result code is passed back to Home unchanged through receiveResult, and Home then
        // starts NutritionActivity with a non-empty auth_token.
        assertEquals(2810, shadowOf(a).getResultCode());
        shadowOf(home).receiveResult(open.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        Intent[] nutrition = new Intent[1];
        waitFor(() -> (nutrition[0] = shadowOf(home).getNextStartedActivity()) != null
                && nutrition[0].getComponent().getClassName().equals(NutritionActivity.class.getName()));
        assertFalse(nutrition[0].getStringExtra("auth_token").isEmpty());

        // Fresh screens are opened for the other two buttons, since the first one has finished.
        CommunityHomeTabActivity b = openCommunity();
        b.findViewById(R.id.rl_progress_pic).performClick();
        assertTrue(shadowOf(b).getNextStartedActivity().getBooleanExtra("progress_pic", false));

        CommunityHomeTabActivity c = openCommunity();
        c.findViewById(R.id.rl_home).performClick();
        assertTrue(c.isFinishing());
    }
}
