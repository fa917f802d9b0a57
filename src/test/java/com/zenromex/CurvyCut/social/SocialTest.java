/*
 * Exercises the community screen's social features under Robolectric: each test seeds users,
 * follows, privacy settings and posts on the test server, writes a signed-in session into the
 * preferences, opens CommunityHomeTabActivity, then clicks and searches through its views.
 * Assertions check both the labels on screen and the follow and profile records the server then
 * holds. Shared helpers read the fragment in the community container, find a recycler row by its
 * text and gather every text under a view. Steps that start server work are followed by waitFor on
 * a visible result, and purely local steps by idling the main looper, before anything is asserted.
 */
package com.zenromex.CurvyCut.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenromex.CurvyCut.AppTestBase;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.new_features.view.activity.CommunityHomeTabActivity;
import com.zenromex.CurvyCut.new_features.view.adapter.SugaryCommunitySearchAdapter;
import com.zenromex.CurvyCut.new_features.view.fragment.FollowerFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.FollowingFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.OtherUserProfileFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.ProfileFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.UserCommunitySearchFragment;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Follows, requests, profiles, privacy and find friends, from the community screen Home opens. */
public class SocialTest extends AppTestBase {

    /** A user stored on the server and logged in on this phone as sign-in leaves it; returns its _id. */
    static String login(String name, String email) {
        // Adds the user on the server, then writes the preference values the app reads for a
        // signed-in session: the flag, the server's token, email, id, trainer id and name. The
        // trainer id is read from the stored user record, so a record without trainer_id makes get
        // return null and getAsString throw.
        Application app = RuntimeEnvironment.getApplication();
        String id = server.addUser(name, email, "secret1");
        PreferenceConnector.writeBoolean(PreferenceConnector.PREF_IS_USER_LOGGEDIN, true, app);
        PreferenceConnector.writeString("token", server.tokenFor(email), app);
        PreferenceConnector.writeString("user_email", email, app);
        PreferenceConnector.writeString("user_id", id, app);
        PreferenceConnector.writeString("trainerId", server.user(email).get("trainer_id").getAsString(), app);
        PreferenceConnector.writeString("user_name", name, app);
        return id;
    }

    /** Home's community button starts this screen with tab_check ""; its feed shows the posts. */
    static CommunityHomeTabActivity community(Intent i) throws Exception {
        // setup() drives the activity through create, start and resume. The wait needs at least
        // one feed row, so every test adds a post before calling this, or the wait cannot succeed.
        CommunityHomeTabActivity a = Robolectric.buildActivity(CommunityHomeTabActivity.class, i.putExtra("tab_check", "")).setup().get();
        waitFor(() -> count(a.findViewById(R.id.follower_recycv)) > 0);
        return a;
    }

    private CommunityHomeTabActivity community() throws Exception {
        return community(new Intent(app, CommunityHomeTabActivity.class));
    }

    /** The rows of the list, -1 while it has no adapter. */
    static int count(View recycler) {
        // Returning -1 keeps "no adapter yet" apart from an empty list, so a wait for 0 rows
        // cannot pass before the list is bound.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) recycler).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    static Fragment top(CommunityHomeTabActivity a) {
        // Profile, follower, following and search screens replace one another in this container,
        // so tests check the type of this fragment to know which screen is showing.
        return a.getSupportFragmentManager().findFragmentById(R.id.app_community_container);
    }

