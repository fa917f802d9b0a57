/*
 * Checks the settings fragment that Home shows from the drawer, and the two ways of reaching the
 * invite-friends flow. signIn reuses SocialTest's login, then adds a server subscription, a Play
 * purchase and a plan so that Home stays on its own content. Started screens are read with
 * getNextStartedActivity, which removes each intent as it returns it. Every tap is therefore
 * checked only against the intent it caused.
 */
package com.zenromex.CurvyCut.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenromex.CurvyCut.AppTestBase;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.EditProfileActivity;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.activities.LogoutActivity;
import com.zenromex.CurvyCut.activities.ManageSusbcriptionActivity;
import com.zenromex.CurvyCut.activities.MyProgressActivity;
import com.zenromex.CurvyCut.activities.WebPagesActivity;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.fragments.InviteFragment;
import com.zenromex.CurvyCut.new_features.view.activity.CommunityHomeTabActivity;
import com.zenromex.CurvyCut.new_features.view.activity.InviteFriendsActivity;
import com.zenromex.CurvyCut.new_features.view.fragment.ProfileFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.SettingScreenFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Settings from the drawer, and inviting friends from the requests tab and a challenge's share. */
public class SettingsInviteTest extends AppTestBase {

    /** A signed-in, subscribed user with a plan, as sign-in and plan choice leave it. */
    private void signIn(String name, String email) {
        // Subscribed on both the server and Play, so Home's subscription check keeps the user on
        // Home.
        SocialTest.login(name, email);
        server.markSubscribed(email);
        billing.own(app.getString(R.string.monthly_product));
        Utility.writeActivePlanKey("plan_curvy_basics", app);
        // granted, so the schedule asks for no permission while the test taps
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
    }

    private HomeActivity home(Intent i) {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class, i).setup().get();
        // Runs the work Home posts during setup, so its fragments are in place before the test
        // looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void drawerProfileRowOpensSettingsWhoseRowsOpenTheirScreens() throws Exception {
        signIn("Sam Settings", "sam.s@example.com");
        HomeActivity a = home(new Intent(app, HomeActivity.class));
        a.findViewById(R.id.profile_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The drawer row swaps the settings fragment into the main container rather than starting
        // an activity.
        Fragment settings = a.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(settings instanceof SettingScreenFragment);
        assertEquals("My settings", SocialTest.text(a.getWindow().getDecorView(), R.id.header_txt));

        // Pairs each settings row with the screen its tap must start. Privacy policy and terms
        // both open the web-page activity, so only terms is told apart, by its page extra.
        Object[][] rows = {{R.id.setting_edit_profile, EditProfileActivity.class}, {R.id.setting_subscription, ManageSusbcriptionActivity.class},
                {R.id.setting_progress, MyProgressActivity.class}, {R.id.setting_privacy_policy, WebPagesActivity.class},
                {R.id.setting_terms, WebPagesActivity.class}, {R.id.setting_logout, LogoutActivity.class}};
        for (Object[] row : rows) {
            // Popping the intent after each tap keeps one row's launch from being read as the next
            // row's.
            settings.getView().findViewById((Integer) row[0]).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            if ((Integer) row[0] == R.id.setting_terms) {
                assertEquals(WebPagesActivity.TERMS_OF_USE, next.getIntExtra("page", 0));
            }
        }

        // The profile row replaces settings with the profile fragment. Its name may appear only
        // after the tap has been handled, so the test waits for both the fragment and the name.
        settings.getView().findViewById(R.id.setting_profile).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("profilefragment") instanceof ProfileFragment
                && "Sam Settings".equals(SocialTest.text(a.getSupportFragmentManager().findFragmentByTag("profilefragment").getView(), R.id.profile_name)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.header_globe).getVisibility());
    }

    @Test
    public void inviteFriendsFromRequestsSendsStoreLinksByMailAndText() throws Exception {
        // This user is only logged in, without the subscription and plan that signIn adds.
        SocialTest.login("Ivy Invite", "ivy.i@example.com");
        server.addPost("ivy.i@example.com", "post", "ivy post");
        CommunityHomeTabActivity c = SocialTest.community(new Intent(app, CommunityHomeTabActivity.class));
        c.findViewById(R.id.request_community).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The requests tab's floating button opens the invite screen.
        c.getSupportFragmentManager().findFragmentById(R.id.tab_fragment_container).getView().findViewById(R.id.fab).performClick();
        Intent invite = shadowOf(c).getNextStartedActivity();
        assertEquals(InviteFriendsActivity.class.getName(), invite.getComponent().getClassName());

        InviteFriendsActivity a = Robolectric.buildActivity(InviteFriendsActivity.class, invite).setup().get();
        a.findViewById(R.id.button_email_invite).performClick();
        // Email invites go through a chooser, so the mail intent is taken from the chooser's
        // EXTRA_INTENT. It must carry mailto: data and the Play Store link.
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.zenromex.curvycut"));
        shadowOf(Looper.getMainLooper()).idle();
        // Text invites start an SENDTO intent directly, with the App Store link in sms_body.
        a.findViewById(R.id.button_text_invite).performClick();
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("https://itunes.apple.com/us/app/curvy-and-cut/id1425847581"));
    }

    @Test
    public void challengeShareOpensHomeOnInviteFriends() throws Exception {
        signIn("Cid Challenge", "cid.c@example.com");
        // what the feed's challenge "Share!" and the challenge screens send
        HomeActivity a = home(new Intent(app, HomeActivity.class).putExtra("invite", "true"));
        // An invite extra of the string true makes Home open the invite fragment under its tag,
        // with the header titled Invite Friends.
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("frag_invite") instanceof InviteFragment);
        assertEquals("Invite Friends", SocialTest.text(a.getWindow().getDecorView(), R.id.header_txt));
    }
}
