/*
 * Shows one progress photo, lets the user attach a weight and a caption, and posts the photo to a
 * community feed. The photo comes from the "image_url" extra. A remote URL is drawn by Glide and
 * also fetched by Picasso into `target`, which writes `saved.jpeg` to external storage on a worker
 * thread; that file is what gets posted and shared. A post runs from the tick button through
 * `checkValidation`, `OnCommunityShare` and `SendDataToCommunityPresenter`, then back through
 * `OnSuccess` or `onError`. After `OnSuccess` the success dialog calls
 * `onImagePostedSuccessfully`, which opens `HomeActivity`. The dialog callbacks share `weightVal`,
 * `privacyStatus`, `shareVal`, `tabCheck` and the progress dialog `alertDialog`.
 */
package com.zenromex.CurvyCut.new_features.view.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.modelclass.UserProfile;
import com.zenromex.CurvyCut.new_features.helper.SharedPreferenceAnalyticsHandler;
import com.zenromex.CurvyCut.new_features.interactor.AnalyticsApiInteactor;
import com.zenromex.CurvyCut.new_features.interactor.CaptionInteractor;
import com.zenromex.CurvyCut.new_features.interactor.ImagePostedSuccessfulyInteractor;
import com.zenromex.CurvyCut.new_features.interactor.PrivacyDialogInteractor;
import com.zenromex.CurvyCut.new_features.interactor.SendPicToCommInteractor;
import com.zenromex.CurvyCut.new_features.interactor.SetupProfileFragmentInteractor;
import com.zenromex.CurvyCut.new_features.interactor.ShareOnWallPostInteractor;
import com.zenromex.CurvyCut.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.CurvyCut.new_features.interactor.WeightDialogInteractor;
import com.zenromex.CurvyCut.new_features.interactor.WeightYesNoInteractor;
import com.zenromex.CurvyCut.new_features.model.ChooseProgramBean;
import com.zenromex.CurvyCut.new_features.presentor.SendDataToCommunityPresenter;
import com.zenromex.CurvyCut.new_features.presentor.UpdateAnalyticsDataPresenter;
import com.zenromex.CurvyCut.new_features.view.dialog.ImagePostedSuccessDialog;
import com.zenromex.CurvyCut.new_features.view.dialog.ShareOnWallDailog;
import com.zenromex.CurvyCut.new_features.view.dialog.WeightDialog;
import com.zenromex.CurvyCut.new_features.view.dialog.WeightYesNoDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;

