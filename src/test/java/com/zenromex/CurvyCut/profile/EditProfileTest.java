/*
 * Drives the edit-profile screen against the test server. open() seeds a user's profile on the
 * server, copies it into the user_data preference and Realm, then starts the activity. Each test
 * then edits fields through the real views and dialogs before tapping save. Results are read back
 * from three places: the server record through profile(), the preferences, and
 * Utility.getprofile(). A save has to reach all three for a test to pass. open() must run first,
 * because it sets the email that profile() reads.
 */
package com.zenromex.CurvyCut.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zenromex.CurvyCut.AppTestBase;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.EditProfileActivity;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.custom_camera.CustomCameraActivity;
import com.zenromex.CurvyCut.modelclass.User;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.wheel.AbstractWheel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

/**
 * Edit profile, as the settings screen opens it for a signed-in user.
 */
public class EditProfileTest extends AppTestBase {

    /**
     * Set by open(), and used to pick which server user profile() and the email test read.
     */
    private String email;

    /** A signed-in user whose stored profile (server, user_data, Realm) is filled in, as login leaves it. */
    private EditProfileActivity open(String email) throws Exception {
        this.email = email;
        loggedInUser(email);
        String token = server.tokenFor(email);
        // Posts the profile with the user's token, so the server record already has height,
        // weights and birth date before the screen loads. The first test expects the raw height
        // string sent here to be shown as 5.6 ft.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/user/profile").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(("{\"token\":\"" + token + "\",\"profile\":{\"gender\":\"Female\",\"height\":\"5ft     6in\",\"weight\":\"150\","
                    + "\"starting_weight\":\"150 lbs\",\"current_weight\":\"145 lbs\",\"goal_weight\":\"130 lbs\",\"dob\":\"Jan 05, 1990\"}}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection only completes the exchange once the response is read, so this makes
        // the server record final before it is fetched below.
        c.getInputStream().close();
        // The preference and the Realm copy are both built from the server's JSON, so the screen,
        // the preferences and the server start out identical.
        JsonObject user = server.user(email);
        PreferenceConnector.writeString("token", token, app);
        PreferenceConnector.writeString("user_name", "Test User", app);
        PreferenceConnector.writeString("user_data", user.toString(), app);
        Utility.complexReadWrite(new Gson().fromJson(user.toString(), User.class));
        EditProfileActivity a = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // Runs whatever the activity posted during setup, so the fields are filled before the
        // tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String text(EditProfileActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A missing profile object or key makes this throw, which fails the test instead of returning
     * an empty value.
     */
    private String profile(String key) {
        return server.user(email).getAsJsonObject("profile").get(key).getAsString();
    }

    /** Waits for the success dialog a save ends with. */
    private void savedDialog() throws Exception {
        // Matches on the success text rather than on any alert dialog, since the screen also uses
        // alert dialogs for validation errors. String.valueOf keeps a null message from throwing
        // while polling.
        String saved = app.getString(R.string.profile_saved_msg);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && saved.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    @Test
    public void editsTheStoredProfileAndSavesIt() throws Exception {
        EditProfileActivity a = open("edit@example.com");
        assertEquals("edit@example.com", text(a, R.id.editText_edit_email));
        assertEquals("5.6 ft", text(a, R.id.textView_edit_height));
        assertEquals("145 lbs", text(a, R.id.textView_edit_current_weight));
        assertEquals("Jan 05, 1990", text(a, R.id.textView_edit_dob));

        ((TextView) a.findViewById(R.id.editText_edit_name)).setText("Jane Doe");
        // Gender is chosen in a dialog, so the tap goes to the male option of the latest dialog.
        a.findViewById(R.id.gender_textview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.male).performClick();
        a.findViewById(R.id.rl_edit_height).performClick();
        ((AbstractWheel) a.findViewById(R.id.wheel_height)).setCurrentItem(14);
        a.findViewById(R.id.textView_select_height).performClick();
        a.findViewById(R.id.rl_edit_goal_weight).performClick();
        ((AbstractWheel) a.findViewById(R.id.wheel_weight)).setCurrentItem(45);
        a.findViewById(R.id.textView_select_weight).performClick();
        a.findViewById(R.id.rl_edit_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so month 2 is March, which the save stores as Mar 07,
        // 1995.
        picker.updateDate(1995, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the picker's callback write the new birth date into the field before save is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.textView_save_profile).performClick();

        // The dialog marks the end of the save. Only after it are the server, the name and
        // birth-date preferences, and the Realm profile all checked.
        savedDialog();
        assertEquals("Jane Doe", profile("name"));
        assertEquals("Male", profile("gender"));
        assertEquals("5.2 ft", profile("height"));
        assertEquals("125 lbs", profile("goal_weight"));
        assertEquals("Mar 07, 1995", profile("dob"));
        assertEquals("Jane Doe", PreferenceConnector.readString("user_name", "", app));
        assertEquals("Mar 07, 1995", PreferenceConnector.readString("user_dob", "", app));
        assertEquals("5.2 ft", Utility.getprofile().getHeight());
    }

    @Test
    public void aCameraPhotoIsCroppedAndUploadedWithTheProfile() throws Exception {
        // Granted up front so the camera path opens without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditProfileActivity a = open("photo@example.com");
        a.findViewById(R.id.rl_profile_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_choose_image_camera).performClick();
        // Camera and crop run as separate activities. Each is built from the intent the screen
        // started, and its result is fed back, standing in for the round trip the system would
        // make.
        Intent toCamera = shadowOf(a).getNextStartedActivity();
        CustomCameraActivity camera = Robolectric.buildActivity(CustomCameraActivity.class, toCamera).setup().get();
        camera.findViewById(R.id.capture_btn).performClick();
        shadowOf(a).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Intent toCrop = shadowOf(a).getNextStartedActivity();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop).setup().get();
        shadowOf(a).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertNotNull(((ImageView) a.findViewById(R.id.imageView_user)).getDrawable());

        // Counting uploads first lets get(before) pick out the file this save sent rather than an
        // earlier one.
        int before = server.uploads().size();
        a.findViewById(R.id.textView_save_profile).performClick();
        waitFor(() -> server.uploads().size() > before);
        // the photo's own reply (after the JSON one) stores the new picture
        waitFor(() -> !PreferenceConnector.readString("user_image", "", app).isEmpty());
        // The stored image URL must end with the uploaded file's path and must match both the
        // preference and the Realm copy.
        savedDialog();
        String image = profile("image");
        assertTrue(image.endsWith("/uploads/users/" + server.uploads().get(before)));
        assertEquals(image, PreferenceConnector.readString("user_image", "", app));
        assertEquals(image, Utility.getprofile().getImage());
    }

    @Test
    public void dateOfBirthCanBeNoLaterThanThirteenYearsAgo() throws Exception {
        EditProfileActivity a = open("dob@example.com");
        a.findViewById(R.id.rl_edit_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(picker.getDatePicker().getMaxDate());
        // The picker's maximum is 31 December of the year thirteen years back, so the check holds
        // whatever day the test runs.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 13, max.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, max.get(Calendar.MONTH));
        assertEquals(31, max.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void anEmptyOrInvalidEmailIsNotSaved() throws Exception {
        EditProfileActivity a = open("checks@example.com");
        TextView emailField = a.findViewById(R.id.editText_edit_email);
        // An empty email and a malformed one each get their own message, read from the latest
        // alert dialog right after each tap.
        emailField.setText("");
        a.findViewById(R.id.textView_save_profile).performClick();
        assertEquals(a.getString(R.string.email_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        emailField.setText("not-an-email");
        a.findViewById(R.id.textView_save_profile).performClick();
        assertEquals(a.getString(R.string.valid_email_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Gives any background save time to run and then drains the looper, so a request sent by
        // mistake would already have landed before the server is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("checks@example.com", profile("email"));
        // nothing was sent: a save sends app_version
        assertFalse(server.user(email).getAsJsonObject("profile").has("app_version"));
    }
}