    /** The row of the list whose text view textId shows the text, scrolled into view. */
    static View row(View recycler, int textId, String text) {
        RecyclerView list = (RecyclerView) recycler;
        // A RecyclerView only builds holders for rows being laid out, so each position is scrolled
        // to and the looper idled before asking for its holder; a holder that is still null is
        // skipped. The first match wins, so two rows with the same text give the earlier one. The
        // list must already have an adapter.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            // contentEquals compares the CharSequence directly, so styled text matches as well as
            // plain text.
            if (h != null && text.contentEquals(((TextView) h.itemView.findViewById(textId)).getText())) {
                return h.itemView;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The stored follow follower -> following, or null. */
    private static JsonObject follow(String follower, String following) {
        // Matches ids exactly and in the given direction, so follow(a, b) and follow(b, a) are
        // different records; the first match is returned.
        for (JsonObject f : server.follows()) {
            if (f.get("follower").getAsString().equals(follower) && f.get("following").getAsString().equals(following)) {
                return f;
            }
        }
        return null;
    }

    /** Taps the author of the feed post with this caption and waits for the profile to load. */
    private View openProfile(CommunityHomeTabActivity a, String caption, String name) throws Exception {
        row(a.findViewById(R.id.follower_recycv), R.id.caption_tv, caption).findViewById(R.id.view_sugary_rel).performClick();
        // The fragment can be on top before its profile request fills the name, so the wait needs
        // both the type and the expected name.
        waitFor(() -> top(a) instanceof OtherUserProfileFragment && name.equals(text(top(a).getView(), R.id.profile_name)));
        return top(a).getView();
    }

    private static void waitForText(View parent, int id, String text) throws Exception {
        waitFor(() -> text.equals(text(parent, id)));
    }

    @Test
    public void requestsConfirmDeleteResendAndWithdraw() throws Exception {
        // Rita is private, so the follows from Anna and Bert are requests to her, and her own
        // follow of private Cleo is pending; the requests tab is expected to list all three, two
        // incoming and one outgoing.
        String me = login("Rita Requests", "rita.r@example.com");
        server.setPrivacy("rita.r@example.com", "private");
        String anna = server.addUser("Anna Asker", "anna.r@example.com", "secret1");
        String bert = server.addUser("Bert Asker", "bert.r@example.com", "secret1");
        String cleo = server.addUser("Cleo Closed", "cleo.r@example.com", "secret1");
        server.setPrivacy("cleo.r@example.com", "private");
        server.follow("anna.r@example.com", "rita.r@example.com");
        server.follow("bert.r@example.com", "rita.r@example.com");
        assertEquals("pending", server.follow("rita.r@example.com", "cleo.r@example.com"));
        // Without a post the feed stays empty and community() would never finish waiting.
        server.addPost("rita.r@example.com", "post", "rita post");
        CommunityHomeTabActivity a = community();
        a.findViewById(R.id.request_community).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The requests tab lives in tab_fragment_container, not the community container, so top()
        // is not used here.
        View requests = a.getSupportFragmentManager().findFragmentById(R.id.tab_fragment_container).getView().findViewById(R.id.follower_recycv);
        waitFor(() -> count(requests) == 3);

        // Confirming accepts Anna's follow and drops her row, 3 to 2.
        row(requests, R.id.user_name_tv, "Anna Asker").findViewById(R.id.request_cnfrm_tv).performClick();
        waitFor(() -> count(requests) == 2);
        assertEquals("accepted", follow(anna, me).get("status").getAsString());

        View bertRow = row(requests, R.id.user_name_tv, "Bert Asker");
        // An incoming request's button reads "Delete" and removes the follow record at once, with
        // no dialog, 2 to 1.
        assertEquals("Delete", text(bertRow, R.id.request_delete_tv));
        bertRow.findViewById(R.id.request_delete_tv).performClick();
        waitFor(() -> count(requests) == 1);
        assertNull(follow(bert, me));

        // my own request to a private user: "Requested" -> resend keeps it, delete withdraws it
        View cleoRow = row(requests, R.id.user_name_tv, "Cleo Closed");
        assertEquals("Requested", text(cleoRow, R.id.request_delete_tv));
        cleoRow.findViewById(R.id.request_delete_tv).performClick();
        // Resending opens a dialog; its confirmation message is looked for anywhere in the
        // window's texts. The follow stays pending and the row stays, so the same cleoRow is
        // clicked again for the delete dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.resend_tv).performClick();
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("Request sent successfully"));
        assertEquals("pending", follow(me, cleo).get("status").getAsString());
        cleoRow.findViewById(R.id.request_delete_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_tv).performClick();
        // Withdrawing removes the last row, 1 to 0, and the follow record itself.
        waitFor(() -> count(requests) == 0);
        assertNull(follow(me, cleo));
    }

    @Test
    public void otherProfileShowsTheUserAndFollowsThenUnfollows() throws Exception {
        // Otto has one follower (Olga), one post and follows nobody, which gives the expected 1, 0
        // and 1 counts; his profile is public, so history shows and the privacy message is hidden.
        String me = login("Pia Viewer", "pia.v@example.com");
        String otto = server.addUser("Otto Open", "otto.o@example.com", "secret1");
        server.addUser("Olga Fan", "olga.o@example.com", "secret1");
        server.follow("olga.o@example.com", "otto.o@example.com");
        server.addPost("otto.o@example.com", "post", "otto post");
        CommunityHomeTabActivity a = community();
        View p = openProfile(a, "otto post", "Otto Open");
        assertEquals("1", text(p, R.id.follower_tv));
        assertEquals("0", text(p, R.id.following_tv));
        assertEquals("1", text(p, R.id.post_tv));
        assertEquals("0", text(p, R.id.current_streak_tv));
        assertEquals(View.VISIBLE, p.findViewById(R.id.history_lin_v).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.privacy_msg_rel).getVisibility());

        assertEquals("follow", text(p, R.id.follower_user_btn));
        // Following a public user is accepted at once and the label becomes lowercase "following";
        // the second click unfollows by deleting the record rather than changing its status.
        p.findViewById(R.id.follower_user_btn).performClick();
        waitForText(p, R.id.follower_user_btn, "following");
        assertEquals("accepted", follow(me, otto).get("status").getAsString());

        p.findViewById(R.id.follower_user_btn).performClick();
        waitForText(p, R.id.follower_user_btn, "follow");
        assertNull(follow(me, otto));
    }