public class ImagePreviewActivity extends AppCompatActivity implements SetupProfileFragmentInteractor,
        UpdateUserPlanInteractor, View.OnClickListener, PrivacyDialogInteractor, WeightDialogInteractor, ShareOnWallPostInteractor, SendPicToCommInteractor, WeightYesNoInteractor, CaptionInteractor, AnalyticsApiInteactor, ImagePostedSuccessfulyInteractor {

    private String TAG = "PPImageActivity";
    private static final int SET_PROFILE_IMAGE = 93234;
    @BindView(R.id.image_date)
    TextView imageDateText;
    @BindView(R.id.progressPicView)
    AppCompatImageView progressPicView;
    @BindView(R.id.weight_iv)
    ImageView weightIv;
    @BindView(R.id.camera_tick)
    Button tick_tv;
    @BindView(R.id.caption_ed)
    EditText captionEd;

    /**
     * Both values are read from intent extras in `onCreate`; `imageUrl` is treated as remote when
     * it contains "http" and as a local file path otherwise.
     */
    String imageUrl, imageDate;
    boolean isFromWorkOut = false;
    private SetupProfileFragmentInteractor setupProfileFragmentInteractor;
    ConnectionCheck mConnectionCheck;
    private ProgressDialogHelper alertDialog;
    boolean isProfilePicChanged = true;
    /**
     * Filled by the weight dialog callbacks and sent with each post; it stays empty when no weight
     * is chosen or the choice is undone.
     */
    String weightVal = "";
    ShareOnWallPostInteractor postInteractor;
    private ShareOnWallPostInteractor shareOnWallPostInteractor;
    /**
     * Holds the destination key passed to `OnCommunityShare` until `OnSuccess` reads it, and is
     * then overwritten with the display text for the success dialog.
     */
    private String shareVal;
    /**
     * Set only through `OnPublicSuccess`, so posts made before that callback send an empty privacy
     * status.
     */
    String privacyStatus = "";
    WeightYesNoDialog wallPostInteractor;
    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final int PERMISSION_SHARE = 43;
    View root;
    String showWtDialogStr = "yes";
    private String text;
    /**
     * Set in `OnSuccess` and forwarded to `HomeActivity` as "my_social_tab"; it stays empty when
     * the destination key matches no branch.
     */
    private String tabCheck = "";

    @OnClick(R.id.mCloseBtn)
    void OnCloseClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview1);
        // Binding must follow `setContentView`, because the generated binding looks the views up
        // in that layout and throws if any are absent.
        ButterKnife.bind(this);
        imageUrl = getIntent().getStringExtra("image_url");
        imageDate = getIntent().getStringExtra("image_date");
        // `init` reads `imageUrl`, so the extras must be read before it runs.
        init();
        onClickListener();
    }

    private void onClickListener() {
        weightIv.setOnClickListener(this);
        tick_tv.setOnClickListener(this);
    }

    private void init() {
        // The shared `ConnectionCheck` is given the application context before its first use;
        // `OnCommunityShare` and `updateAnalyticsData` call `isNetworkConnected` on this field.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        setupProfileFragmentInteractor = this;
        postInteractor = this;
        root = findViewById(android.R.id.content);

        // A null or empty URL leaves the image view blank and writes no file.
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.contains("http")) {
                // Decoding is capped at 2000×2000 pixels and cropped to fill the view.
                Glide.with(this)
                        .load(imageUrl)
                        .override(2000, 2000)
                        .centerCrop()
                        .into(progressPicView);
                // Also download the remote image so it can be saved locally for sharing
                Picasso.get().load(imageUrl).into(target);
            } else {
                // `decodeFile` returns null for an unreadable path, which leaves the view empty.
                Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
                progressPicView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Shares `saved.jpeg` through a `FileProvider` content URI with read permission granted to the
     * receiving app. The authority must match the provider declared for this package, and
     * `getUriForFile` throws if the file lies outside that provider's configured paths.
     */
    public void shareTheAppIntent() {
        Intent shareAppIntent = new Intent(Intent.ACTION_SEND);
        File imageFileToShare = new File(Environment.getExternalStorageDirectory().getPath() + "/saved.jpeg");
        shareAppIntent.setType("image/*");
        shareAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".com.zenromex.CurvyCut.provider", imageFileToShare);
        shareAppIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        Handler handler = new Handler();
        // The chooser opens after a 500 ms delay and then dismisses any progress dialog; if no app
        // can take the intent, a red snackbar is shown instead.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    startActivity(Intent.createChooser(shareAppIntent, getString(R.string.app_name)));
                    if (alertDialog != null)
                        alertDialog.dismiss();
                } catch (ActivityNotFoundException ex) {
                    AppConstants.showSnakBar(root, ImagePreviewActivity.this, getString(R.string.share_error), Color.RED);
                }
            }
        }, 500);
    }

    @Override
    public void profileUpdtedOnServerFailed(String error) {
        if (alertDialog != null)
            alertDialog.dismiss();
        Log.d(TAG, "profileUpdtedOnServerFailed: " + error);
    }

    @Override
    public void profileSuccessfullyUpdtedOnServer(UserProfile userProfile, String imageUrl) {
        if (alertDialog != null)
            alertDialog.dismiss();
        // A successful profile update closes this screen.
        finish();
    }


    @Override
    public void updateUserPlan(ChooseProgramBean.PlansBean plansBean, String planPlatform, String isTrialCheck) {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    @Override
    public void updateUserPlanSuccess() {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    @Override
    public void updateUserPlanError(String message) {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.weight_iv:
                // The activity is passed as both the context and the callback, so the choice
                // returns through `OnWeightSelected` or `onWeightUnselected`.
                new WeightDialog(ImagePreviewActivity.this, ImagePreviewActivity.this, 0).show();
                break;
            case R.id.camera_tick:
                checkValidation();
                break;
        }
    }

    @Override
    public void OnPublicSuccess(String status) {
        // The stored status is sent with the next post.
        privacyStatus = status;
    }

    @Override
    public void onPublicError(String message) {

    }

    @Override
    public void OnWeightSelected(String weight, int progrssVal) {
        // Only the weight text is kept; `progrssVal` is ignored.
        weightVal = weight;
    }

    @Override
    public void onWeightUnselected(String weight) {
        weightVal = "";
    }

    /**
     * Looks up the media row for the content URI and returns the file path stored in the DATA
     * column of its first row.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri,
                proj, // Which columns to return
                null, // WHERE clause; which rows to return (all rows)
                null, // WHERE clause selection arguments (none)
                null); // Order-by clause (default order)
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Counts every share attempt, including offline attempts and attempts where the file is
     * missing. Every `ANALYTICS_API_HIT_LIMIT`-th count triggers an analytics upload when online;
     * with a limit of 5, counts 5, 10 and 15 upload. The destination key is stored before posting
     * so `OnSuccess` can branch on it.
     */
    @Override
    public void OnCommunityShare(String shareTo) {
        SharedPreferenceAnalyticsHandler sharedPreference = SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(this);
        sharedPreference.setShare_count(sharedPreference.getShare_count() + 1);
        sharedPreference.setShare_date(AppConstants.getCurrentDate());
        if (sharedPreference.getShare_count() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0) {
            if (mConnectionCheck.isNetworkConnected()) {
                new UpdateAnalyticsDataPresenter().updateUserPrivacy(this, this);
            }
        }
        shareVal = shareTo;
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(this, "Please wait...");
            alertDialog.show();
            // The image is posted from the shared saved.jpeg file, not from imageUrl. A missing
            // file dismisses the progress dialog.
            String selectedImagePath = Environment.getExternalStorageDirectory().getPath() + "/saved.jpeg";
            File file = new File(selectedImagePath);
            if (file.exists()) {
                AppConstants.showSnakBar(root, this, "File exits..", getResources().getColor(R.color.app_theme));
                SendDataToCommunityPresenter shareOnWallPresenter = new SendDataToCommunityPresenter();
                // The presenter reports back to this activity through `OnSuccess` or `onError`,
                // and both dismiss the progress dialog.
                shareOnWallPresenter.sendDataToComm(this, selectedImagePath, weightVal, privacyStatus, captionEd.getText().toString(), "mycommunity", true, this);
            } else {
                alertDialog.dismiss();
                AppConstants.showSnakBar(root, this, "Selected file doesn't exists.", Color.RED);
            }
        } else {
            AppConstants.showSnakBar(root, this, getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    /**
     * `type` selects the counters: 0 is the app community, 1 is the user community and 2 is both.
     * The application's image mode chooses the before/after counters (0) or the single-image
     * counters (1); any other mode updates none. The upload check reads the overview count, which
     * this method never changes.
     */
    void updateAnalyticsData(int type) {
        SharedPreferenceAnalyticsHandler sharedPreference = SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(this);
        if (((CurvyAndCutApplication) getApplicationContext()).getBeforeAfterOrSingleImageCheck() == 0) {
            if (type == 0) {
                sharedPreference.setBeforeAfterSharedAppCommCount(sharedPreference.getBeforeAfterSharedAppCommCount() + 1);
                sharedPreference.setBeforeAfterSharedAppCommDate(AppConstants.getCurrentDate());
            } else if (type == 1) {
                sharedPreference.setBeforeAfterSharedUserCommCount(sharedPreference.getBeforeAfterSharedUserCommCount() + 1);
                sharedPreference.setBeforeAfterSharedUserCommDate(AppConstants.getCurrentDate());
            } else if (type == 2) {
                sharedPreference.setBeforeAfterSharedAppCommCount(sharedPreference.getBeforeAfterSharedAppCommCount() + 1);
                sharedPreference.setBeforeAfterSharedAppCommDate(AppConstants.getCurrentDate());
                sharedPreference.setBeforeAfterSharedUserCommCount(sharedPreference.getBeforeAfterSharedUserCommCount() + 1);
                sharedPreference.setBeforeAfterSharedUserCommDate(AppConstants.getCurrentDate());
            }
        } else if (((CurvyAndCutApplication) getApplicationContext()).getBeforeAfterOrSingleImageCheck() == 1) {
            if (type == 0) {
                sharedPreference.setSingleSharedAppCommCount(sharedPreference.getSingleSharedAppCommCount() + 1);
                sharedPreference.setSingleSharedAppCommDate(AppConstants.getCurrentDate());

            } else if (type == 1) {
                sharedPreference.setSingleSharedUserCommCount(sharedPreference.getSingleSharedUserCommCount() + 1);
                sharedPreference.setSingleSharedUserCommDate(AppConstants.getCurrentDate());

            } else if (type == 2) {
                sharedPreference.setSingleSharedAppCommCount(sharedPreference.getSingleSharedAppCommCount() + 1);
                sharedPreference.setSingleSharedAppCommDate(AppConstants.getCurrentDate());
                sharedPreference.setSingleSharedUserCommCount(sharedPreference.getSingleSharedUserCommCount() + 1);
                sharedPreference.setSingleSharedUserCommDate(AppConstants.getCurrentDate());
            }
        }
        // An offline threshold hit only shows a snackbar; it is not retried here.
        if (sharedPreference.getOverviewCount() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0) {
            if (mConnectionCheck.isNetworkConnected()) {
                new UpdateAnalyticsDataPresenter().updateUserPrivacy(this, this);
            } else {
                AppConstants.showSnakBar(root, this, getResources().getString(R.string.noInternet), Color.RED);
            }
        }
    }

    /**
     * Maps the destination key to its analytics type, the success-dialog text and the tab index,
     * and resets the matching community flags on the application. "mycommunity", for example,
     * gives type 0, tab "1" and a reset of the sugary-community flag. Keys other than
     * "mycommunity" reach this method only through other `OnCommunityShare` callers.
     */
    @Override
    public void OnSuccess() {
        if (alertDialog != null)
            alertDialog.dismiss();
        tabCheck = "";
        if (shareVal.equals("mycommunity")) {
            updateAnalyticsData(0);
            shareVal = "CurvyAndCutApplication";
            tabCheck = "1";
            ((CurvyAndCutApplication) getApplication()).setSugaryCommCheck(0);
        } else if (shareVal.equals("socialwall")) {
            updateAnalyticsData(1);
            shareVal = "My Campers";
            tabCheck = "2";
            ((CurvyAndCutApplication) getApplication()).setUserCommCheck(0);
        } else if (shareVal.equals("both")) {
            updateAnalyticsData(2);
            shareVal = " both CurvyAndCutApplication & My Campers!";
            tabCheck = "0";
            ((CurvyAndCutApplication) getApplication()).setSugaryCommCheck(0);
            ((CurvyAndCutApplication) getApplication()).setUserCommCheck(0);
        }


        // The dialog calls back to `onImagePostedSuccessfully` on this activity.
        new ImagePostedSuccessDialog(this, shareVal, ImagePreviewActivity.this).show();
    }

    @Override
    public void onError(String message) {
        if (alertDialog != null)
            alertDialog.dismiss();
        AppConstants.showSnakBar(root, this, message, Color.RED);
    }

    void checkValidation() {

        // An empty caption shows an inline error and sends nothing.
        if (TextUtils.isEmpty(captionEd.getText().toString())) {
            captionEd.setError("Please enter caption text");
        } else {
            // The post goes to the app's community (the destination OnCommunityShare sends).
            OnCommunityShare("mycommunity");
        }
    }

    @Override
    public void onYes() {
        // Choosing yes reopens the weight dialog straight away.
        showWtDialogStr = "yes";
        new WeightDialog(ImagePreviewActivity.this, ImagePreviewActivity.this, 0).show();
    }

    @Override
    public void onCancel() {
        showWtDialogStr = "no";
    }

    /**
     * Stores the caption and opens the share dialog, whose choice comes back through
     * `postInteractor` to `OnCommunityShare`. The dialog window is anchored to the bottom, and
     * clearing `FLAG_DIM_BEHIND` keeps this screen undimmed behind it.
     */
    @Override
    public void captionVal(String captionVal) {
        text = captionVal;
        ShareOnWallDailog dialog = new ShareOnWallDailog(this, postInteractor);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.show();
    }

    @Override
    public void onAnalyticsSuccess() {

    }

    @Override
    public void onAnalyticsFailure(String message) {

    }

    /**
     * Kept as a field because Picasso holds targets only weakly; a local target could be collected
     * before the download finishes.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
            // The JPEG is written on a worker thread so disk I/O stays off the main thread; the
            // finished download replaces any earlier `saved.jpeg`.
            new Thread(new Runnable() {

                @Override
                public void run() {

                    //create a file to write bitmap data
                    File file = new File(Environment.getExternalStorageDirectory().getPath() + "/saved.jpeg");
                    try {
                        file.createNewFile();

                        FileOutputStream fos = new FileOutputStream(file);
                        // Quality 100 is the highest JPEG setting, so the shared copy loses as
                        // little detail as the format allows.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).start();

        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    @Override
    public void onImagePostedSuccessfully() {
        Intent intent = new Intent(ImagePreviewActivity.this, HomeActivity.class);
        intent.putExtra("my_social", "true");
        intent.putExtra("my_social_tab", tabCheck);
        intent.putExtra("isPersonal", "f");
        startActivity(intent);
        // `finishAffinity` closes this activity and every activity below it in the task, leaving
        // `HomeActivity` as the only screen.
        finishAffinity();
    }
}
