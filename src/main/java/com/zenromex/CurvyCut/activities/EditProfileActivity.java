/*
 * Lets the user view and edit their profile (photo, name, email, gender, height, three weights and
 * date of birth) and sends it to the server. init fills the form from the Realm UserProfile, or
 * from the JSON cached under "user_data", and builds the height and weight wheels. onClick opens
 * one bottom wheel panel at a time, tracked by the view flags. onChanged records wheel moves, and
 * the Select buttons copy them into the labels. Saving posts the form as JSON through
 * VolleyServiceHandler; on success onResult either stores the response or, when a photo file was
 * chosen, first uploads it as a multipart request, after which saveUserData writes the returned
 * profile to preferences, the application's user object and Realm.
 */
package com.zenromex.CurvyCut.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.adapters.WheelViewAdapter;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.custom_camera.CustomCameraActivity;
import com.zenromex.CurvyCut.dialog.CustomProgressDialog;
import com.zenromex.CurvyCut.events.ImageCaptureEvent;
import com.zenromex.CurvyCut.interfaces.ImageResponse;
import com.zenromex.CurvyCut.interfaces.ServiceResponseCallback;
import com.zenromex.CurvyCut.modelclass.User;
import com.zenromex.CurvyCut.modelclass.UserProfile;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;
import com.zenromex.CurvyCut.webservice.VolleyMultipartRequest;
import com.zenromex.CurvyCut.webservice.VolleyServiceHandler;
import com.zenromex.CurvyCut.wheel.AbstractWheel;
import com.zenromex.CurvyCut.wheel.OnWheelChangedListener;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Activity provides feature to Edit Profile
 */

