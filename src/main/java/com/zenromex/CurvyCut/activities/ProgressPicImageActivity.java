/*
 * Shows one progress picture passed in by intent, as a remote URL or a local path plus a numeric
 * date, and offers a popup menu to share a screenshot, post the picture to the community, make it
 * the profile image, or open the picture list. Community posts go through
 * SendDataToCommunityPresenter, and the dialog opened before posting stays up until OnSuccess or
 * onError dismisses it. OnSuccess shows ImagePostedSuccessDialog, whose callback
 * onImagePostedSuccessfully returns to HomeActivity. The profile change is a Volley request tagged
 * SET_PROFILE_IMAGE, and onResult merges the returned image into the cached user JSON, the Realm
 * UserProfile and the application's user.
 */
package com.zenromex.CurvyCut.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.dialog.CustomProgressDialog;
import com.zenromex.CurvyCut.events.UpdateProfileEvent;
import com.zenromex.CurvyCut.interfaces.ServiceResponseCallback;
import com.zenromex.CurvyCut.modelclass.User;
import com.zenromex.CurvyCut.modelclass.UserProfile;
import com.zenromex.CurvyCut.new_features.interactor.ImagePostedSuccessfulyInteractor;
import com.zenromex.CurvyCut.new_features.interactor.SendPicToCommInteractor;
import com.zenromex.CurvyCut.new_features.interactor.ShareOnWallPostInteractor;
import com.zenromex.CurvyCut.new_features.presentor.SendDataToCommunityPresenter;
import com.zenromex.CurvyCut.new_features.view.dialog.ImagePostedSuccessDialog;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;
import com.zenromex.CurvyCut.webservice.VolleyServiceHandler;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.io.File;
import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgressPicImageActivity extends AppCompatActivity implements ServiceResponseCallback, ShareOnWallPostInteractor, SendPicToCommInteractor, ImagePostedSuccessfulyInteractor {
    public static final String TAG = ProgressPicImageActivity.class.getSimpleName();
    /**
     * Passed to Volley as the service id and echoed back to onResult, where it picks out the
     * profile-update reply.
     */
    private static final int SET_PROFILE_IMAGE = 93234;
    private final int PERMISSION_ALL = 2;
    /**
     * Request code for the permission prompt shown before sharing; its result handler starts the
     * share without reading grantResults.
     */
    private final int PERMISSION_SHARE = 43;
    ShareOnWallPostInteractor postInteractor;
    String imageUrl;
    /**
     * weightVal and privacyStatus are not assigned anywhere else here, so each community post
     * sends them as empty strings.
     */
    String imageDate, weightVal = "", privacyStatus = "";
    VolleyServiceHandler mVolleyServiceHandler;
    ProgressDialogHelper alertDialog;
    TextView image_date;
    @BindView(R.id.progressPicView)
    AppCompatImageView progressPicView;
    @BindView(R.id.image_date)
    TextView imageDateText;
    @BindView(R.id.bottom_rel)
    RelativeLayout bottom_rel;
    @BindView(R.id.caption_ed)
    EditText captionEd;
    boolean isFromWorkOut = false;
    /**
     * All three must be granted before a share runs directly; any one missing triggers the
     * PERMISSION_SHARE request.
     */
    String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private CustomProgressDialog mCustomProgressDialog;
    private String shareVal;
    private ConnectionCheck mConnectionCheck;
    /**
     * Sent to HomeActivity as the "my_social_tab" extra; OnSuccess resets it to empty before the
     * success dialog appears.
     */
    private String tabCheck = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_progress_pic_image1);
        ButterKnife.bind(this);
        isFromWorkOut = getIntent().getBooleanExtra("IS_FROM_WORKOUT", false);
        // The shared ConnectionCheck instance is given the application context, not the activity,
        // before it is first used.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        // Replies to requests sent through this handler arrive in onResult, onError or
        // onException, tagged with the service id.
        mVolleyServiceHandler = new VolleyServiceHandler(this);
        // Holds either an http URL or a local file path; init picks the Picasso source from it,
        // and posting requires it to be an existing file.
        imageUrl = getIntent().getStringExtra("pic_url");
        imageDate = getIntent().getStringExtra("pic_date");
        captionEd.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Has to run after the extras are read, because it loads imageUrl and formats imageDate.
        init();
    }

    /**
     * Returns true below API 23 or when context or permissions is null, so no check is made there.
     * Otherwise it returns false at the first permission not granted, e.g. storage granted but
     * camera denied gives false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_ALL: {
                // Looks only at the first result; a grant there with later denials still counts as
                // success and shows nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }else{
                    Utility.showSnackbar(this,
                            findViewById(R.id.activity_progress_pic_image), getString(R.string.permission_error_msg));
                }
            }
            break;
            case PERMISSION_SHARE: {
                // Starts the loader and the share whatever the user answered in the prompt.
                showLoader();
                shareTheAppIntent();
            }
            break;
        }
    }

    @OnClick(R.id.mCloseBtn)
    void OnCloseClick(View view) {
        startActivity(new Intent(ProgressPicImageActivity.this, HomeActivity.class));
        finish();
    }

    @OnClick(R.id.mMenuBtn)
    void OnMenuBtnClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.progress_pics_popup);
        // Uses reflection on PopupMenu's private mPopup field to call setForceShowIcon(true) so
        // menu items show their icons.
        try {
            // force the popup to show the menu icons
            Field fieldPopup = PopupMenu.class.getDeclaredField("mPopup");
            fieldPopup.setAccessible(true);
            Object popup = fieldPopup.get(popupMenu);
            popup.getClass()
                    .getDeclaredMethod("setForceShowIcon", boolean.class)
                    .invoke(popup, true);
        } catch (Exception e) {
            // On failure the warning is logged and the menu is shown at once, returning before the
            // item listener below is attached.
            Log.w("", "error forcing menu icons to show", e);
            popupMenu.show();
            return;
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_share:
                        // The share saves a screenshot to storage, so the prompt is shown unless
                        // every entry in PERMISSIONS is already granted.
                        if (!hasPermissions(ProgressPicImageActivity.this, PERMISSIONS)) {
                            ActivityCompat.requestPermissions(ProgressPicImageActivity.this, PERMISSIONS, PERMISSION_SHARE);
                        } else {
                            showLoader();
                            shareTheAppIntent();
                        }
                        break;
                    case R.id.action_postWall:
                        checkValidation();
                        break;
                    case R.id.action_profile:
                        // Caches the picture under "user_image" before the server call, and only
                        // when the path is non-empty.
                        if (!TextUtils.isEmpty(imageUrl)) {
                            PreferenceConnector.writeString("user_image", imageUrl, ProgressPicImageActivity.this);
                        }
                        setProgressPicsAsProfile();
                        break;
                    case R.id.action_gotPics:
                        Intent i = new Intent(ProgressPicImageActivity.this, HomeActivity.class);
                        i.putExtra("progress_pic", true);
                        startActivity(i);
                        // finishAffinity closes this task's activities, so going back from the
                        // picture list does not land here.
                        finishAffinity();
                        break;
                }
                // Returns true for every item, unknown ids included, so the click is always
                // consumed.
                return true;
            }
        });
        popupMenu.show();
    }

    @Override
    public void onBackPressed() {
        // Back always opens HomeActivity instead of returning to the previous screen.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    void checkValidation() {
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(this, "Please wait...");
            alertDialog.show();
            if (new File(imageUrl).exists()) {
                AppConstants.
                        showSnakBar
                                (findViewById(R.id.activity_progress_pic_image), this, "File exits..",
                                        getResources().getColor(R.color.app_theme));
                SendDataToCommunityPresenter presendDataToCommunityPresenter = new SendDataToCommunityPresenter();
                presendDataToCommunityPresenter.sendDataToComm(this, imageUrl, weightVal, privacyStatus,
                        captionEd.getText().toString(), "mycommunity", true, this);
            } else {
                alertDialog.dismiss();
                AppConstants.showSnakBar(findViewById(R.id.activity_progress_pic_image), this,
                        "Selected file doesn't exists.", Color.RED);
            }
        } else {
            AppConstants.showSnakBar(findViewById(R.id.activity_progress_pic_image), this,
                    getResources().getString(R.string.noInternet), Color.RED);
        }
        // Runs in every branch, so the caption bar hides even when nothing is posted.
        bottom_rel.setVisibility(View.GONE);
    }

    private void init() {
        if (!TextUtils.isEmpty(imageUrl)) {
            // Any path containing "http" loads as a URL; anything else, e.g.
            // "/storage/pics/1.jpg", loads as a File. Both show progress_loader while loading and
            // set_profile on failure.
            if (imageUrl.contains("http"))
                Picasso.get().load(imageUrl).placeholder(R.drawable.progress_loader).error(R.mipmap.set_profile).into(progressPicView);
            else {
                Picasso.get().load(new File(imageUrl)).placeholder(R.drawable.progress_loader).error(R.mipmap.set_profile).into(progressPicView);
            }
        }
        if (!TextUtils.isEmpty(imageDate)) {
            // imageDate must be a numeric string; any other non-empty value makes Long.parseLong
            // throw NumberFormatException during onCreate.
            imageDateText.setText(Utility.getFormattedDate(Long.parseLong(imageDate)));
        }
        postInteractor = this;
    }

    /**
     * Builds {"token": stored token, "profile": {"image": imageUrl}}. accumulate on a key not yet
     * present stores the value as put would. If a step throws, the partly filled object is still
     * returned.
     */
    public JSONObject saveProfileRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            JSONObject imageObj = new JSONObject();
            imageObj.accumulate("image", imageUrl);
            jsonObject.accumulate("token", PreferenceConnector.readString("token", "", ProgressPicImageActivity.this));
            jsonObject.put("profile", imageObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    public void setProgressPicsAsProfile() {
        // Posted before the connectivity check, so subscribers hear of the update even when
        // offline and no request is sent.
        EventBus.getDefault().post(new UpdateProfileEvent(true));
        if (mConnectionCheck.isNetworkConnected()) {
            String url = Urls.SERVER + "/api/user/profile";
            // The reply reaches onResult with SET_PROFILE_IMAGE; nothing is done for it in onError
            // or onException beyond logging.
            callVolleyWebservice(SET_PROFILE_IMAGE, url, saveProfileRequest(), VolleyServiceHandler.METHOD_POST, true);
        } else
            Utility.showSnackbar(ProgressPicImageActivity.this, findViewById(R.id.activity_progress_pic_image), getResources().getString(R.string.noInternet));
    }

    /**
     * Thin wrapper that only reorders arguments for the handler, which takes url, body, method,
     * service id, then the decrypt flag.
     */
    public void callVolleyWebservice(int serviceID, String url, JSONObject jsonObject, int methodType, boolean isTobeDecrypted) {
        mVolleyServiceHandler.jsonObjectResponse(url, jsonObject, methodType, serviceID, isTobeDecrypted);
    }

    @Override
    public void onResult(String response, int serviceId) {
        Log.d(TAG, "serviceID:::" + serviceId + ":::" + response);
        switch (serviceId) {
            case SET_PROFILE_IMAGE:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("success")) {
                        if (jsonObject.getBoolean("success") == true) {
                            JSONObject userObject = jsonObject.getJSONObject("user");
                            String userData = PreferenceConnector.readString("user_data", "", this);
                            if (!TextUtils.isEmpty(userData)) {
                                Gson gson = new Gson();
                                final User user = gson.fromJson(userData, User.class);
                                String savedData = "";
                                if (userObject.has("profile")) {
                                    // getString returns a nested object's JSON text, so the
                                    // profile is parsed again whether the server sent it as an
                                    // object or as a string.
                                    final String image = new JSONObject(userObject.getString("profile")).getString("image");
                                    user.getProfile().setImage(image);
                                    PreferenceConnector.writeString("profile_url", image, this);
                                    // The Realm instance is opened only for this transaction and
                                    // closed right after it.
                                    Realm realm = Realm.getDefaultInstance();
                                    AppLogger.showToast(TAG, getString(R.string.profile_pic_update));
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(@NonNull Realm realm) {
                                            // Finds the stored profile by the cached user's _id;
                                            // if none exists, the transaction changes nothing.
                                            UserProfile userProfile = realm.where(UserProfile.class).equalTo("_id", user.get_id()).findFirst();
                                            if (userProfile != null) {
                                                userProfile.setImage(image);
                                            }
                                        }
                                    });
                                    realm.close();
                                }
                                // The key depends on the active plan, e.g. plan key "abc" reads
                                // "savedData_abc". Only a non-empty value replaces the cached
                                // saved data.
                                if (userObject.getJSONObject("profile").has("savedData_" + Utility.getActivePlanKey(this))) {
                                    savedData = userObject.getJSONObject("profile").getString("savedData_" + Utility.getActivePlanKey(this));
                                }
                                if (!TextUtils.isEmpty(savedData)) {
                                    user.getProfile().setSavedData(savedData);
                                }

                                // Saves the merged user back to preferences and to the application
                                // object, so later readers of either see the new image.
                                PreferenceConnector.writeString("user_data", new Gson().toJson(user), this);
                                CurvyAndCutApplication.getInstance().setUser(user);

                            }
                        }
                    }
                } catch (JSONException je) {

                }
        }
    }

    @Override
    public void onError(String response, int serviceId) {
        Log.d(TAG, "serviceID:::" + serviceId + ":::" + response);
    }

    @Override
    public void onException(String response, int serviceId) {
        Log.d(TAG, "serviceID:::" + serviceId + ":::" + response);
    }


    private void showLoader() {
        // Each call builds a new dialog and replaces the reference, so closeDialog dismisses only
        // the latest one.
        mCustomProgressDialog = new CustomProgressDialog();
        mCustomProgressDialog.createDialog(this);
        mCustomProgressDialog.showDialog();
    }

    private void closeDialog() {
        if (mCustomProgressDialog != null) {
            mCustomProgressDialog.dismissDialog();
        }
    }

    public void shareTheAppIntent() {
        // Shares a screenshot of this screen when one can be taken, and falls back to a plain-text
        // promotional message when it returns null.
        Bitmap b = Utility.takeScreenshot(this);
        final Intent shareAppIntent = new Intent(Intent.ACTION_SEND);

        if (b != null) {
            // The screenshot is saved as "completed.jpg" and exposed through FileProvider as a
            // content URI. The read-grant flag lets the receiving app open it.
            File f = new File(Utility.saveImagetoStorage(b, "completed.jpg"));
            AppLogger.Logger.verbose(TAG, "filepath" + f);
            shareAppIntent.setType("image/*");
            shareAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the package name plus a fixed suffix, and it has to match the
            // provider declared for this app or getUriForFile throws.
            Uri shareImageUri = FileProvider.getUriForFile(this,
                    getApplicationContext()
                            .getPackageName() + ".com.zenromex.CurvyCut.provider",
                    f);
            shareAppIntent.putExtra(Intent.EXTRA_STREAM, shareImageUri);
        } else {
            shareAppIntent.setType("text/plain");
            shareAppIntent.putExtra(Intent.EXTRA_TEXT, "Check out the awesome new Curvy & Cut App!\n\nGoogle Play Store:https://play.google.com/store/apps/details?id=com.zenromex.curvycut&hl=en_IN\n\nApple App Store:https://itunes.apple.com/us/app/curvy-and-cut/id1425847581?ls=1&mt=8");
        }
        // The Handler uses the calling thread's looper, which here is the main thread. The 500 ms
        // delay lets the loader show before the chooser opens.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    startActivity(Intent.createChooser(shareAppIntent, getString(R.string.app_name)));
                    // The loader is closed only once the chooser starts; the
                    // ActivityNotFoundException path shows a snackbar and does not call
                    // closeDialog.
                    closeDialog();
                } catch (ActivityNotFoundException ex) {
                    Utility.showSnackbar(ProgressPicImageActivity.this,
                            findViewById(R.id.activity_progress_pic_image), getString(R.string.share_error));
                }
            }
        }, 500);
    }

    @Override
    public void OnCommunityShare(String communityValue) {
        shareVal = communityValue;
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(this, "Please wait...");
            alertDialog.show();
            if (new File(imageUrl).exists()) {
                AppConstants.
                        showSnakBar
                                (findViewById(R.id.activity_progress_pic_image), this, "File exits..",
                                        getResources().getColor(R.color.app_theme));
                SendDataToCommunityPresenter presendDataToCommunityPresenter = new SendDataToCommunityPresenter();
                presendDataToCommunityPresenter.sendDataToComm(this, imageUrl, weightVal, privacyStatus,
                        captionEd.getText().toString(), communityValue, true, this);
            } else {
                alertDialog.dismiss();
                AppConstants.showSnakBar(findViewById(R.id.activity_progress_pic_image), this,
                        "Selected file doesn't exists.", Color.RED);
            }
        } else {
            AppConstants.showSnakBar(findViewById(R.id.activity_progress_pic_image), this,
                    getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void OnSuccess() {
        if (alertDialog != null)
            alertDialog.dismiss();

        this.tabCheck = "";
        new ImagePostedSuccessDialog(this, "mycommunity", this).show();
    }

    @Override
    public void onError(String errorMessage) {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    @Override
    public void onImagePostedSuccessfully() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("my_social", "true");
        intent.putExtra("my_social_tab", tabCheck);
        intent.putExtra("isPersonal", "f");
        startActivity(intent);
        finishAffinity();
    }
}