    @Test
    public void privateProfileHidesStatsAndItsFollowStaysPending() throws Exception {
        String me = login("Vic Viewer", "vic.v@example.com");
        String pat = server.addUser("Pat Private", "pat.p@example.com", "secret1");
        server.addPost("pat.p@example.com", "post", "pat post");
        // Privacy is set after the post, so the post still reaches Vic's feed while the profile
        // then hides history, shows the privacy message and makes the follower count not
        // clickable.
        server.setPrivacy("pat.p@example.com", "private");
        CommunityHomeTabActivity a = community();
        View p = openProfile(a, "pat post", "Pat Private");
        assertEquals(View.GONE, p.findViewById(R.id.history_lin_v).getVisibility());
        assertEquals(View.VISIBLE, p.findViewById(R.id.privacy_msg_rel).getVisibility());
        assertTrue(!p.findViewById(R.id.profile_follower_lin).isClickable());

        p.findViewById(R.id.follower_user_btn).performClick();
        // The button label is not checked here, so the wait is on the stored record, which stays
        // pending for a private user.
        waitFor(() -> follow(me, pat) != null);
        assertEquals("pending", follow(me, pat).get("status").getAsString());
    }

    @Test
    public void ownProfileListsFollowersToFilterAndFollowBackThenFollowingToUnfollow() throws Exception {
        // Two fans follow Mo, who follows nobody at the start. Tapping his own post opens
        // ProfileFragment, which has no follow button, and the wait is on the follower count,
        // which fills in after the fragment appears.
        String me = login("Mo Own", "mo.o@example.com");
        String ann = server.addUser("Ann Fan", "ann.f@example.com", "secret1");
        server.addUser("Bob Fan", "bob.f@example.com", "secret1");
        server.follow("ann.f@example.com", "mo.o@example.com");
        server.follow("bob.f@example.com", "mo.o@example.com");
        server.addPost("mo.o@example.com", "post", "mo post");
        CommunityHomeTabActivity a = community();
        row(a.findViewById(R.id.follower_recycv), R.id.caption_tv, "mo post").findViewById(R.id.view_sugary_rel).performClick();
        waitFor(() -> top(a) instanceof ProfileFragment && "2".equals(text(top(a).getView(), R.id.follower_tv)));
        View profile = top(a).getView();
        assertEquals("Mo Own", text(profile, R.id.profile_name));
        assertEquals(View.GONE, profile.findViewById(R.id.follower_user_btn).getVisibility());

        profile.findViewById(R.id.profile_follower_lin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(a) instanceof FollowerFragment);
        View followers = top(a).getView().findViewById(R.id.follower_recycv);
        waitFor(() -> count(followers) == 2);
        // The search box belongs to the activity, not the follower fragment. It is opened before
        // the query is submitted, and the count is checked right after idling, with no wait, so
        // the filter is expected to work on the loaded rows; the lowercase "ann" matches "Ann
        // Fan".
        SearchView search = a.findViewById(R.id.simpleSearchView);
        search.setIconified(false);
        search.setQuery("ann", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count(followers));
        assertEquals("follow", text(row(followers, R.id.follower_user_name_tv, "Ann Fan"), R.id.follower_user_btn));
        // Following back in this list flips the label from "follow" to "unfollow" and stores an
        // accepted follow.
        row(followers, R.id.follower_user_name_tv, "Ann Fan").findViewById(R.id.follower_user_btn).performClick();
        waitFor(() -> "unfollow".equals(text(row(followers, R.id.follower_user_name_tv, "Ann Fan"), R.id.follower_user_btn)));
        assertEquals("accepted", follow(me, ann).get("status").getAsString());
        // Clearing and closing the search is expected to bring back both followers.
        search.setQuery("", false);
        search.setIconified(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count(followers));

        // Back returns to the profile. Ann is Mo's only follow, so the following list has one row;
        // unfollowing there changes the label to capitalized "Follow" and deletes the record.
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.profile_following_lin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(a) instanceof FollowingFragment);
        View following = top(a).getView().findViewById(R.id.follower_recycv);
        waitFor(() -> count(following) == 1);
        row(following, R.id.follower_user_name_tv, "Ann Fan").findViewById(R.id.follower_user_btn).performClick();
        waitFor(() -> "Follow".equals(text(row(following, R.id.follower_user_name_tv, "Ann Fan"), R.id.follower_user_btn)));
        assertNull(follow(me, ann));
    }

    @Test
    public void ownProfileGlobeSavesPrivacyOnTheServer() throws Exception {
        login("Gia Globe", "gia.g@example.com");
        server.addPost("gia.g@example.com", "post", "gia post");
        CommunityHomeTabActivity a = community();
        row(a.findViewById(R.id.follower_recycv), R.id.caption_tv, "gia post").findViewById(R.id.view_sugary_rel).performClick();
        waitFor(() -> top(a) instanceof ProfileFragment && "Gia Globe".equals(text(top(a).getView(), R.id.profile_name)));
        ImageView globe = a.findViewById(R.id.header_globe);
        assertEquals(View.VISIBLE, globe.getVisibility());
        // Robolectric's shadow gives the resource the drawable was made from, so the icon is
        // compared by mipmap id; a new profile starts public.
        assertEquals(R.mipmap.public_blue, shadowOf(globe.getDrawable()).getCreatedFromResId());

        globe.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.private_rel).performClick();
        // Choosing private in the dialog is expected to swap the icon only after the server call,
        // and the server's profile record then holds "private".
        waitFor(() -> R.mipmap.private_blue == shadowOf(globe.getDrawable()).getCreatedFromResId());
        assertEquals("private", server.user("gia.g@example.com").getAsJsonObject("profile").get("privacy_status").getAsString());
    }

    @Test
    public void findFriendsShowsFollowingThenSearchesTheServer() throws Exception {
        String me = login("Fay Finder", "fay.f@example.com");
        server.addUser("Kim Known", "kim.f@example.com", "secret1");
        String zed = server.addUser("Zed Stranger", "zed.f@example.com", "secret1");
        server.follow("fay.f@example.com", "kim.f@example.com");
        server.addPost("fay.f@example.com", "post", "fay post");
        CommunityHomeTabActivity a = community();
        a.findViewById(R.id.header_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(a) instanceof UserCommunitySearchFragment);
        View results = top(a).getView().findViewById(R.id.sugary_com_search_recyclerviewer);
        // Before any query the search screen lists the users Fay follows, only Kim, labelled
        // "Following"; Zed is not listed.
        waitFor(() -> count(results) == 1);
        assertEquals("Following", text(row(results, R.id.follower_user_name_tv, "Kim Known"), R.id.follower_user_btn));

        ((SearchView) top(a).getView().findViewById(R.id.simpleSearchView)).setQuery("zed strang", true);
        // The list already has one row (Kim) before the query, so the count alone could pass
        // early; waiting for SugaryCommunitySearchAdapter ensures the server results replaced the
        // first list.
        waitFor(() -> ((RecyclerView) results).getAdapter() instanceof SugaryCommunitySearchAdapter && count(results) == 1);
        assertEquals("follow", text(row(results, R.id.follower_user_name_tv, "Zed Stranger"), R.id.follower_user_btn));
        row(results, R.id.follower_user_name_tv, "Zed Stranger").findViewById(R.id.follower_user_btn).performClick();
        // Zed's privacy is never set in this test, and the follow ends accepted with the label
        // lowercase "following".
        waitFor(() -> "following".equals(text(row(results, R.id.follower_user_name_tv, "Zed Stranger"), R.id.follower_user_btn)));
        assertEquals("accepted", follow(me, zed).get("status").getAsString());
    }

    static String texts(View v) {
        // Walks the tree depth first and appends every TextView's text followed by " | ".
        // Visibility is not checked, so text in hidden views counts too.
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