public class EditProfileActivity extends AppCompatActivity implements ImageResponse, View.OnClickListener, OnWheelChangedListener,
        ServiceResponseCallback {

    @BindView(R.id.button_toolbar_back)
    ImageView buttonToolbarBack;
    @BindView(R.id.imageView_user)
    ImageView imageViewUser;
    @BindView(R.id.editText_edit_name)
    EditText editTextEditName;
    @BindView(R.id.editText_edit_email)
    EditText editTextEditEmail;
    @BindView(R.id.gender_textview)
    TextView gender_textview;
    @BindView(R.id.textView_edit_height)
    TextView textViewEditHeight;
    @BindView(R.id.textView_edit_starting_weight)
    TextView textViewEditStartingWeight;
    @BindView(R.id.textView_edit_current_weight)
    TextView textViewEditCurrentWeight;
    @BindView(R.id.textView_edit_goal_weight)
    TextView textViewEditGoalWeight;
    @BindView(R.id.textView_edit_dob)
    TextView textViewEditDob;
    @BindView(R.id.textView_save_profile)
    TextView textViewSaveProfile;
    @BindView(R.id.rl_edit_height)
    RelativeLayout rlEditHeight;
    @BindView(R.id.rl_edit_starting_weight)
    RelativeLayout rlEditStartingWeight;
    @BindView(R.id.rl_edit_current_weight)
    RelativeLayout rlEditCurrentWeight;
    @BindView(R.id.rl_edit_goal_weight)
    RelativeLayout rlEditGoalWeight;
    @BindView(R.id.rl_edit_dob)
    RelativeLayout rlEditDob;
    @BindView(R.id.textView_select_weight)
    TextView textViewSelectWeight;
    @BindView(R.id.textView_select_height)
    TextView textViewSelectHeight;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_bottom_weight)
    RelativeLayout rlBottomWeight;
    @BindView(R.id.rl_bottom_height)
    RelativeLayout rlBottomHeight;
    @BindView(R.id.salutation_text)
    TextView salutation_text;
    @BindView(R.id.rl_profile_image)
    RelativeLayout rlProfileImage;
    /**
     * Both wheels are looked up in init rather than bound by ButterKnife. The single weight wheel
     * serves starting, current and goal weight, so which field it edits depends on the view flags.
     */
    private AbstractWheel wheelWeight;
    private AbstractWheel wheelHeight;
    /**
     * Holds the strings "80" through "300", one per pound, which makes 221 entries. A weight w
     * sits at index w − 80, so 150 lbs is index 70.
     */
    private String weightArray[] = new String[221];
    /**
     * Holds 4 ft 0 in through 6 ft 11 in, in wheel format such as "5ft     3in": 3 foot values ×
     * 12 inch values = 36 entries.
     */
    private String heightArray[] = new String[36];
    /**
     * Last value picked on the wheel for each field. Each stays empty until the wheel is moved for
     * that field, and until then the Select buttons fall back to the array entry at the remembered
     * position.
     */
    private String heightValue = "";
    private String startingWeightValue = "";
    private String currentWeightValue = "";
    private String goalWeightValue = "";
    /**
     * Record which bottom panel is open and for which field. onClick sets one and clears any
     * other; the Select buttons, top bars and onBackPressed clear them; onChanged uses them to
     * decide which weight field a wheel move belongs to.
     */
    private boolean heightView = false;
    private boolean startingWeightView = false;
    private boolean currentWeightView = false;
    private boolean goalWeightView = false;
    private boolean genderView = false;
    /**
     * Wheel index remembered per field, so reopening the shared weight wheel for another field
     * restores that field's own position. All start at 0, which is 80 lbs or 4 ft 0 in.
     */
    private int lastHeightPosition = 0;
    private int lastStartingWeightPosition = 0;
    private int lastCurrentWeightPosition = 0;
    private int lastGoalWeightPosition = 0;
    /**
     * Request code passed to VolleyServiceHandler and matched again in onResult.
     */
    private static final int SAVE_PROFILE = 233422;
    /**
     * Latest cropped and rotated photo, the same bitmap shown in imageViewUser.
     */
    Bitmap bitmap;
    /**
     * Absolute path of the cropped image. When it is non-empty, the multipart upload sends this
     * file instead of mFileTemp.
     */
    String path = "";
    /**
     * Request codes for startActivityForResult, compared in onActivityResult; the crop library
     * reports under its own CROP_IMAGE_ACTIVITY_REQUEST_CODE instead.
     */
    int CAMERA_CHOOSE = 1000;
    int GALLERY_PICK = 2000;
    int CROP_PIC = 3000;
    /**
     * Photo file handed in by cameraImage or galleryImage. Once it is non-null, a successful
     * profile save is followed by an image upload in onResult.
     */
    private File mFileTemp;
    @BindView(R.id.ll_topHeight)
    LinearLayout llTopHeight;
    @BindView(R.id.ll_topWeight)
    LinearLayout llTopWeight;

    /**
     * Header above the weight wheel, retitled for whichever weight field opened the panel.
     */
    protected TextView mWeightSelectHeaderTxt;
    private ConnectionCheck mConnectionCheck;
    private CustomProgressDialog mCustomProgressDialog;
    private VolleyServiceHandler mVolleyServiceHandler;
    private String TAG = EditProfileActivity.class.getSimpleName();
    /**
     * Requested together under PERMISSION_ALL. hasPermissions must report every one of them
     * granted before an image source is offered directly.
     */
    String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA };
    private final int PERMISSION_ALL = 2;
    /**
     * Name of the capture file in Utility.UserImagesPath(), also used as the file name of the
     * uploaded image part.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "profile_photo.jpg";
    /**
     * Receives the date picked in the DatePickerDialog before updateLabel checks and formats it.
     */
    Calendar myCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Views must be bound before init reads and fills them.
        ButterKnife.bind(this);
        mWeightSelectHeaderTxt = findViewById(R.id.textView_header_weight_view);

        myCalendar = Calendar.getInstance();
        // ConnectionCheck is a shared instance; it is given the application context here so
        // saveUserDetails can query network state later.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        // Built with this activity as its callback target, so saveUserDetails' request comes back
        // through onResult.
        mVolleyServiceHandler = new VolleyServiceHandler(this);
        // init must run before setListener, because setListener registers on the two wheels that
        // init looks up.
        init();
        setListener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result decides the outcome, and that is WRITE_EXTERNAL_STORAGE.
        // When it is granted, the same ImageCaptureEvent as a direct tap is posted; otherwise a
        // snackbar shows the permission message.
        switch (requestCode) {
            case PERMISSION_ALL: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EventBus.getDefault().post(new ImageCaptureEvent(EditProfileActivity.this, this, false));
                } else {
                    Utility.showSnackbar(EditProfileActivity.this, findViewById(R.id.activity_edit_profile), getString(R.string.permission_error_msg));
                }
                return;
            }
        }
    }
    /**
     * Returns false at the first permission not granted. Below Android M, or with a null context
     * or array, it returns true without checking, since runtime grants exist only from M on.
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

    /**
     * Linear search returning the first index whose entry equals item exactly. An empty item, a
     * null or empty array and no match all yield 0, so the wheel then shows its first entry.
     * Example: "150" in weightArray returns 70, while "150 lbs" finds no match and returns 0.
     */
    private int getItemPosition(String array[], String item) {
        if (TextUtils.isEmpty(item) || array == null || array.length <= 0)
            return 00;

        int i = 0;
        for (String value : array) {
            if (value.equals(item))
                return i;

            i = i + 1;
        }

        return 0;
    }

    public void init() {
        // The first stored UserProfile in Realm is preferred, and the JSON cached under
        // "user_data" is parsed only when Realm has none. If both are missing, nothing below runs:
        // the form stays blank and the wheels are never looked up.
        UserProfile userProfile = Realm.getDefaultInstance().where(UserProfile.class).findFirst();

        if (userProfile == null) {
            String user_data = PreferenceConnector.readString("user_data", "", EditProfileActivity.this);
            if (!TextUtils.isEmpty(user_data)) {
                userProfile = new Gson().fromJson(user_data, UserProfile.class);
            }
        }

        if (userProfile != null) {
            String image = userProfile.getImage();
            if (!TextUtils.isEmpty(image)) {
                // Values containing "http" are loaded as remote URLs; anything else is treated as
                // a path to a local file.
                if (image.contains("http")) {
                    Picasso.get().load(image).fit().centerCrop()
                            .placeholder(R.drawable.progress_loader)
                            .into(imageViewUser);
                } else {
                    Picasso.get().load(new File(image)).fit().centerCrop()
                            .placeholder(R.drawable.progress_loader)
                            .into(imageViewUser);
                }
            } else if (!TextUtils.isEmpty(PreferenceConnector.readString("profile_url", "", EditProfileActivity.this))) {
                // With no image on the profile, the "profile_url" preference is tried and loaded
                // as a local file. The bundled profile icon is the last fallback.
                String imageUrl = PreferenceConnector.readString("profile_url", "", EditProfileActivity.this);
                Picasso.get().load(new File(imageUrl)).fit().centerCrop()
                        .placeholder(R.drawable.progress_loader)
                        .into(imageViewUser);
            } else {
                imageViewUser.setImageResource(R.mipmap.profile_menu);
            }

            String name = userProfile.getName();

            // Name and greeting come from the "user_name" preference, which saveUserData updates
            // after each save, rather than from the profile record.
            editTextEditName.setText(PreferenceConnector.readString("user_name","",this));
            salutation_text.setText("Hi,"+PreferenceConnector.readString("user_name","",this));

            String email = userProfile.getEmail();
            // Email and gender fall back to their preferences when the profile field is empty.
            editTextEditEmail.setText(TextUtils.isEmpty(email) ? PreferenceConnector.readString("user_email", "", EditProfileActivity.this) : email);

            String gender = userProfile.getGender();
            gender_textview.setText(TextUtils.isEmpty(gender) ? PreferenceConnector.readString("user_gender", "", EditProfileActivity.this) : gender);

            String height = userProfile.getHeight();
            // Converts wheel format to display text, so "5ft     3in" becomes "5.3 ft" and "5ft
            // 10in" becomes "5.10 ft". Text in any other form passes through with only its "in"
            // substrings replaced.
            textViewEditHeight.setText(!TextUtils.isEmpty(height) ? height.replace("ft     ", ".").replace("in", " ft") : "");

            String current_weight = userProfile.getCurrent_weight();
            // Current and starting weight fall back to the profile's general weight. Goal weight
            // and date of birth stay blank when unset.
            textViewEditCurrentWeight.setText(TextUtils.isEmpty(current_weight) ? userProfile.getWeight() : current_weight);

            String starting_weight = userProfile.getStarting_weight();
            textViewEditStartingWeight.setText(TextUtils.isEmpty(starting_weight) ? userProfile.getWeight() : starting_weight);

            String goal_weight = userProfile.getGoal_weight();
            textViewEditGoalWeight.setText(TextUtils.isEmpty(goal_weight) ? "" : goal_weight);

            String dob = userProfile.getDob();
            textViewEditDob.setText(TextUtils.isEmpty(dob) ? "" : dob);

            // Scrolls back to the top and raises the height panel above the scroll content, so it
            // draws on top when it slides up.
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            rlBottomHeight.bringToFront();
            rlBottomHeight.invalidate();

            textViewSelectHeight = findViewById(R.id.textView_select_height);
            wheelHeight = (AbstractWheel) findViewById(R.id.wheel_height);
            int i1 = 0;
            try {
                // Fills heightArray in order. For foot value i and inch j the index is (i − 4) ×
                // 12 + j, so 5 ft 3 in lands at 15 and 6 ft 11 in at 35, the last slot.
                for (int i = 4; i < 7; i++) {
                    for (int j = 0; j < 12; j++) {
                        heightArray[i1] = i + "ft     " + j + "in";
                        i1++;
                    }
                }

                wheelHeight.setViewAdapter(new WheelViewAdapter(this, heightArray, 0, heightArray.length));

                // The wheel starts at the stored height only when it is stored in the exact wheel
                // format; otherwise getItemPosition yields 0, which is 4 ft 0 in.
                if (!TextUtils.isEmpty(userProfile.getHeight())) {
                    String hght = userProfile.getHeight();
                    wheelHeight.setCurrentItem(getItemPosition(heightArray, hght));
                } else {
                    wheelHeight.setCurrentItem(0);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Raises the weight panel above the scroll content, as with the height panel.
            rlBottomWeight.bringToFront();
            rlBottomWeight.invalidate();
            wheelWeight = (AbstractWheel) findViewById(R.id.wheel_weight);
            i1 = 0;
            try {
                // The index is weight − 80: i1 = 80 writes "80" at 0 and i1 = 300 writes "300" at
                // 220, filling all 221 slots.
                for (i1 = 80; i1 < 301; i1++) {
                    weightArray[i1 - 80] = i1 + "";
                }

                wheelWeight.setViewAdapter(new WheelViewAdapter(this, weightArray, 0, weightArray.length));

                // Starts at the profile's general weight only when it is exactly one of "80" to
                // "300". Other text, such as a value with a unit, leads to index 0, which is 80.
                if (!TextUtils.isEmpty(userProfile.getWeight())) {
                    String wgt = userProfile.getWeight();
                    wheelWeight.setCurrentItem(getItemPosition(weightArray, wgt));
                } else {
                    wheelWeight.setCurrentItem(0);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * Method for setting listeners for different events
     * */
    public void setListener() {
        // Every tappable view routes to onClick, which tells them apart by identity; both wheels
        // report moves to onChanged.
        buttonToolbarBack.setOnClickListener(this);
        textViewSaveProfile.setOnClickListener(this);
        textViewSelectHeight.setOnClickListener(this);
        textViewSelectWeight.setOnClickListener(this);
        rlProfileImage.setOnClickListener(this);
        rlEditHeight.setOnClickListener(this);
        rlEditStartingWeight.setOnClickListener(this);
        rlEditCurrentWeight.setOnClickListener(this);
        rlEditGoalWeight.setOnClickListener(this);
        rlEditDob.setOnClickListener(this);
        gender_textview.setOnClickListener(this);
        llTopHeight.setOnClickListener(this);
        llTopWeight.setOnClickListener(this);
        wheelHeight.addChangingListener(this);
        wheelWeight.addChangingListener(this);
    }

    @Override
    public void cameraImage(File mFileTemp) {
        // Stores the target file first, so the later copy, crop and upload steps use it, then
        // starts the in-app camera with that path; the result returns under CAMERA_CHOOSE.
        // mFileTemp stays set even if the user backs out, and a non-null mFileTemp later triggers
        // an upload in onResult.
        try {
            this.mFileTemp = mFileTemp;
            Intent intent = new Intent(EditProfileActivity.this, CustomCameraActivity.class);
            intent.putExtra("file", mFileTemp.getAbsolutePath() + "");
            intent.putExtra("camera-facing", 1);
            startActivityForResult(intent, CAMERA_CHOOSE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Action performed to open gallery to choose profile photo on authorization
     * */
    @Override
    public void galleryImage(File mFileTemp) {
        try {
            // Keeps the file the picked image will be copied into, then opens the system picker
            // for any image type; the result returns under GALLERY_PICK.
            this.mFileTemp = mFileTemp;
            Intent galleryIntent = new Intent(Intent.ACTION_PICK);
            galleryIntent.setType("image/*");
            startActivityForResult(galleryIntent, GALLERY_PICK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Method for handling result after calling any activity for result
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely, so closing the camera, picker or crop
        // screen leaves the current photo on screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_CHOOSE) {
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                bmOptions.inSampleSize = 1;
                // The camera result is read back from the fixed file in the user images folder,
                // not from the intent. It then goes to the crop screen, which forces a square crop
                // of at least 500 × 500.
                mFileTemp = new File(Utility.UserImagesPath(), TEMP_PHOTO_FILE_NAME);
                CropImage.activity(Uri.fromFile(mFileTemp))
                        .setAspectRatio(1, 1)
                        .setMinCropResultSize(500, 500)
                        .setFixAspectRatio(true)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this);
            } else if (requestCode == CROP_PIC) {
                // get the returned data
                Bundle extras = data.getExtras();
                // get the cropped bitmap
                Bitmap selectedBitmap = extras.getParcelable("data");
                // This branch shows a bitmap returned in the "data" extra; it sets neither path
                // nor mFileTemp.
                imageViewUser.setImageBitmap(selectedBitmap);
            } else if (requestCode == GALLERY_PICK) {
                try {
                    // Gallery content is copied byte for byte into mFileTemp so the crop library
                    // works on a local file URI. Any failure, including a null mFileTemp, is
                    // logged and the crop is skipped.
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    bmOptions.inSampleSize = 1;
                    CropImage.activity(Uri.fromFile(mFileTemp))
                            .setAspectRatio(1, 1)
                            .setMinCropResultSize(500, 500)
                            .setFixAspectRatio(true)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                File f;
                // The crop library's result carries the URI of the cropped file. Its path becomes
                // path, which the image upload then prefers over mFileTemp.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    f = new File(resultUri.getPath());
                    path = f.getAbsolutePath();
                    if (resultUri != null) {
                        try {
                            // Utility.rotateImage builds the displayed bitmap from the cropped
                            // file; a null result leaves the previous image in place.
                            Bitmap bm = Utility.rotateImage(f.getAbsolutePath(), resultUri, 0, this);

                            if (bm != null) {
                                bitmap = bm;
                                imageViewUser.setImageBitmap(bm);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                }
            }

        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 at end of stream, writing only the bytes
     * actually read each time. Neither stream is closed here, so the caller must close both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }


    /* Method for building the edit profile request */
    public JSONObject saveUserRequest() {
        // Builds {"token": ..., "profile": {...}} from what is on screen, so values go out in
        // display form, such as height "5.3 ft" and weight "150 lbs". accumulate on a fresh key
        // acts like put, and the token comes from the "token" preference.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            JSONObject jsonObjProfile = new JSONObject();
            jsonObjProfile.accumulate("app_version", "2.6.2");
            jsonObjProfile.accumulate("name", editTextEditName.getText().toString().trim());
            jsonObjProfile.accumulate("dob", textViewEditDob.getText().toString().trim());
            jsonObjProfile.accumulate("starting_weight", textViewEditStartingWeight.getText().toString().trim());
            jsonObjProfile.accumulate("current_weight", textViewEditCurrentWeight.getText().toString().trim());
            jsonObjProfile.accumulate("goal_weight", textViewEditGoalWeight.getText().toString().trim());
            jsonObjProfile.accumulate("height", textViewEditHeight.getText().toString().trim());
            jsonObjProfile.accumulate("email", editTextEditEmail.getText().toString().trim());
            jsonObjProfile.accumulate("gender", gender_textview.getText().toString().trim());
            jsonObject.accumulate("token", PreferenceConnector.readString("token", "", this));
            jsonObject.put("profile", jsonObjProfile);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Upserts the cached user into Realm inside one transaction: an existing UserProfile with the
     * same _id is updated field by field, otherwise a new one is created. user.getProfile() must
     * be non-null, since most fields are read from it.
     */
    private void complexReadWrite(final User user) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The lookup by _id decides between updating in place and inserting a new record.
                UserProfile userObj = realm.where(UserProfile.class).equalTo("_id",user.get_id()).findFirst();
                if (userObj != null) {
                    userObj.set_id(user.get_id());
                    userObj.setActive(user.isActive());
                    userObj.setApp_version(user.getProfile().getApp_version());
                    userObj.setCurrent_weight(user.getProfile().getCurrent_weight());
                    userObj.setDevice_token(user.getProfile().getDevice_token());
                    userObj.setDiet(user.getProfile().getDiet());
                    userObj.setDob(user.getProfile().getDob());
                    userObj.setStartPlan_date(user.getProfile().getStartPlan_date());
                    userObj.setSavedData(user.getProfile().getSavedData());
                    userObj.setEndPlan_date(user.getProfile().getEndPlan_date());
                    userObj.setEmail(user.getProfile().getEmail());
                    userObj.setFacebook_id(user.getFacebook_id());
                    userObj.setFitness_level(user.getProfile().getFitness_level());
                    userObj.setGender(user.getProfile().getGender());
                    userObj.setGoal_weight(user.getProfile().getGoal_weight());
                    userObj.setGoogle_id(user.getGoogle_id());
                    userObj.setHeight(user.getProfile().getHeight());
                    userObj.setImage(user.getProfile().getImage());
                    userObj.setTrainer_id(user.getTrainer_id());
                    userObj.setJoined_on(user.getJoined_on());
                    userObj.setName(user.getProfile().getName());
                    userObj.setNotifications(user.getProfile().getNotifications());
                    userObj.setSubscribed_on(user.isSubscribed_on());
                    userObj.setPassword(user.getPassword());
                    userObj.setStarting_weight(user.getProfile().getStarting_weight());
                    userObj.setStatus(user.getProfile().getStatus());
                    userObj.setSubscribed_plan(user.getProfile().getSubscribed_plan());
                    userObj.setUser(user.getUser());
                    userObj.setVerified(user.isVerified());
                    // Only the update branch copies saved favorites; the insert branch leaves them
                    // unset.
                    userObj.setSavedFavorites(user.getProfile().getSavedFavorites());
                    userObj.setWeight(user.getProfile().getWeight());
                } else {
                    UserProfile userProfile = realm.createObject(UserProfile.class);
                    userProfile.set_id(user.get_id());
                    userProfile.setActive(user.isActive());
                    userProfile.setApp_version(user.getProfile().getApp_version());
                    userProfile.setCurrent_weight(user.getProfile().getCurrent_weight());
                    userProfile.setDevice_token(user.getProfile().getDevice_token());
                    userProfile.setDiet(user.getProfile().getDiet());
                    userProfile.setDob(user.getProfile().getDob());
                    userProfile.setStartPlan_date(user.getProfile().getStartPlan_date());
                    userProfile.setSavedData(user.getProfile().getSavedData());
                    userProfile.setEndPlan_date(user.getProfile().getEndPlan_date());
                    userProfile.setEmail(user.getProfile().getEmail());
                    userProfile.setFacebook_id(user.getFacebook_id());
                    userProfile.setFitness_level(user.getProfile().getFitness_level());
                    userProfile.setGender(user.getProfile().getGender());
                    userProfile.setGoal_weight(user.getProfile().getGoal_weight());
                    userProfile.setGoogle_id(user.getGoogle_id());
                    userProfile.setHeight(user.getProfile().getHeight());
                    userProfile.setImage(user.getProfile().getImage());
                    userProfile.setTrainer_id(user.getTrainer_id());
                    userProfile.setJoined_on(user.getJoined_on());
                    userProfile.setName(user.getProfile().getName());
                    userProfile.setNotifications(user.getProfile().getNotifications());
                    userProfile.setSubscribed_on(user.isSubscribed_on());
                    userProfile.setPassword(user.getPassword());
                    userProfile.setStarting_weight(user.getProfile().getStarting_weight());
                    userProfile.setStatus(user.getProfile().getStatus());
                    userProfile.setSubscribed_plan(user.getProfile().getSubscribed_plan());
                    userProfile.setUser(user.getUser());
                    userProfile.setVerified(user.isVerified());
                    userProfile.setWeight(user.getProfile().getWeight());
                }
            }
        });
        // The transaction runs synchronously, so the Realm instance opened for this method can be
        // closed right after it.
        realm.close();
    }

    private void saveUserData(JSONObject jsonObject) {
        try {
            // A missing or non-boolean "success" key throws here and aborts the whole method, so
            // nothing is stored. The value itself is not used afterwards.
            boolean success = jsonObject.getBoolean("success");
            String name = null, image = null, email = null, gender = null, dob = null, height = null;
            String weight = null, starting_weight = null, current_weight = null, goal_weight = null, diet = null;
            if (jsonObject.has("user")) {
                JSONObject user = jsonObject.getJSONObject("user");
                // The server's "user" object is merged into the cached "user_data" JSON rather
                // than replacing it. Only the profile part is swapped, and only when a cached user
                // already exists.
                String user_obj = PreferenceConnector.readString("user_data","",this);
                if (!TextUtils.isEmpty(user_obj)) {
                    User userObject = new Gson().fromJson(user_obj, User.class);
                    String savedData = "";
                    if (user.has("profile")) {
                        userObject.setProfile(new Gson().fromJson(user.getString("profile"),User.Profile.class));
                        JSONObject proObj = new JSONObject(user.getString("profile"));
                        // Saved data is stored per plan under "savedData_" plus the active plan
                        // key from Utility. For a key "abc" the field read is "savedData_abc", and
                        // when it is present it overwrites the profile's savedData.
                        if (proObj.has("savedData_"+Utility.getActivePlanKey(EditProfileActivity.this))) {
                            savedData = proObj.getString("savedData_"+Utility.getActivePlanKey(EditProfileActivity.this));
                        }
                    }
                    if(!TextUtils.isEmpty(savedData)) {
                        userObject.getProfile().setSavedData(savedData);
                    }
                    // The merged user is stored in three places in this order: the preference
                    // cache, the application singleton, and Realm through complexReadWrite.
                    PreferenceConnector.writeString("user_data", new Gson().toJson(userObject), this);
                    CurvyAndCutApplication.getInstance().setUser(userObject);
                    EditProfileActivity.this.complexReadWrite(userObject);
                }

                if (user.has("profile")) {
                    // Each field is read only when present and stays null otherwise. These locals
                    // feed the preference writes below.
                    JSONObject profileObject = new JSONObject(user.getString("profile"));
                    if (profileObject.has("name")) {
                        name = profileObject.getString("name");
                    }

                    if (profileObject.has("image")) {
                        image = profileObject.getString("image");
                    }

                    if (profileObject.has("height")) {
                        height = profileObject.getString("height");
                    }

                    if (profileObject.has("weight")) {
                        weight = profileObject.getString("weight");
                    }

                    if (profileObject.has("starting_weight")) {
                        starting_weight = profileObject.getString("starting_weight");
                    }

                    if (profileObject.has("current_weight")) {
                        current_weight = profileObject.getString("current_weight");
                    }

                    if (profileObject.has("goal_weight")) {
                        goal_weight = profileObject.getString("goal_weight");
                    }

                    if (profileObject.has("diet")) {
                        diet = profileObject.getString("diet");
                    }

                    if (profileObject.has("dob")) {
                        dob = profileObject.getString("dob");
                    }
                }
            }

            // Name, email and gender are taken from the form, not the response, and are saved only
            // when non-empty.
            if (!TextUtils.isEmpty(editTextEditName.getText().toString().trim())) {
                PreferenceConnector.writeString("user_name", editTextEditName.getText().toString().trim(), this);
            }

            // The greeting is refreshed from the preference that may have just been written.
            salutation_text.setText("Hi,"+PreferenceConnector.readString("user_name", "", this));

            if (!TextUtils.isEmpty(editTextEditEmail.getText().toString().trim())) {
                PreferenceConnector.writeString("user_email", editTextEditEmail.getText().toString().trim(), this);
            }

            // Image and date of birth come from the response and replace the stored values only
            // when non-empty.
            if (!TextUtils.isEmpty(image)) {
                PreferenceConnector.writeString("user_image", image, this);
            }

            if (!TextUtils.isEmpty(gender_textview.getText().toString().trim())) {
                PreferenceConnector.writeString("user_gender", gender_textview.getText().toString().trim(), this);
            }

            if (!TextUtils.isEmpty(dob)) {
                PreferenceConnector.writeString("user_dob", dob, this);
            }

            // Height, weights and diet are written unconditionally, so a response without one of
            // these keys passes null for that preference.
            PreferenceConnector.writeString("user_height", height, this);
            PreferenceConnector.writeString("user_weight", weight, this);
            PreferenceConnector.writeString("user_starting_weight", starting_weight, this);
            PreferenceConnector.writeString("user_current_weight", current_weight, this);
            PreferenceConnector.writeString("user_goal_weight", goal_weight, this);
            PreferenceConnector.writeString("user_diet", diet, this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // ---- reads the whole file into a byte array -----
    private static byte[] readBytesFromFile(String filePath) {
        // Allocates an array of the file's length and fills it with one read call. A missing file
        // has length 0 and throws FileNotFoundException, so an empty array is returned. The stream
        // is closed in finally either way.
        File file = null;
        FileInputStream fileInputStream = null;
        byte[] bytes = null;
        try {
            file = new File(filePath);
            bytes = new byte[(int) file.length()];
            // read file into bytes[]
            fileInputStream = new FileInputStream(file);
            fileInputStream.read(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    /**
     * Uploads the profile photo as a multipart POST with the token as a form field. It runs only
     * from onResult after the JSON save succeeded and the loader was shown, which is why both
     * listeners close the loader first.
     */
    private void saveProfileAccount(final String URL) {
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, URL,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        closeDialog();
                        // The body is handed to saveUserData before "success" is checked, so the
                        // returned data is stored even when the server reports failure.
                        String result = new String(response.data);
                        JSONObject json = null;
                        try {
                            json = new JSONObject(result);
                            saveUserData(json);
                            // getString renders a JSON boolean true as "true", so this comparison
                            // works whether the server sends a boolean or a string.
                            String success = json.getString("success");
                            String message = null;
                            if (json.has("message"))
                                message = json.getString("message");

                            if (success.equals("true")) {
                                Utility.showSuccessDialog(EditProfileActivity.this, getString(R.string.message), getString(R.string.profile_saved_msg));
                            } else {
                                Log.i("Unexpected", message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                /**
                 * logging server status code 404, 500 etc if error
                 */

                closeDialog();
                // Failures are only logged, never shown. With no network response, a timeout or
                // connection failure is recognised by exact class. Otherwise the body's status and
                // message are logged, and common HTTP codes add a suffix: a 401 with message
                // "Token expired" logs "Token expired Please login again". A body lacking "status"
                // or "message" throws and keeps the earlier text.
                String errorMessage = "Unknown error";
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        errorMessage = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        errorMessage = "Failed to connect server";
                    }
                } else {
                    String result = new String(networkResponse.data);
                    try {
                        JSONObject response = new JSONObject(result);
                        String status = response.getString("status");
                        String message = response.getString("message");

                        Log.e("Error Status", status);
                        Log.e("Error Message", message);

                        if (networkResponse.statusCode == 404) {
                            errorMessage = "Resource not found";
                        } else if (networkResponse.statusCode == 401) {
                            errorMessage = message + " Please login again";
                        } else if (networkResponse.statusCode == 400) {
                            errorMessage = message + " Check your inputs";
                        } else if (networkResponse.statusCode == 500) {
                            errorMessage = message + " Something is getting wrong";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.i("Error", errorMessage);
                error.printStackTrace();
            }
        }) {

            /*
             * If you want to add more parameters with the image
             * you can do it here
             * */
            @Override
            protected Map<String, String> getParams() {
                //Adding parameters
                Map<String, String> params = new HashMap<>();
                // Form field sent next to the image; it is the same token as in the JSON request.
                params.put("token", PreferenceConnector.readString("token", "", EditProfileActivity.this));
                return params;
            }

            /*
             *pass byte array data
             * */
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The image part uses the cropped path when there is one, else mFileTemp's path.
                // It is always labelled image/jpeg under the fixed file name.
                if (mFileTemp != null) {
                    params.put("image", new DataPart(TEMP_PHOTO_FILE_NAME, readBytesFromFile(TextUtils.isEmpty(path) ? mFileTemp.getPath() : path), "image/jpeg"));
                }
                return params;
            }
        };
        // Queued on the application-wide Volley queue; the listeners above run when the upload
        // finishes.
        CurvyAndCutApplication.getInstance().addToRequestQueue(multipartRequest);
    }

    /*--- calling volley webservice ---*/
    public void callVolleyWebservice(int requestCode, String url, final JSONObject jsonObject, final int method, boolean profile) {
        // Pass-through to the handler. The requestCode comes back in onResult and identifies this
        // call there.
        mVolleyServiceHandler.jsonObjectResponse(url, jsonObject, method, requestCode, profile);
    }

    /*---- saving user changed details to server ----*/
    public void saveUserDetails() {
        // Network state is checked first; when offline, a snackbar appears and no request is made.
        // The JSON goes to the same profile endpoint the photo upload uses afterwards.
        if (mConnectionCheck.isNetworkConnected()) {
            callVolleyWebservice(SAVE_PROFILE, Urls.SERVER + "/api/user/profile", saveUserRequest(), VolleyServiceHandler.METHOD_POST, true);
        } else {
            Utility.showSnackbar(EditProfileActivity.this, findViewById(R.id.activity_edit_profile), getResources().getString(R.string.noInternet));
        }
    }

    private void showLoader() {
        // Creates a fresh dialog on each call; closeDialog dismisses only the most recent one.
        mCustomProgressDialog = new CustomProgressDialog();
        mCustomProgressDialog.createDialog(this);
        mCustomProgressDialog.showDialog();
    }

    private void closeDialog() {
        if (mCustomProgressDialog != null) {
            mCustomProgressDialog.dismissDialog();
        }
    }

    /*---- Action performed after specified button click ---*/
    @Override
    public void onClick(View view) {
        if (view == buttonToolbarBack) {

            // Leaving by the toolbar arrow always reports RESULT_OK to the caller, whether or not
            // anything was saved.
            this.setResult(RESULT_OK, new Intent());
            finish();

        } else if (view == textViewSaveProfile) {
            // Email is the only field validated, with separate messages for an empty and a
            // malformed address. Every other field is sent as shown.
            if (editTextEditEmail.getText().toString().trim().length() == 0) {
                Utility.showErrorDialog(this, getResources().getString(R.string.email_hint), getResources().getString(R.string.email_error));
            } else if (!Utility.isValidEmail(editTextEditEmail.getText().toString().trim())) {
                Utility.showErrorDialog(this, getResources().getString(R.string.email_hint), getResources().getString(R.string.valid_email_error));
            } else {
                saveUserDetails();
            }

        } else if (view == rlProfileImage) {
            // The event carries this activity, which implements ImageResponse, so the chosen
            // source can report back through cameraImage or galleryImage.
            if (!hasPermissions(EditProfileActivity.this, PERMISSIONS)) {

                ActivityCompat.requestPermissions(EditProfileActivity.this, PERMISSIONS, PERMISSION_ALL);

            } else {
                EventBus.getDefault().post(new ImageCaptureEvent(EditProfileActivity.this, this, false));
            }
        } else if (view == rlEditHeight) {
            Utility.hideKeyBord(rlEditHeight, this);
            // Opening the height panel first slides the weight panel down if a weight flag is set.
            // Only the first set flag is cleared, which is enough because every open action leaves
            // at most one flag set.
            heightView = true;
            if (startingWeightView) {
                startingWeightView = false;
                Utility.slideDown(this, rlBottomWeight);
            } else if (currentWeightView) {
                currentWeightView = false;
                Utility.slideDown(this, rlBottomWeight);
            } else if (goalWeightView) {
                goalWeightView = false;
                Utility.slideDown(this, rlBottomWeight);
            }
            Utility.slideUp(this, rlBottomHeight);
        } else if (view == gender_textview) {
            Utility.hideKeyBord(gender_textview, this);
            // Gender picker with no title bar and a transparent window background; touches outside
            // do not dismiss it. A choice writes "Female" or "Male" into the label, and cancel
            // leaves the label unchanged.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.gender_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            TextView female = dialog.findViewById(R.id.female);
            TextView male = dialog.findViewById(R.id.male);
            Button cancelBtn = dialog.findViewById(R.id.cancelBtn);

            female.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gender_textview.setText("Female");
                    dialog.dismiss();
                }
            });
            male.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gender_textview.setText("Male");
                    dialog.dismiss();
                }
            });

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        } else if (view == rlEditStartingWeight) {
            Utility.hideKeyBord(rlEditStartingWeight, this);
            // The flag is set before the wheel is repositioned, so onChanged credits any move to
            // starting weight. Coming from another weight field only clears that field's flag,
            // because the same panel stays up; coming from height slides the height panel down
            // first.
            mWeightSelectHeaderTxt.setText("Select your Starting weight");
            startingWeightView = true;
            if (heightView) {
                heightView = false;
                Utility.slideDown(this, rlBottomHeight);
            } else if (currentWeightView) {
                currentWeightView = false;
            } else if (goalWeightView) {
                goalWeightView = false;
            }
            Utility.slideUp(this, rlBottomWeight);
            wheelWeight.setCurrentItem(lastStartingWeightPosition);
        } else if (view == rlEditCurrentWeight) {
            // Same pattern as starting weight, with the wheel restored to the position last used
            // for current weight.
            mWeightSelectHeaderTxt.setText("Select your Current weight");
            Utility.hideKeyBord(rlEditCurrentWeight, this);
            currentWeightView = true;
            if (heightView) {
                heightView = false;
                Utility.slideDown(this, rlBottomHeight);
            } else if (startingWeightView) {
                startingWeightView = false;
            } else if (goalWeightView) {
                goalWeightView = false;
            }
            Utility.slideUp(this, rlBottomWeight);
            wheelWeight.setCurrentItem(lastCurrentWeightPosition);
        } else if (view == rlEditGoalWeight) {
            // Same pattern again, with the wheel restored to the position last used for goal
            // weight.
            mWeightSelectHeaderTxt.setText("Select your Goal weight");
            Utility.hideKeyBord(rlEditGoalWeight, this);
            goalWeightView = true;
            if (heightView) {
                heightView = false;
                Utility.slideDown(this, rlBottomHeight);
            } else if (startingWeightView) {
                startingWeightView = false;
            } else if (currentWeightView) {
                currentWeightView = false;
            }
            Utility.slideUp(this, rlBottomWeight);
            wheelWeight.setCurrentItem(lastGoalWeightPosition);
        } else if (view == rlEditDob) {
            Utility.hideKeyBord(rlEditDob, this);
            String year = "", month = "", day = "";
            // Splits the label written by updateLabel: "Mar 07, <year>" gives "Mar 07" and "
            // <year>", so month "Mar" and day "07". A label in any other shape throws, leaving the
            // strings empty, and the picker opens at its default.
            String d = textViewEditDob.getText().toString().trim();

            if (!d.equals("")) {


                try {
                    // expected format: "MMM dd, yyyy"
                    String[] dob = textViewEditDob.getText().toString().trim().split(",");
                    String[] dobMons = dob[0].trim().split(" ");
                    year = dob[1];
                    month = dobMons[0];
                    day = dobMons[1];
                } catch (Exception e) {
                    Log.e("EditprofileActivity","1043 line array out of bound");
                }
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy MMMM dd");
            Calendar cal = Calendar.getInstance();
            // min is the current year minus 13. The picker may not go past December 31 of that
            // year, and it opens on January 1 of that year when no date is set.
            int min = cal.get(Calendar.YEAR) - 13;
            cal.add(Calendar.DATE, 0);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
            Log.e("mydate", simpleDateFormat.format(new Date()));
            DatePickerDialog datePickerDialog;
            if (!TextUtils.isEmpty(year)) {

                // getMonthNumber turns the abbreviation into the 0-based month DatePickerDialog
                // expects, so "Mar" becomes 2.
                datePickerDialog = new DatePickerDialog(this, date, Integer.parseInt(year.trim()), getMonthNumber(month), Integer.parseInt(day.trim()));
            }
            else{

                datePickerDialog=new DatePickerDialog(this, date, min, 0, 1);

            }
            Date d1=new Date();
            try {
                // Builds the cap by parsing "<min> December 31" with the pattern above. If parsing
                // fails, d1 keeps the current time, which then becomes the cap.
                d1 = (Date)dateFormat.parse(min+" December 31");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            datePickerDialog.getDatePicker().setMaxDate(d1.getTime());
            datePickerDialog.show();
        } else if (view == textViewSelectHeight) {
            Utility.hideKeyBord(textViewSelectHeight, this);
            heightView = false;
            Utility.slideDown(this, rlBottomHeight);
            if (heightValue.length() == 0) {
                // Before any wheel move, the label takes the entry at the remembered position; an
                // untouched wheel gives "4ft     0in", shown as "4.0 ft".
                textViewEditHeight.setText(heightArray[lastHeightPosition].replace("ft     ", ".").replace("in", " ft"));
            } else {

                textViewEditHeight.setText(heightValue.replace("ft     ", ".").replace("in", " ft"));
            }
        } else if (view == textViewSelectWeight) {
            Utility.hideKeyBord(textViewSelectWeight, this);
            // Only the field whose flag is set receives the value, followed by " lbs"; index 70,
            // for example, shows "150 lbs".
            if (startingWeightView) {
                startingWeightView = false;
                Utility.slideDown(this, rlBottomWeight);
                if (startingWeightValue.length() == 0) {
                    textViewEditStartingWeight.setText(weightArray[lastStartingWeightPosition] + " lbs");
                } else {
                    textViewEditStartingWeight.setText(startingWeightValue + " lbs");
                }
            } else if (currentWeightView) {
                currentWeightView = false;
                Utility.slideDown(this, rlBottomWeight);
                if (currentWeightValue.length() == 0) {
                    textViewEditCurrentWeight.setText(weightArray[lastCurrentWeightPosition] + " lbs");
                } else {
                    textViewEditCurrentWeight.setText(currentWeightValue + " lbs");
                }
            } else if (goalWeightView) {
                goalWeightView = false;
                Utility.slideDown(this, rlBottomWeight);
                if (goalWeightValue.length() == 0) {
                    textViewEditGoalWeight.setText(weightArray[lastGoalWeightPosition] + " lbs");
                } else {
                    textViewEditGoalWeight.setText(goalWeightValue + " lbs");
                }
            }
        } else if (view == llTopHeight) {
            // Tapping the top bar closes the height panel without copying the wheel value into the
            // label; the wheel position is still remembered.
            heightView = false;
            Utility.slideDown(this, rlBottomHeight);
            if (heightValue.length() != 0) {
            } else {
            }
        } else if (view == llTopWeight) {
            // Closes the weight panel for the open field without updating its label, in the same
            // way as the height top bar.
            if (startingWeightView) {
                startingWeightView = false;
                Utility.slideDown(this, rlBottomWeight);
                if (startingWeightValue.length() != 0) {
                } else {
                }
            } else if (currentWeightView) {
                currentWeightView = false;
                Utility.slideDown(this, rlBottomWeight);
                if (currentWeightValue.length() != 0) {
                } else {
                }
            } else if (goalWeightView) {
                goalWeightView = false;
                Utility.slideDown(this, rlBottomWeight);
                if (goalWeightValue.length() != 0) {
                } else {
                }
            }
        }
    }

    /**
     * Returns the index of an exact, case-sensitive match among English three-letter
     * abbreviations, and unknown text yields 0 (January). Every entry is checked, with no early
     * exit.
     */
    public int getMonthNumber(String month)
    {
        String months[] ={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
        int pos=0;
        for (int i = 0; i <months.length;i++)
        {
            if(month.equals(months[i]))
            {
                pos=i;
            }
        }
        return pos;
    }

    /**
     * Copies the chosen day into myCalendar and leaves validation and display to updateLabel.
     */
    DatePickerDialog.OnDateSetListener date=new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            view.setMaxDate(new Date().getTime());
            updateLabel();
        }
    };

    private void updateLabel() {
        String myFormat = "MMM dd, yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        try {
            // Formatting and re-parsing both dates with "MMM dd, yyyy" drops the time of day, so
            // picking today passes and only later days are refused. The label uses this same
            // pattern, which the date-of-birth click handler later splits.
            Date selectedDate = sdf.parse(sdf.format(myCalendar.getTime()));
            Date currentDate = sdf.parse(sdf.format(Calendar.getInstance().getTime()));

            if (!selectedDate.after(currentDate)) {
                textViewEditDob.setText(sdf.format(myCalendar.getTime()));
            } else {
                Utility.showErrorDialog(this,"Invalid Age","Do not choose future date.");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /*
     * Closes an open height or weight picker first, otherwise leaves the screen
     * */
    @Override
    public void onBackPressed() {
        if (heightView) {
            heightView = false;
            Utility.slideDown(this, rlBottomHeight);
        } else if (startingWeightView) {
            startingWeightView = false;
            Utility.slideDown(this, rlBottomWeight);
        } else if (currentWeightView) {
            currentWeightView = false;
            Utility.slideDown(this, rlBottomWeight);
        } else if (goalWeightView) {
            goalWeightView = false;
            Utility.slideDown(this, rlBottomWeight);
        } else {
            // RESULT_OK is set before super.onBackPressed, so the caller receives it when the
            // activity finishes.
            this.setResult(RESULT_OK);
            this.finishActivity(13423);
            super.onBackPressed();
        }

    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        // Height moves are always recorded. Weight moves go to the field whose flag is set and are
        // ignored when no weight panel is open. With current weight open, moving to index 70
        // stores position 70 and the value "150".
        if (wheel.getId() == R.id.wheel_height) {
            lastHeightPosition = newValue;
            heightValue = heightArray[lastHeightPosition];
        } else if (wheel.getId() == R.id.wheel_weight) {
            if (startingWeightView) {
                lastStartingWeightPosition = newValue;
                startingWeightValue = weightArray[lastStartingWeightPosition];
            } else if (currentWeightView) {
                lastCurrentWeightPosition = newValue;
                currentWeightValue = weightArray[lastCurrentWeightPosition];
            } else if (goalWeightView) {
                lastGoalWeightPosition = newValue;
                goalWeightValue = weightArray[lastGoalWeightPosition];
            }
        }
    }

    @Override
    public void onResult(String result, int requestCode) {
        // Only SAVE_PROFILE is handled, and only when "success" is true; a false value leaves the
        // screen unchanged.
        if (requestCode == SAVE_PROFILE) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean success = jsonObject.getBoolean("success");
                if (success) {
                    // With a photo file set, this response is not stored: the multipart upload
                    // follows, and its own response goes through saveUserData. Without one, the
                    // success dialog appears and this response is stored.
                    if(mFileTemp != null){
                        showLoader();
                        saveProfileAccount(Urls.SERVER + "/api/user/profile");
                    }else {
                        Utility.showSuccessDialog(EditProfileActivity.this, "Success", getString(R.string.profile_saved_msg));
                        saveUserData(jsonObject);
                    }
                }
            } catch (JSONException e) {
                Log.e(TAG, "::::" + e.getMessage());
            }
        }
    }

    @Override
    public void onError(String result, int requestCode) {

    }

    @Override
    public void onException(String exception, int requestCode) {

    }
}
