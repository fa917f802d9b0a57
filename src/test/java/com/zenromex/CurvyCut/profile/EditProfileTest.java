package com.zenromex.CurvyCut.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.android.controller.ActivityController;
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

    private static void post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().close();
    }

    /** A signed-in user whose profile (server, user_data, Realm) holds the given values, as login leaves it. */
    private EditProfileActivity open(String email) throws Exception {
        loggedInUser(email);
        String token = server.tokenFor(email);
        post("/api/user/profile", "{\"token\":\"" + token + "\",\"profile\":{\"gender\":\"Female\",\"height\":\"5ft     6in\","
                + "\"weight\":\"150\",\"starting_weight\":\"150 lbs\",\"current_weight\":\"145 lbs\",\"goal_weight\":\"130 lbs\",\"dob\":\"Jan 05, 1990\"}}");
        JsonObject user = server.user(email);
        PreferenceConnector.writeString("token", token, app);
        PreferenceConnector.writeString("user_name", "Test User", app);
        PreferenceConnector.writeString("user_data", user.toString(), app);
        Utility.complexReadWrite(new Gson().fromJson(user.toString(), User.class));
        EditProfileActivity a = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String text(EditProfileActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String profile(String email, String key) {
        return server.user(email).getAsJsonObject("profile").get(key).getAsString();
    }

    @Test
    public void explore() throws Exception {
        EditProfileActivity a = open("edit@example.com");
        System.out.println("NAME " + text(a, R.id.editText_edit_name) + " EMAIL " + text(a, R.id.editText_edit_email)
                + " H " + text(a, R.id.textView_edit_height) + " CW " + text(a, R.id.textView_edit_current_weight)
                + " G " + text(a, R.id.gender_textview) + " DOB " + text(a, R.id.textView_edit_dob));
        ((TextView) a.findViewById(R.id.editText_edit_name)).setText("Jane Doe");
        a.findViewById(R.id.gender_textview).performClick();
        Dialog g = ShadowDialog.getLatestDialog();
        g.findViewById(R.id.male).performClick();
        a.findViewById(R.id.rl_edit_height).performClick();
        ((AbstractWheel) a.findViewById(R.id.wheel_height)).setCurrentItem(14);
        a.findViewById(R.id.textView_select_height).performClick();
        a.findViewById(R.id.rl_edit_goal_weight).performClick();
        ((AbstractWheel) a.findViewById(R.id.wheel_weight)).setCurrentItem(45);
        a.findViewById(R.id.textView_select_weight).performClick();
        a.findViewById(R.id.rl_edit_dob).performClick();
        DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
        System.out.println("MAX " + dp.getDatePicker().getMaxDate() + " " + dp.getDatePicker().getYear());
        dp.updateDate(1995, 2, 7);
        dp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("NAME " + text(a, R.id.editText_edit_name) + " EMAIL " + text(a, R.id.editText_edit_email)
                + " H " + text(a, R.id.textView_edit_height) + " GW " + text(a, R.id.textView_edit_goal_weight)
                + " G " + text(a, R.id.gender_textview) + " DOB " + text(a, R.id.textView_edit_dob));
        a.findViewById(R.id.textView_save_profile).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        System.out.println("DLG " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle() + " / " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        System.out.println("USER " + server.user("edit@example.com").get("profile"));
        System.out.println("PREF " + PreferenceConnector.readString("user_name", "", app) + " " + Utility.getprofile().getName() + " " + Utility.getprofile().getHeight());
    }
}
