/*
 * Shows the user's progress pictures as dated sections in a three-column grid, with a before/after
 * comparison whose weight, week and date labels the user can edit. onActivityCreated runs init,
 * findViews, setListeners and setOperations in that order. The fetch callback passes through
 * sortPictures into setSectionAdapter, which fills the grid, restores labels saved in
 * PreferenceConnector and reports them to the host. Camera pictures are cropped, written by
 * SaveImage and uploaded, gallery pictures are uploaded by path, and each upload or delete
 * refetches. Sharing captures the comparison into screenShotPath, shareCheck picks where it goes,
 * and network flows replace the shared alertDialog field.
 */
package com.zenromex.CurvyCut.new_features.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.ProgressPicImageActivity;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.CirclePageIndicator;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.DefaultImpFragment;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.apphelper.PreferencesUtil;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.custom_camera.CustomCameraActivity;
import com.zenromex.CurvyCut.modelclass.UserProfile;
import com.zenromex.CurvyCut.new_features.helper.ImageFilePath;
import com.zenromex.CurvyCut.new_features.helper.MyLinearLayoutManager;
import com.zenromex.CurvyCut.new_features.helper.SharedPreferenceAnalyticsHandler;
import com.zenromex.CurvyCut.new_features.interactor.AnalyticsApiInteactor;
import com.zenromex.CurvyCut.new_features.interactor.BeforeAfterDataInteractor;
import com.zenromex.CurvyCut.new_features.interactor.EditPicDataInteractor;
import com.zenromex.CurvyCut.new_features.interactor.FollowUserInteractor;
import com.zenromex.CurvyCut.new_features.interactor.ProgressPicInteractor;
import com.zenromex.CurvyCut.new_features.interactor.SettingPIctureWithFilterInteractor;
import com.zenromex.CurvyCut.new_features.interactor.SettingPicturesDialogOptionInteractor;
import com.zenromex.CurvyCut.new_features.interactor.SettingPicturesInteractor;
import com.zenromex.CurvyCut.new_features.interactor.SetupProfileFragmentInteractor;
import com.zenromex.CurvyCut.new_features.interactor.ShareOnInstaDialogInteractor;
import com.zenromex.CurvyCut.new_features.interactor.ShareOnWallPostInteractor;
import com.zenromex.CurvyCut.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.CurvyCut.new_features.interactor.WeightYesNoInteractor;
import com.zenromex.CurvyCut.new_features.model.ChooseProgramBean;
import com.zenromex.CurvyCut.new_features.model.GetProgressPicsResponseBean;
import com.zenromex.CurvyCut.new_features.presentor.ProgressPicPresenter;
import com.zenromex.CurvyCut.new_features.presentor.SendImageToNikiPresenter;
import com.zenromex.CurvyCut.new_features.presentor.UpdateAnalyticsDataPresenter;
import com.zenromex.CurvyCut.new_features.view.activity.ImagePreviewActivity;
import com.zenromex.CurvyCut.new_features.view.activity.SingleImageFilterScreenActivity;
import com.zenromex.CurvyCut.new_features.view.adapter.BeforeAfterImageFilterScreenAdapter;
import com.zenromex.CurvyCut.new_features.view.adapter.SettingPicturesAdapter;
import com.zenromex.CurvyCut.new_features.view.dialog.BeforeAfterDataDialog;
import com.zenromex.CurvyCut.new_features.view.dialog.SettingPictureOptionDialog;
import com.zenromex.CurvyCut.new_features.view.dialog.ShareInstaDialog;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.theartofdev.edmodo.cropper.CropImage;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import toan.android.floatingactionmenu.FloatingActionButton;
import toan.android.floatingactionmenu.FloatingActionsMenu;

import static android.app.Activity.RESULT_OK;
import static android.content.Context.MODE_PRIVATE;

/**
 * Implements many callback interfaces so it can pass itself to presenters, dialogs, the grid
 * adapter, the pager adapter and the edit fragment. Most replies come back into the methods below
 * and change the shared fields. The host activity must implement
 * OnSettingPicFragmentInteractionListener, or onAttach throws.
 */
public class SettingPicturesFragmentWithFilter extends Fragment implements DefaultImpFragment, View.OnClickListener, ProgressPicInteractor, SettingPicturesInteractor, SettingPicturesDialogOptionInteractor, SetupProfileFragmentInteractor, UpdateUserPlanInteractor, EditPicDataInteractor, ShareOnInstaDialogInteractor, ShareOnWallPostInteractor, FollowUserInteractor, WeightYesNoInteractor, BeforeAfterDataInteractor, AnalyticsApiInteactor,SettingPIctureWithFilterInteractor, ViewPager.OnPageChangeListener, GestureDetector.OnGestureListener {
    /**
     * Bundle keys that newInstance uses to store the two string arguments and that onCreate uses
     * to read them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final String TAG = SettingPicturesFragmentWithFilter.class.getSimpleName();
    /**
     * Request code for CustomCameraActivity. A RESULT_OK reply sends the captured file on to the
     * crop screen.
     */
    static final int OPEN_CAMERA_ACTIVITY = 1000;
    public static final String PROGRESS_PIC_COACHMARK_KEY = "progress_pic_coach";
    ImageView after_iv, before_iv, shareBtn,share_comm_iv, shareInstagram,trainerImage_iv;
    /**
     * Camera output file. proceedAfterPermission and the camera branch of onActivityResult each
     * rebuild it from TEMP_PHOTO_FILE_NAME, so both refer to the same file for the life of this
     * instance.
     */
    File mFileTemp;
    /**
     * The "saved.jpeg" file in the media directory. init and SaveImage delete any old copy,
     * SaveImage writes the rotated crop here, and uploadPic uploads this path rather than picUri.
     */
    File pictureFile;
    Bitmap singleImageBitmap;
    RelativeLayout pics_rl, placeholder;
    private ArrayList<String> delete_Index;
    TextView commEditBeforewt, commEditAfterwt, commEditBeforeDate, commEditAfterDate, commEditBeforeWeek, commEditAfterWeek,trainerName_tv;
    private RecyclerView recyclerViewProgressPic;
    private SettingPicturesAdapter progressPicAdapter;
    private MyLinearLayoutManager layoutManager;
    private SharedPreferences permissionStatus;
    private ConnectionCheck mConnectionCheck;
    private String url;
    private AlertDialog alertDialogg;
    private Uri picUri;
    /**
     * Request code for SingleImageFilterScreenActivity. The reply carries a "screen_shot" path
     * that onActivityResult routes according to shareCheck.
     */
    final int ShARE_PIC = 901;
    /**
     * onActivityResult answers this code by opening the preview screen with keyStamp as the image
     * date.
     */
    final int ShARE_SINGLE_PIC = 902;
    private View root;
    private String mParam1;
    private String mParam2;
    private FloatingActionButton camera_Btn, gallery_Btn;
    /**
     * Media directory path under external storage. init creates it and pictureFile is placed in
     * it.
     */
    private String file;
    private FloatingActionsMenu floatingActionsMenu;
    private OnSettingPicFragmentInteractionListener mListener;
    /**
     * Progress dialog shared by every flow. Each network action replaces it with a new instance
     * before showing it, and the callbacks null-check it and dismiss whichever instance is
     * current.
     */
    private ProgressDialogHelper alertDialog;
    GestureDetector detector;
    private PreferencesUtil mPreferencesUtil;
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;
    boolean isAccepted = false;
    private static final int REQUEST_PERMISSION_SETTING = 101;
    /**
     * askPermissions checks this array element by element, so indices 0, 1 and 2 must stay camera,
     * read storage and write storage. The camera entry is also the key of the stored settings
     * flag.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private boolean sentToSettings = false;
    /**
     * Set when askPermissions requests permissions and cleared when the
     * PERMISSION_CALLBACK_CONSTANT result arrives. Share flows reuse that code, and this flag
     * keeps their results from opening the camera or gallery.
     */
    private boolean pickPending = false;
    private int keyStamp_Count = 0;
    /**
     * Time-stamp key of the grid picture last tapped, set in onClick(String, String). onDeletePic
     * deletes by it, and the single-picture preview shows it as the date.
     */
    String keyStamp = "";
    /**
     * 1001 picks the camera and 1002 the gallery. proceedAfterPermission treats every value other
     * than 1001 as gallery.
     */
    int selectedType = 1001;
    private final int PERMISSION_ALL = 2;
    /**
     * Has the same value, 100, as PERMISSION_CALLBACK_CONSTANT without clashing, because one
     * arrives in onActivityResult and the other in onRequestPermissionsResult.
     */
    private int SELECT_PICTURE = 100;
    GridLayoutManager manager;
    /**
     * The same three permissions as permissionsRequired, checked through hasPermissions by the
     * share and send flows.
     */
    String PERMISSIONS[] = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Permission request code whose grant resumes shareOnInsta with the current screenShotPath.
     */
    private final int PERMISSION_SHARE = 43;
    CirclePageIndicator mIndicator;
    /**
     * Current before and after image sources, empty when unset. setSectionAdapter loads a value
     * containing "http" through Glide and decodes any other value as a local file path.
     */
    String beforeUrl = "", afterUrl = "";
    /**
     * Destination of the next captured image: 0 is the Instagram choice dialog, 1 the preview
     * screen, 2 the system share chooser, 3 the image-sending presenter, 777 Instagram straight
     * after the filter screen, and -1 means none yet.
     */
    private int shareCheck = -1;
    /**
     * Path of the last saved capture, set by getScreenBitmap and by filter-screen replies. Every
     * share branch reads it.
     */
    String screenShotPath = "";
    /**
     * beforeAfterImageShareVal becomes 1 or 2 when the before or after image is opened for
     * editing, and onYes captures the matching view. A successful delete sets deleteOrAddCheck to
     * 1 so that sortPictures picks both comparison images again, after which sortPictures resets
     * it to 0.
     */
    int beforeAfterImageShareVal = 0, deleteOrAddCheck = 0;
    RelativeLayout viewCommImgRel, commBeforeRel, commAfterRel;
    ViewPager mViewpager;
    BeforeAfterImageFilterScreenAdapter mImageAdapter;

    /**
     * Creates the fragment with both strings in its arguments bundle, where they survive
     * recreation by the framework.
     */
    public static SettingPicturesFragmentWithFilter newInstance(String param1, String param2) {
        SettingPicturesFragmentWithFilter fragment = new SettingPicturesFragmentWithFilter();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public SettingPicturesFragmentWithFilter() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the empty constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        mPreferencesUtil= CurvyAndCutApplication.getInstance().getPreferencesUtil();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        root = inflater.inflate(R.layout.fragment_setting_pictures_filters, container, false);
        // The view is kept in root so snackbars can anchor to it. findViews reads through
        // getView(), which returns this same view once onCreateView has returned.
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters. findViews must run before setListeners touches the views, and
        // setListeners creates mImageAdapter before setOperations starts the fetch whose callback
        // calls changeData on it.
        init();
        findViews(root);
        setListeners();
        setOperations();
    }

    /**
     * Forwards to the host only while attached, since onDetach clears mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onSettingPicFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity doubles as the listener; any other host fails here with a
        // RuntimeException.
        if (context instanceof OnSettingPicFragmentInteractionListener) {
            mListener = (OnSettingPicFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void init() {
        // Private preferences named "permissionStatus". askPermissions reads a boolean from them,
        // keyed by the camera permission name.
        permissionStatus = getActivity().getSharedPreferences("permissionStatus", MODE_PRIVATE);
        if (mConnectionCheck == null) {
            // The singleton receives the application context from the Facebook SDK, once per
            // fragment instance on its first init.
            ConnectionCheck.getInstance().setContext(FacebookSdk.getApplicationContext());

            mConnectionCheck = ConnectionCheck.getInstance();
        }

        // mkdirs creates any missing parent folders; its boolean result is not checked.
        file = Environment.getExternalStorageDirectory() + "/CurvyAndCutApplication/media/images/";
        File newdir = new File(file);
        if (!newdir.exists()) {
            newdir.mkdirs();
        }
        pictureFile = new File(file, "saved.jpeg");
        // Removes a leftover "saved.jpeg" from an earlier run before this screen writes a new one.
        if (pictureFile.exists()) pictureFile.delete();
    }

    @Override
    public void findViews(View root) {

        detector = new GestureDetector(this);

        recyclerViewProgressPic = (RecyclerView) getView().findViewById(R.id.setting_pic_recycv);
        floatingActionsMenu = (FloatingActionsMenu) getView().findViewById(R.id.floating_camera_menu);
        camera_Btn = (FloatingActionButton) getView().findViewById(R.id.camera_event);
        gallery_Btn = (FloatingActionButton) getView().findViewById(R.id.gallery_event);
        before_iv = (ImageView) getView().findViewById(R.id.comm_before_iv);
        after_iv = (ImageView) getView().findViewById(R.id.comm_after_iv);
        commEditBeforewt = (TextView) getView().findViewById(R.id.comm_wt_tv);
        commEditAfterwt = (TextView) getView().findViewById(R.id.comm_after_wt_tv);
        commEditBeforeWeek = (TextView) getView().findViewById(R.id.comm_week_tv);
        commEditAfterWeek = (TextView) getView().findViewById(R.id.comm_after_week_tv);
        commEditBeforeDate = (TextView) getView().findViewById(R.id.comm_date_tv);
        commEditAfterDate = (TextView) getView().findViewById(R.id.comm_aftr_date_tv);
        pics_rl = (RelativeLayout) getView().findViewById(R.id.pics_rl);
        placeholder = (RelativeLayout) getView().findViewById(R.id.placeholder);
        shareBtn = (ImageView) getView().findViewById(R.id.share_btn);
        shareInstagram = (ImageView) getView().findViewById(R.id.share_insta_iv);
        share_comm_iv = (ImageView) getView().findViewById(R.id.share_comm_iv);
        trainerImage_iv = (ImageView) getView().findViewById(R.id.profile_Image);
        trainerName_tv = (TextView) getView().findViewById(R.id.user_name_tv);
        commBeforeRel = getView().findViewById(R.id.comm_before_rel);
        commAfterRel = getView().findViewById(R.id.comm_after_rel);
        mViewpager = (ViewPager) getView().findViewById(R.id.viewpager);
        viewCommImgRel = getView().findViewById(R.id.view_com_img_rel);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void setListeners() {
        floatingActionsMenu.setIcon(getResources().getDrawable(R.mipmap.camera_white));
        camera_Btn.setOnClickListener(this);
        gallery_Btn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        shareInstagram.setOnClickListener(this);
        share_comm_iv.setOnClickListener(this);
        trainerName_tv.setOnClickListener(this);
        trainerImage_iv.setOnClickListener(this);
        before_iv.setOnClickListener(this);
        after_iv.setOnClickListener(this);
        commBeforeRel.setOnClickListener(this);
        commAfterRel.setOnClickListener(this);

        // list holds overlay files and strListFilterImages the matching images, both kept the same
        // length. For n filter images each list gets n + 2 entries: the first image twice, then
        // the rest, then null. With n = 3 the files are [f0, f0, f1, f2, null] and the images [i0,
        // i0, i1, i2, null]; page 0 is the one that shows the label rows.
        ArrayList<File> list = new ArrayList<>();
        ArrayList<com.zenromex.CurvyCut.new_features.model.BeforeAfterImage> strListFilterImages = new ArrayList<>();
        for (int i = 0; i < AppConstants.DOUBLE_FILTER_IMAGES.size(); i++) {
            // Overlay file for index i, named "double" + i + ".png" in the app folder on external
            // storage, for example double2.png when i = 2.
            File filterImageFile = new File(Environment.getExternalStorageDirectory().getPath() + "/CurvyAndCutApplication" + "/double" + i + ".png");
            list.add(filterImageFile.getAbsoluteFile());
            strListFilterImages.add(AppConstants.DOUBLE_FILTER_IMAGES.get(i));

            // The first overlay is added a second time, at the end of list but at the front of
            // strListFilterImages. Either way, both lists then hold it at positions 0 and 1.
            if (i == 0) {
                list.add(filterImageFile.getAbsoluteFile());
                strListFilterImages.add(0,AppConstants.DOUBLE_FILTER_IMAGES.get(i));
            }
            // A trailing null entry closes both lists after the last overlay.
            if (i == AppConstants.DOUBLE_FILTER_IMAGES.size() - 1) {
                list.add(null);
                strListFilterImages.add(null);
            }

        }
        // With no filter images the pager still gets two pages: a File with an empty path paired
        // with a null image, then null paired with null.
        if (AppConstants.DOUBLE_FILTER_IMAGES.size() == 0) {
            list.add(new File(""));
            strListFilterImages.add(0,null);
            list.add(null);
            strListFilterImages.add(null);
        }
        // The pager opens on page 0, and onPageSelected does not fire for the initial page, so the
        // label rows are shown here.
        setVisibility(true);
        // The adapter receives the label texts as they are at this moment. Later edits reach it
        // only through changeData, which is called from setWholeData, data and setSectionAdapter.
        mImageAdapter = new BeforeAfterImageFilterScreenAdapter(getActivity(), list,strListFilterImages,this,commEditBeforewt.getText().toString(),commEditAfterwt.getText().toString(),commEditBeforeDate.getText().toString(),commEditAfterDate.getText().toString(),commEditBeforeWeek.getText().toString(),commEditAfterWeek.getText().toString());
        mViewpager.setAdapter(mImageAdapter);
        // Page changes show the label rows on page 0 and hide them on every other page.
        mViewpager.addOnPageChangeListener(this);
    }


    @Override
    public void setOperations() {
        // Re-enables the share buttons. The Instagram and community buttons disable themselves on
        // tap until afterScreenShotCapture runs.
        shareBtn.setClickable(true);
        share_comm_iv.setClickable(true);
        shareInstagram.setClickable(true);
        ((CurvyAndCutApplication) getActivity().getApplication()).setCameraActivityCheck(1);
        // The grid adapter must exist before getProgressPics, because the fetch callback ends in
        // progressPicAdapter.addItems.
        setAdapter();
        // Creates the same directory that init already ensured.
        createDirectory();
        getProgressPics();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_event:
                // Camera request. askPermissions opens the camera at once when all three
                // permissions are granted; otherwise it opens after a grant, through
                // onRequestPermissionsResult or the settings screen.
                selectedType = 1001;
                askPermissions();
                floatingActionsMenu.collapse();
                break;
            case R.id.gallery_event:
                selectedType = 1002;
                askPermissions();
                floatingActionsMenu.collapse();
                break;
            // Shares the whole comparison through the system chooser. The application flag gets 0
            // here and 1 in onClick(String, String), which separates comparison shares from
            // single-picture actions.
            case R.id.share_btn:
                shareCheck = 2;
                ((CurvyAndCutApplication) getActivity().getApplicationContext()).setBeforeAfterOrSingleImageCheck(0);
                captureScreenShotByMe();
                break;
            case R.id.share_insta_iv:
                // Stays disabled until the capture finishes; afterScreenShotCapture re-enables it
                // only when a path was saved.
                shareInstagram.setClickable(false);
                shareCheck = 0;
                ((CurvyAndCutApplication) getActivity().getApplicationContext()).setBeforeAfterOrSingleImageCheck(0);
                captureScreenShotByMe();
                break;
            case R.id.share_comm_iv:
                shareCheck = 1;
                share_comm_iv.setClickable(false);
                ((CurvyAndCutApplication) getActivity().getApplicationContext()).setBeforeAfterOrSingleImageCheck(0);
                captureScreenShotByMe();
                break;
            // The profile image and the name text both take the synchronous capture path through
            // sendData, with shareCheck 3.
            case R.id.profile_Image:
            case R.id.user_name_tv:
                shareCheck = 3;
                sendData();
                break;
            // Opens the edit fragment for side 1 with the current images and labels, passing this
            // as the EditPicDataInteractor that receives setBeforeUrl, setAfterUrl and
            // setWholeData. An IllegalAccessException is only logged.
            case R.id.comm_before_iv:
                beforeAfterImageShareVal = 1;
                ((CurvyAndCutApplication) getActivity().getApplicationContext()).setEditPicDataCheck(1);
                try {
                    FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(), EditSettingPicturesFragment.newInstance(1, beforeUrl, afterUrl, commEditBeforewt.getText().toString(),
                            commEditAfterwt.getText().toString(), commEditBeforeWeek.getText().toString(), commEditAfterWeek.getText().toString(),
                            commEditBeforeDate.getText().toString(), commEditAfterDate.getText().toString(), this), "editsettingpicfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                break;
            // Same as the before case, for side 2.
            case R.id.comm_after_iv:
                beforeAfterImageShareVal = 2;
                ((CurvyAndCutApplication) getActivity().getApplicationContext()).setEditPicDataCheck(1);
                try {
                    FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(), EditSettingPicturesFragment.newInstance(2, beforeUrl, afterUrl, commEditBeforewt.getText().toString(),
                            commEditAfterwt.getText().toString(), commEditBeforeWeek.getText().toString(), commEditAfterWeek.getText().toString(),
                            commEditBeforeDate.getText().toString(), commEditAfterDate.getText().toString(), this), "editsettingpicfragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                break;
            // Opens the label dialog prefilled with the before week, weight and date; its answer
            // comes back through data() with side 1.
            case R.id.comm_before_rel:
                new BeforeAfterDataDialog(getActivity(), this, commEditBeforeWeek.getText().toString(), commEditBeforewt.getText().toString(),
                        commEditBeforeDate.getText().toString(), 1).show();
                break;
            case R.id.comm_after_rel:
                new BeforeAfterDataDialog(getActivity(), this, commEditAfterWeek.getText().toString(), commEditAfterwt.getText().toString(),
                        commEditAfterDate.getText().toString(), 2).show();
                break;
        }
    }


    /**
     * Prepares a fresh dialog, then captures at once if PERMISSIONS are granted. Otherwise it
     * requests them with PERMISSION_ALL, a code onRequestPermissionsResult does not act on, so the
     * capture waits for the next tap.
     */
    void sendData() {
        alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
        if (!hasPermissions(getActivity(), PERMISSIONS)) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_ALL);
        } else {
            captureScreenShot();
        }
    }

    /**
     * The labels are saved to preferences before capturing so that setSectionAdapter can restore
     * them on the next fetch. The capture itself runs in CaptureScreenShot.
     */
    private void captureScreenShotByMe() {
        saveBeforeAfterData();
        new CaptureScreenShot().execute();
    }

    /**
     * Synchronous counterpart of CaptureScreenShot. getScreenBitmap saves the view and sets
     * screenShotPath, and the branches below act on that path at once without waiting for a task.
     */
    void captureScreenShot() {
        saveBeforeAfterData();
        alertDialog.show();
        Bitmap bitmap = getScreenBitmap(viewCommImgRel);
        Intent intent = new Intent();
        intent.putExtra("screen_shot", Utility.savePic(bitmap, "saved.jpeg"));
        alertDialog.dismiss();
        // shareCheck 0 does nothing on this path; Instagram sharing goes through
        // afterScreenShotCapture instead.
        if (shareCheck == 0) {
        } else if (shareCheck == 1) {
            Intent intent1 = new Intent(getActivity(), ImagePreviewActivity.class);
            intent1.putExtra("image_url", screenShotPath);
            intent1.putExtra("image_date", "0");
            getActivity().startActivity(intent1);
        } else if (shareCheck == 2) {
            // Missing permissions are requested under PERMISSION_CALLBACK_CONSTANT while
            // pickPending is false, so the grant neither opens the camera nor resumes the share.
            if (!hasPermissions(getActivity(), PERMISSIONS)) {
                ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_CALLBACK_CONSTANT);
            } else {
                alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                // Increments the stored share counter. Whenever the new count is a multiple of
                // ANALYTICS_API_HIT_LIMIT and the network is up, the analytics data is uploaded;
                // for a limit L that is the L-th, 2L-th and later shares. The reply goes to the
                // empty onAnalyticsSuccess or onAnalyticsFailure.
                SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).setShare_other_cnt(SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).getShare_other_cnt() + 1);
                if (SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).getShare_other_cnt() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0 && mConnectionCheck.isNetworkConnected())
                    new UpdateAnalyticsDataPresenter().updateUserPrivacy(getActivity(), this);
                shareTheAppIntent(screenShotPath);
            }
        } else if (shareCheck == 3) {
            // Works only online: the counter is raised and the capture path is sent with before
            // weight, date and week, then after weight, date and week. Offline, a snackbar shows
            // the no-internet text.
            if (mConnectionCheck.isNetworkConnected()) {
                SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).setInfluencer_count(SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).getInfluencer_count() + 1);
                if (SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).getInfluencer_count() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0 && mConnectionCheck.isNetworkConnected())
                    new UpdateAnalyticsDataPresenter().updateUserPrivacy(getActivity(), this);
                new SendImageToNikiPresenter().sendImageToNiki(getActivity(), screenShotPath, commEditBeforewt.getText().toString(), commEditBeforeDate.getText().toString(), commEditBeforeWeek.getText().toString()
                        , commEditAfterwt.getText().toString(), commEditAfterDate.getText().toString(), commEditAfterWeek.getText().toString(), this);
            } else Utility.showSnackbarfragment(getActivity(), root, getResources().getString(R.string.noInternet));
        }
    }


    /**
     * Runs on the main thread once CaptureScreenShot has saved the view. A null or empty path
     * skips everything, including re-enabling the buttons.
     */
    public void afterScreenShotCapture() {
        if (screenShotPath == null || screenShotPath.isEmpty()) {
        } else {
            shareInstagram.setClickable(true);
            shareBtn.setClickable(true);
            if (shareCheck == 0) {
                // The dialog's choices come back through shareOnInstagram or OnCommunityShare, and
                // both of them use screenShotPath.
                new ShareInstaDialog(getActivity(), "", this).show();
            } else if (shareCheck == 1) {
                // Only this branch re-enables the community button that its own tap disabled.
                share_comm_iv.setClickable(true);
                Intent intent1 = new Intent(getActivity(), ImagePreviewActivity.class);
                intent1.putExtra("image_url", screenShotPath);
                intent1.putExtra("image_date", "0");
                getActivity().startActivity(intent1);
            } else if (shareCheck == 2) {
                // Same permission handling and analytics counter as the matching branch in
                // captureScreenShot.
                if (!hasPermissions(getActivity(), PERMISSIONS)) {
                    ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_CALLBACK_CONSTANT);
                } else {
                    alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                    SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).setShare_other_cnt(SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).getShare_other_cnt() + 1);
                    if (SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).getShare_other_cnt() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0 && mConnectionCheck.isNetworkConnected())
                        new UpdateAnalyticsDataPresenter().updateUserPrivacy(getActivity(), this);
                    shareTheAppIntent(screenShotPath);
                }
            } else if (shareCheck == 3) {
                if (mConnectionCheck.isNetworkConnected()) {
                    SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).setInfluencer_count(SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).getInfluencer_count() + 1);
                    if (SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).getInfluencer_count() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0 && mConnectionCheck.isNetworkConnected())
                        new UpdateAnalyticsDataPresenter().updateUserPrivacy(getActivity(), this);
                    new SendImageToNikiPresenter().sendImageToNiki(getActivity(), screenShotPath, commEditBeforewt.getText().toString(), commEditBeforeDate.getText().toString(), commEditBeforeWeek.getText().toString()
                            , commEditAfterwt.getText().toString(), commEditAfterDate.getText().toString(), commEditAfterWeek.getText().toString(), this);
                } else
                    Utility.showSnackbarfragment(getActivity(), root, getResources().getString(R.string.noInternet));
            }
        }
    }


    /**
     * When the Instagram app can be launched, inserts the capture into the media store and sends
     * it to that app with ACTION_SEND. Otherwise it opens the app's store page in a new task.
     */
    public void shareOnInsta(String screenShotPath) {
        PackageManager pm = getActivity().getPackageManager();
        if (pm.getLaunchIntentForPackage("com.instagram.android") != null) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setPackage("com.instagram.android");
            try {
                // insertImage copies the file into the shared image collection and returns its
                // content Uri as a string. A FileNotFoundException leaves the intent without a
                // stream.
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                        screenShotPath, "I am Happy", "Share happy !"));
                share.putExtra(Intent.EXTRA_STREAM, uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            share.setType("image/jpeg");
            startActivity(share);
        } else {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            goToMarket.setData(Uri.parse("market://details?id=com.instagram.android"));
            startActivity(goToMarket);
        }
    }


    /**
     * Copies the view's drawing cache into a new bitmap, saves it as "saved.jpeg" and stores the
     * path in screenShotPath, which callers read afterwards. The returned bitmap is the copy.
     */
    public Bitmap getScreenBitmap(View v) {
        v.setDrawingCacheEnabled(true);
        // Without it the view will have a dimension of 0,0 and the bitmap will
        // be null
        v.buildDrawingCache(true);
        // The copy is needed because turning the cache off on the next line releases the cache
        // bitmap.
        Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false); // clear drawing cache
        screenShotPath = Utility.savePic(b, "saved.jpeg");
        return b;
    }

    /**
     * Shows the dialog, then after 500 ms dismisses it and opens a chooser for shareAppIntent. A
     * decodable image is saved again and shared as a file; an unreadable path falls back to a
     * plain-text invitation.
     */
    public void shareTheAppIntent(final String screenShotPath) {
        alertDialog.show();
        final Bitmap[] bitmap = {null};
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap[0] = BitmapFactory.decodeFile(screenShotPath);
        final Intent shareAppIntent = new Intent(android.content.Intent.ACTION_SEND);
        // decodeFile returns null for a missing or undecodable file, and that selects the text
        // branch below.
        if (bitmap[0] != null) {
            // The image is saved again under the same "saved.jpeg" name that the capture used.
            File file = new File(Utility.savePic(bitmap[0], "saved.jpeg"));
            shareAppIntent.setType("image/*");
            shareAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The file is shared through the FileProvider authority, package name plus
            // ".com.zenromex.CurvyCut.provider". This must match the provider declared in the
            // manifest.
            shareAppIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext()
                    .getPackageName() + ".com.zenromex.CurvyCut.provider", file));
        } else {
            shareAppIntent.setType("text/plain");
            shareAppIntent.putExtra(Intent.EXTRA_TEXT, "Check out the awesome new Curvy & Cut App!\n" +
                    "\n" +
                    "Google Play Store:https://play.google.com/store/apps/details?id=com.zenromex.curvycut&hl=en_IN\n" +
                    "\n" +
                    "Apple App Store:https://itunes.apple.com/us/app/curvy-and-cut/id1425847581?ls=1&mt=8");
        }


        // The Handler is bound to the calling thread's looper, so the chooser opens on that thread
        // after the delay. An ActivityNotFoundException is swallowed.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    alertDialog.dismiss();

                    SettingPicturesFragmentWithFilter.this.startActivity(Intent.createChooser(shareAppIntent, SettingPicturesFragmentWithFilter.this.getString(R.string.app_name)));
                } catch (ActivityNotFoundException e) {
                }
            }
        }, 500);
    }


    /**
     * Below Android 6.0 (API 23) permissions are granted at install, so the method returns true
     * there; it also returns true for a null context or array. Otherwise it returns false at the
     * first permission not granted, so camera granted with write storage denied gives false.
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

    /*method to ask for camera and storage permissions*/
    public void askPermissions() {

        // Four outcomes, tested in order. If all three are granted, the picker opens now. A
        // rationale case shows a dialog whose Grant button requests them. A stored flag for the
        // camera permission shows a dialog that sends the user to app settings. Anything else
        // requests them directly.
        if (ActivityCompat.checkSelfPermission(getActivity(), permissionsRequired[0]) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), permissionsRequired[1]) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), permissionsRequired[2]) == PackageManager.PERMISSION_GRANTED) {
            //You already have the permission, just go ahead.
            proceedAfterPermission();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionsRequired[0]) ||
                ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionsRequired[1]) ||
                ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionsRequired[2])) {
            //Show Information about why you need the permission
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            builder.setTitle("Need Multiple Permissions");
            builder.setMessage("This app needs Camera and storage permissions.");
            builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    //Request permissions here
                    pickPending = true;
                    // pickPending is set before the request so that onRequestPermissionsResult
                    // knows to continue to the camera or gallery.
                    ActivityCompat.requestPermissions(getActivity(), permissionsRequired,
                            PERMISSION_CALLBACK_CONSTANT);
                    isAccepted = true;
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    isAccepted = false;
                }
            });
            builder.show();
        } else if (permissionStatus.getBoolean(permissionsRequired[0], false)) {
            // Redirect to Settings after showing Information about why you need the permission
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            builder.setTitle("Need Multiple Permissions");
            builder.setMessage("This app needs Camera and storage permissions.");
            builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    sentToSettings = true;
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    // The settings screen returns under REQUEST_PERMISSION_SETTING.
                    // onActivityResult continues only for RESULT_OK with the camera permission
                    // granted.
                    startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                    AppConstants.showSnakBar(root, getActivity(), "Go to Permissions to Grant Camera and storage", Color.RED);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        } else {
            //just request the permission
            pickPending = true;
            // Direct request; its answer arrives in onRequestPermissionsResult under
            // PERMISSION_CALLBACK_CONSTANT.
            ActivityCompat.requestPermissions(getActivity(), permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
        }
    }

    /**
     * Opens CustomCameraActivity with an output path in the progress-pictures folder and the back
     * camera; any other selectedType opens the gallery chooser.
     */
    public void proceedAfterPermission() {
        if (selectedType == 1001) {
            // The name comes from TEMP_PHOTO_FILE_NAME, fixed when this instance was created, so
            // the camera result branch rebuilds the identical path.
            mFileTemp = new File(Utility.ProgressPicsPath(), TEMP_PHOTO_FILE_NAME + ".jpg");
            Intent intent = new Intent(getActivity(), CustomCameraActivity.class);
            intent.putExtra("file", "" + mFileTemp.getAbsolutePath());
            intent.putExtra("camera-facing", Camera.CameraInfo.CAMERA_FACING_BACK);
            startActivityForResult(intent, OPEN_CAMERA_ACTIVITY);
        } else {
            openGallery();
        }
    }

    /**
     * Any app that can return an image may answer; the reply arrives under SELECT_PICTURE.
     */
    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every other request code except PERMISSION_CALLBACK_CONSTANT is ignored. Its handler
        // proceeds only for a camera or gallery request whose permissions were all granted.
        if (requestCode == PERMISSION_SHARE) {
            // Only the first result is checked, which is the camera entry of PERMISSIONS.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareOnInsta(screenShotPath);
            }

        } else {
            if (requestCode == PERMISSION_CALLBACK_CONSTANT) {
                // The flag is read and cleared together so that a later share request under the
                // same code cannot inherit it.
                boolean wasPick = pickPending;
                pickPending = false;
                if (wasPick && hasPermissions(getActivity(), permissionsRequired))
                    proceedAfterPermission();

            }
        }
    }


    /**
     * Counts the picture in analytics as the share flows do. Then, when online and picUri is set,
     * it uploads pictureFile through ProgressPicPresenter, and the reply comes to
     * onPicUploadSuccess or onPicUploadError.
     */
    public void uploadPic() {
        SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).setProgress_pic_taken_cnt(SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).getProgress_pic_taken_cnt() + 1);
        if (SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).getProgress_pic_taken_cnt() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0 && mConnectionCheck.isNetworkConnected())
            new UpdateAnalyticsDataPresenter().updateUserPrivacy(getActivity(), this);

        if (mConnectionCheck.isNetworkConnected()) {
            if (picUri != null) {
                // Shows alertDialog again, which at this point is the dialog SaveImage created and
                // dismissed.
                alertDialog.show();
                AppConstants.showLog("activity_camera", "" + pictureFile.getAbsolutePath());
                ProgressPicPresenter progressPicPresenter = new ProgressPicPresenter();
                progressPicPresenter.saveProgressPics(getActivity(), pictureFile.getAbsolutePath(), this);
            } else
                AppConstants.showSnakBar(root, getActivity(), "Failed to get path", Color.RED);


        } else
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
    }

    /**
     * Dispatches every activity result this fragment started, plus the crop result when it is
     * forwarded here. Each branch needs RESULT_OK except the crop branch, which checks the result
     * code itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION_SETTING && resultCode == RESULT_OK) {
            //check if the camera permission is granted
            if (ActivityCompat.checkSelfPermission(getActivity(), permissionsRequired[0]) == PackageManager.PERMISSION_GRANTED) {
                proceedAfterPermission();
            }
        } else if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK) {
            if (data.getData() != null) {
                Uri selectedImageUri = data.getData();
                if (selectedImageUri != null) {


                    // Resolves the content Uri to a file path. When that fails, the content is
                    // copied into the app's files folder and the copy's path is used.
                    String path = ImageFilePath.getPath(getActivity(), selectedImageUri);

                    if (path == null) {
                        path = getImagePath(data.getData()).getPath();
                    }

                    // A gallery picture is uploaded straight from its path, skipping the crop and
                    // rotate steps of the camera path.
                    File newFile = new File(path);
                    if (newFile.exists()) {
                        saveprogressPics(path);
                    } else {
                        AppConstants.showSnakBar(root, getActivity(), "Selected file doesn't exists.", Color.RED);
                    }
                }
            }
        } else if (requestCode == OPEN_CAMERA_ACTIVITY && resultCode == RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // The file is rebuilt rather than reused, which gives the same file that
            // proceedAfterPermission passed to the camera.
            mFileTemp = new File(Utility.ProgressPicsPath(), TEMP_PHOTO_FILE_NAME + ".jpg");
            picUri = Uri.fromFile(mFileTemp);
            // The crop screen is started from the activity, so its result reaches this method
            // under CROP_PIC only when the host activity passes it on.
            CropImage.activity(picUri)
                    .start(getActivity());

        } else if (requestCode == CROP_PIC) {
            // On success picUri becomes the cropped image and SaveImage runs, but only when
            // online; offline the crop is dropped without a message.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                picUri = result.getUri();
                if (mConnectionCheck.isNetworkConnected()) {
                    new SaveImage().execute();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        } else if (requestCode == ShARE_PIC && resultCode == RESULT_OK) {
            // The filter screen returns the path of its saved image, which replaces screenShotPath
            // before the branches below run.
            screenShotPath = data.getStringExtra("screen_shot");
            // shareCheck 777 comes from onUpdateProfilePic and goes straight to Instagram; none of
            // the branches below match it.
            if ((data != null) && (shareCheck == 777)) {
                shareOnInsta(screenShotPath);
            }

            if (shareCheck == 0) {
            } else if (shareCheck == 1) {
                Intent intent1 = new Intent(getActivity(), ImagePreviewActivity.class);
                intent1.putExtra("image_url", screenShotPath);
                intent1.putExtra("image_date", "0");
                getActivity().startActivity(intent1);
            } else if (shareCheck == 2) {

                // The chooser opens only when PERMISSIONS are granted. Otherwise they are
                // requested while pickPending is false, so nothing resumes after the grant.
                if (!hasPermissions(getActivity(), PERMISSIONS)) {
                    ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_CALLBACK_CONSTANT);
                } else {
                    shareTheAppIntent(screenShotPath);
                }

            } else if (shareCheck == 3) {
                if (mConnectionCheck.isNetworkConnected()) {
                    SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).setInfluencer_count(SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).getInfluencer_count() + 1);
                    if (SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).getInfluencer_count() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0 && mConnectionCheck.isNetworkConnected())
                        new UpdateAnalyticsDataPresenter().updateUserPrivacy(getActivity(), this);
                    new SendImageToNikiPresenter().sendImageToNiki(getActivity(), screenShotPath, commEditBeforewt.getText().toString(), commEditBeforeDate.getText().toString(), commEditBeforeWeek.getText().toString()
                            , commEditAfterwt.getText().toString(), commEditAfterDate.getText().toString(), commEditAfterWeek.getText().toString(), this);
                } else
                    AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
            }


        } else if (requestCode == ShARE_SINGLE_PIC && resultCode == RESULT_OK) {
            // Without data, the previous screenShotPath is previewed.
            if (data != null) {
                screenShotPath = data.getStringExtra("screen_shot");
            }

            Intent intent1 = new Intent(getActivity(), ImagePreviewActivity.class);
            intent1.putExtra("image_url", screenShotPath);
            intent1.putExtra("image_date", keyStamp);
            getActivity().startActivity(intent1);
        }
    }


    /**
     * Packs the three before labels under the before_weight, before_date and before_week keys;
     * afterJsonData does the same with after_ keys.
     */
    public JSONObject beforeJsonData() {
        JSONObject jsonObjectBefore = new JSONObject();
        try {
            jsonObjectBefore.put("before_weight", commEditBeforewt.getText().toString());
            jsonObjectBefore.put("before_date", commEditBeforeDate.getText().toString());
            jsonObjectBefore.put("before_week", commEditBeforeWeek.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObjectBefore;
    }

    public JSONObject afterJsonData() {
        JSONObject jsonObjectAfter = new JSONObject();
        try {
            jsonObjectAfter.put("after_weight", commEditAfterwt.getText().toString());
            jsonObjectAfter.put("after_date", commEditAfterDate.getText().toString());
            jsonObjectAfter.put("after_week", commEditAfterWeek.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObjectAfter;
    }

    /**
     * Copies the content behind uri into "temp_image" in the app's private files folder, 1 KB at a
     * time and overwriting any earlier copy, then returns a file Uri. Each IOException is
     * swallowed and the Uri is returned anyway.
     */
    private Uri getImagePath(Uri uri) {
        File file = new File(getActivity().getFilesDir().getAbsolutePath(), "temp_image");
        try {
            file.createNewFile();
            InputStream inputStream = getActivity().getContentResolver().openInputStream(uri);
            OutputStream outputStream = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            inputStream.close();
            outputStream.close();
        } catch (IOException ignored) {
        }

        return Uri.fromFile(file);
    }

    /**
     * Called at start and after every upload, delete and failed delete. The reply goes to
     * onGetProgressPicSuccess or onProgressPicError.
     */
    public void getProgressPics() {
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Fetching Pics...");
            alertDialog.show();
            ProgressPicPresenter progressPicPresenter = new ProgressPicPresenter();
            progressPicPresenter.getProgressPics(getActivity(), this);
        } else
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);

    }

    /**
     * Uploads a file path as it is. Gallery pictures use it, with the same callbacks as uploadPic.
     */
    public void saveprogressPics(String filePath) {
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Uploading Pic...");
            alertDialog.show();
            ProgressPicPresenter progressPicPresenter = new ProgressPicPresenter();
            progressPicPresenter.saveProgressPics(getActivity(), filePath, this);
        } else
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);

    }

    /**
     * Applies saved state, then fills the views and tells the host. Each of the eight saved values
     * overrides the screen only when non-empty, after which all eight are cleared so they apply
     * only once. Because this runs at the end of sortPictures, a non-empty saved URL wins over the
     * image sortPictures just chose.
     */
    public void setSectionAdapter(Map<String, ArrayList<GetProgressPicsResponseBean>> sectionCakeMap, ArrayList<GetProgressPicsResponseBean> arrayListPics) {

        if (!TextUtils.isEmpty(PreferenceConnector.getBeforeUrl(getActivity()))) {
            beforeUrl = PreferenceConnector.getBeforeUrl(getActivity());
            // URLs containing "http" load through Glide, sized to 2000 by 2000 and center-cropped.
            // Any other value is decoded as a local path, and a failed decode sets a null bitmap.
            if (PreferenceConnector.getBeforeUrl(getActivity()).contains("http"))
                Glide.with(this)
                        .load(PreferenceConnector.getBeforeUrl(getActivity()))
                        .override(2000, 2000)
                        .centerCrop()
                        .into(before_iv);
            else {
                Bitmap bitmap = BitmapFactory.decodeFile(PreferenceConnector.getBeforeUrl(getActivity()));
                before_iv.setImageBitmap(bitmap);
            }
        }
        if (!TextUtils.isEmpty(PreferenceConnector.getAfterUrl(getActivity()))) {
            afterUrl = PreferenceConnector.getAfterUrl(getActivity());
            if (PreferenceConnector.getAfterUrl(getActivity()).contains("http"))
                Glide.with(this)
                        .load(PreferenceConnector.getAfterUrl(getActivity()))
                        .override(2000, 2000)
                        .centerCrop()
                        .into(after_iv);
            else {
                Bitmap bitmap = BitmapFactory.decodeFile(PreferenceConnector.getAfterUrl(getActivity()));
                after_iv.setImageBitmap(bitmap);
            }
        }
        // Each label keeps its current text when its saved value is empty.
        if (!TextUtils.isEmpty(PreferenceConnector.getBeforeWeek(getActivity())))
            commEditBeforeWeek.setText(PreferenceConnector.getBeforeWeek(getActivity()));
        if (!TextUtils.isEmpty(PreferenceConnector.getAfterWeek(getActivity())))
            commEditAfterWeek.setText(PreferenceConnector.getAfterWeek(getActivity()));
        if (!TextUtils.isEmpty(PreferenceConnector.getBeforeDate(getActivity())))
            commEditBeforeDate.setText(PreferenceConnector.getBeforeDate(getActivity()));
        if (!TextUtils.isEmpty(PreferenceConnector.getAfterDate(getActivity())))
            commEditAfterDate.setText(PreferenceConnector.getAfterDate(getActivity()));
        if (!TextUtils.isEmpty(PreferenceConnector.getBeforeWt(getActivity())))
            commEditBeforewt.setText(PreferenceConnector.getBeforeWt(getActivity()));
        if (!TextUtils.isEmpty(PreferenceConnector.getAfterWt(getActivity())))
            commEditAfterwt.setText(PreferenceConnector.getAfterWt(getActivity()));

        // Cleared before the adapters are told, so a later fetch keeps the on-screen labels unless
        // they are saved again.
        clearBeforeAfterSaveData();
        // The pager adapter copied the labels when it was built, so it needs the refreshed values
        // here.
        mImageAdapter.changeData(commEditBeforewt.getText().toString(), commEditAfterwt.getText().toString(), commEditBeforeDate.getText().toString(), commEditAfterDate.getText().toString(), commEditBeforeWeek.getText().toString(), commEditAfterWeek.getText().toString());

        progressPicAdapter.addItems(sectionCakeMap);
        // The host receives both image sources, all six labels and this fragment as the edit
        // callback.
        mListener.onSettingPicData(beforeUrl, afterUrl, commEditBeforewt.getText().toString(),
                commEditAfterwt.getText().toString(), commEditBeforeWeek.getText().toString(), commEditAfterWeek.getText().toString(),
                commEditBeforeDate.getText().toString(), commEditAfterDate.getText().toString(), this);

    }

    /**
     * Returns a new bitmap turned by degree with filtering. For a right-angle turn the width and
     * height swap, so a 400 x 300 source turned by 90 becomes 300 x 400.
     */
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Matrix mtx = new Matrix();
        mtx.setRotate(degree);

        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
    }

    /**
     * Builds the grid adapter with this as its click callback and a three-column
     * GridLayoutManager, which the adapter also receives. Empty sections get no header, and no
     * section gets a footer.
     */
    void setAdapter() {

        progressPicAdapter = new SettingPicturesAdapter(getActivity(), this);

        //Sections
        manager = new GridLayoutManager(getActivity(), 3);
        recyclerViewProgressPic.setLayoutManager(manager);
        progressPicAdapter.setLayoutManager(manager);
        progressPicAdapter.shouldShowHeadersForEmptySections(false);
        progressPicAdapter.shouldShowFooters(false);
        recyclerViewProgressPic.setAdapter(progressPicAdapter);
        // Nested scrolling is off, so the grid takes no part in nested scroll events with its
        // scrolling parent.
        recyclerViewProgressPic.setNestedScrollingEnabled(false);
    }

    /**
     * Writes the cropped picture to pictureFile off the main thread, then uploads it. onPreExecute
     * and onPostExecute run on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class SaveImage extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            alertDialog = new ProgressDialogHelper(getActivity(), "Saving Pics...");
            alertDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            pictureFile = new File(file, "saved.jpeg");
            if (pictureFile.exists()) pictureFile.delete();
            try {

                // This new CameraInfo is never filled by Camera.getCameraInfo, so its orientation
                // keeps the default 0 and rotate returns an unturned copy.
                Camera.CameraInfo info =
                        new Camera.CameraInfo();
                // Loads the full cropped image from picUri through the content resolver.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), picUri);
                Bitmap b = rotate(bitmap, info.orientation);
                FileOutputStream fos = new FileOutputStream(pictureFile);

                // Compresses as JPEG at quality 80 into pictureFile.
                b.compress(Bitmap.CompressFormat.JPEG, 80, fos);

                fos.close();
            } catch (FileNotFoundException e) {
                Log.d("Info", "File not found: " + e.getMessage());
                alertDialog.dismiss();
            } catch (IOException e) {
                Log.d("TAG", "Error accessing file: " + e.getMessage());
                alertDialog.dismiss();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            // uploadPic runs whether or not the write above succeeded.
            uploadPic();
        }
    }

    /**
     * Blanks all eight saved values so the next setSectionAdapter leaves the labels as they are.
     */
    public void clearBeforeAfterSaveData() {
        PreferenceConnector.setBeforeUrl("", getActivity());
        PreferenceConnector.setAfterUrl("", getActivity());
        PreferenceConnector.setBeforeWeek("", getActivity());
        PreferenceConnector.setAfterWeek("", getActivity());
        PreferenceConnector.setBeforeWt("", getActivity());
        PreferenceConnector.setAfterWt("", getActivity());
        PreferenceConnector.setBeforeDate("", getActivity());
        PreferenceConnector.setAfterDate("", getActivity());
    }

    /**
     * Returns one single-element list per date, in argument order, so no two dates share a list.
     * An empty argument gives an empty list.
     */
    private static List<List<Date>> splitByMonth(Date... dates) {
        List<List<Date>> result = new ArrayList<>();
        Calendar tempCal = Calendar.getInstance();

        for (Date date : dates) {
            tempCal.setTime(date);
            int currentYear = tempCal.get(Calendar.YEAR);
            int currentMonth = tempCal.get(Calendar.MONTH);

            List<Date> dateList = new ArrayList<>();
            result.add(dateList);

            dateList.add(date);
        }

        return result;
    }

    /**
     * Builds ordered sections from the fetched pictures and, after a delete, picks new before and
     * after images. Dates are parsed and sorted newest first, and pictures are grouped under their
     * month text. The sorted dates then decide section order and keys in a LinkedHashMap.
     */
    void sortPictures(ArrayList<GetProgressPicsResponseBean> arrayListPics) {

        HashMap<String, ArrayList<GetProgressPicsResponseBean>> mappedItemss = new HashMap<>();
        Map<String, ArrayList<GetProgressPicsResponseBean>> sortedMap = new LinkedHashMap<>();
        Date[] sortedDate = new Date[arrayListPics.size()];

        for (int i = 0; i < arrayListPics.size(); i++) {
            try {
                // A date that fails to parse is logged and leaves a null entry in the array.
                sortedDate[i] = AppConstants.getDateYear(arrayListPics.get(i).getDate());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sorted newest first. The second loop follows this order, so sections come out newest
        // first.
        Arrays.sort(sortedDate, Collections.reverseOrder());
        // Gives an English month name, one space and the year, and the split below relies on that
        // single space.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);

        // group the pictures by month
        for (int i = 0; i < arrayListPics.size(); i++) {
            // Grouping relies on AppConstants.dateToMonthYear producing the same text as
            // dateFormat, since the second loop looks groups up by dateFormat output.
            String dateStr = AppConstants.dateToMonthYear(arrayListPics.get(i).getDate());
            ArrayList<GetProgressPicsResponseBean> mapContent = mappedItemss.get(dateStr);

            if (mapContent == null) {
                mapContent = new ArrayList<GetProgressPicsResponseBean>();
                // add its items to this list
                mappedItemss.put(dateStr, mapContent);
            }
            // Each grouped bean is a copy whose date field holds the month text instead of the
            // original date.
            mapContent.add(new GetProgressPicsResponseBean(arrayListPics.get(i).getTime_stamp(), dateStr, arrayListPics.get(i).getImage(),
                    arrayListPics.get(i).getWeight(), arrayListPics.get(i).getPrivacy()));

        }

        // past years are keyed by year, the current year by month
        for (int i = 0; i < sortedDate.length; i++) {
            // There is one pass per picture, so a month with several pictures is visited several
            // times; both branches below ignore the repeat visits.
            String month = dateFormat.format(sortedDate[i]);
            String divide[] = month.split(" ");

            String month_name = divide[0];
            String year1 = divide[1];
            Calendar cal = Calendar.getInstance();
            // The current year is read from the device clock on every pass.
            int year = cal.get(Calendar.YEAR);
            // Years before the current calendar year become a section keyed by the year alone, for
            // example "2021", holding the pictures of all that year's months, newest month first.
            if (Integer.parseInt(year1) < year) {
                // Months of an earlier year are appended to that year's section. containsAll stops
                // repeat visits to the same month from appending its pictures again.
                ArrayList<GetProgressPicsResponseBean> dataProfile1 = sortedMap.get(year1);
                if (dataProfile1 == null) {
                    sortedMap.put(year1, dataProfile1 = new ArrayList<>());
                }
                if (!dataProfile1.containsAll(mappedItemss.get(month)))
                    dataProfile1.addAll(mappedItemss.get(month));
            } else {
                // For the current or a later year, each month is its own section, added on its
                // first visit. With current year Y, pictures from March Y, January Y and two
                // months of Y-1 give the sections "March Y", "January Y", then "Y-1" with the
                // later month's pictures first.
                ArrayList<GetProgressPicsResponseBean> dataProfile = sortedMap.get(month);
                if (dataProfile == null) {
                    sortedMap.put(month, mappedItemss.get(dateFormat.format(sortedDate[i])));
                }
            }

        }

        // Section keys in display order, newest section first.
        ArrayList mArrayList = new ArrayList();
        mArrayList.addAll(sortedMap.keySet());

        // After a delete both images are cleared and chosen again. The after image is the first
        // picture of the first section. The before image is the last picture of the only section
        // when there is one, or of the last section when there are several. Their weights, the
        // label "Week1" and dates from their time stamps fill the labels.
        if (deleteOrAddCheck == 1) {
            beforeUrl = "";
            afterUrl = "";
            deleteOrAddCheck = 0;
            if (mArrayList.size() > 0) {
                ArrayList<GetProgressPicsResponseBean> dataProfile = sortedMap.get(mArrayList.get(0));
                if (dataProfile.size() > 0) {
                    afterUrl = dataProfile.get(0).getImage();
                    AppConstants.setImage(getActivity(), afterUrl, after_iv);
                    commEditAfterwt.setText(dataProfile.get(0).getWeight());
                    commEditAfterWeek.setText("Week" + "1");
                    // The time stamp string must parse as a long; it is formatted with the "MMMM
                    // dd, yyyy" pattern.
                    String currentDate = AppConstants.getDateFromTimeStamp(Long.parseLong(dataProfile.get(0).getTime_stamp())
                            , "MMMM dd, yyyy");
                    commEditAfterDate.setText(currentDate);
                }
                // When one section holds a single picture, only the after image is set and the
                // before image falls back to its placeholder below.
                if (mArrayList.size() == 1 && dataProfile.size() > 1) {
                    beforeUrl = dataProfile.get(dataProfile.size() - 1).getImage();
                    AppConstants.setImage(getActivity(), beforeUrl, before_iv);
                    commEditBeforewt.setText(dataProfile.get(dataProfile.size() - 1).getWeight());
                    commEditBeforeWeek.setText("Week" + "1");
                    String currentDate = AppConstants.getDateFromTimeStamp(Long.parseLong(dataProfile.get(dataProfile.size() - 1).getTime_stamp())
                            , "MMMM dd, yyyy");
                    commEditBeforeDate.setText(currentDate);
                }
            }

            if (mArrayList.size() > 1) {
                ArrayList<GetProgressPicsResponseBean> dataProfile = sortedMap.get(mArrayList.get(mArrayList.size() - 1));
                if (dataProfile.size() > 0) {
                    beforeUrl = dataProfile.get(dataProfile.size() - 1).getImage();
                    AppConstants.setImage(getActivity(), beforeUrl, before_iv);
                    commEditBeforewt.setText(dataProfile.get(dataProfile.size() - 1).getWeight());
                    commEditBeforeWeek.setText("Week" + "1");
                    String currentDate = AppConstants.getDateFromTimeStamp(Long.parseLong(dataProfile.get(dataProfile.size() - 1).getTime_stamp())
                            , "MMMM dd, yyyy");
                    commEditBeforeDate.setText(currentDate);
                }
            }

            // An empty source shows the built-in placeholder drawable, and its labels keep their
            // previous text.
            if (beforeUrl.equals("")) {
                before_iv.setImageResource(R.drawable.before);
            }
            if (afterUrl.equals("")) {
                after_iv.setImageResource(R.drawable.after);
            }
        }
        // setSectionAdapter runs afterwards and may override these choices with non-empty saved
        // values.
        setSectionAdapter(sortedMap, arrayListPics);
    }


    private void sortByDate(HashMap<String, ArrayList<GetProgressPicsResponseBean>> mapDate) {
        HashMap<String, String> map = new HashMap<String, String>();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Map treeMap = new TreeMap<>(mapDate);
        SimpleDateFormat sdff = new SimpleDateFormat("dd/MM/yyyy");
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet())
            System.out.println(sdff.format((Date) entry.getKey()));
    }

    /**
     * Dismisses the fetch dialog. A non-empty list shows the grid and sorts it. An empty one shows
     * the placeholder and leaves the labels and deleteOrAddCheck unchanged.
     */
    @Override
    public void onGetProgressPicSuccess(ArrayList<GetProgressPicsResponseBean> arrayListPics) {

        if (alertDialog != null) alertDialog.dismiss();
        if (arrayListPics.size() > 0) {
            placeholder.setVisibility(View.GONE);
            pics_rl.setVisibility(View.VISIBLE);
            sortPictures(arrayListPics);
        } else {
            placeholder.setVisibility(View.VISIBLE);
            pics_rl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgressPicError(String message) {
        if (alertDialog != null) alertDialog.dismiss();

        AppConstants.showSnakBar(root, getActivity(), message, Color.RED);
    }

    /**
     * Flags the next fetch to pick the before and after images again, then refetches.
     */
    @Override
    public void onPicDeleteSuccess() {
        if (alertDialog != null) alertDialog.dismiss();
        deleteOrAddCheck = 1;
        AppConstants.showSnakBar(root, getActivity(), "Success", getResources().getColor(R.color.app_theme));
        getProgressPics();
    }


    /**
     * Refetches even on failure so the grid matches the server.
     */
    @Override
    public void onPicDeleteError(String message) {
        AppConstants.showLog("progresspic", "delete response error count:" + keyStamp_Count);
        if (alertDialog != null) alertDialog.dismiss();
        getProgressPics();
    }

    /**
     * Refetches without setting deleteOrAddCheck, so the before and after images stay as they
     * were.
     */
    @Override
    public void onPicUploadSuccess() {
        if (alertDialog != null) alertDialog.dismiss();
        AppConstants.showSnakBar(root, getActivity(), "Uploaded successfully", getResources().getColor(R.color.app_theme));
        getProgressPics();
    }

    @Override
    public void onPicUploadError(String errMessage) {
        if (alertDialog != null) alertDialog.dismiss();
        AppConstants.showSnakBar(root, getActivity(), errMessage, Color.RED);
    }

    /**
     * Host callbacks. onSettingPicData carries both image sources and all six labels, plus this
     * fragment as the edit callback. The two UrlOnly methods each report a single changed image.
     */
    public interface OnSettingPicFragmentInteractionListener {
        void onSettingPicFragmentInteraction(Uri uri);

        void onSettingPicUpdateHeader(String s);

        void onSettingPicData(String beforeUrl, String aFterPicUrl, String beforeWt, String aftrWt, String beforeWeek, String afterWeek, String beforeDate, String afterDate, EditPicDataInteractor editPicDataInteractor);

        void onSettingPicBeforeUrlOnly(String url);

        void onSettingPicAfterUrlOnly(String url);
    }

    /**
     * Set once per instance from the current time in milliseconds, so a recreated fragment gets a
     * different name.
     */
    String TEMP_PHOTO_FILE_NAME = String.valueOf(System.currentTimeMillis());
    /**
     * 203 matches the request code the crop library uses for its crop activity.
     */
    final int CROP_PIC = 203;

    public void createDirectory() {
        File newdir = new File(Environment.getExternalStorageDirectory() + "/CurvyAndCutApplication/media/images/");
        if (!newdir.exists()) {
            newdir.mkdirs();
        }
    }


    /**
     * Handles a tap on a grid picture by storing its key and URL for the option dialog, whose
     * choices come back through onUpdateProfilePic, onEditPicInfo, onShare and onDeletePic. The
     * application flag 1 marks a single-picture action.
     */
    @Override
    public void onClick(String keyStamp, String url) {
        this.keyStamp = keyStamp;
        this.url = url;
        new SettingPictureOptionDialog(getActivity(), this).show();
        ((CurvyAndCutApplication) getActivity().getApplicationContext()).setBeforeAfterOrSingleImageCheck(1);
    }

    /**
     * Saves both image sources and the six labels under the keys that setSectionAdapter reads
     * back.
     */
    public void saveBeforeAfterData() {
        PreferenceConnector.setBeforeUrl(beforeUrl, getActivity());
        PreferenceConnector.setAfterUrl(afterUrl, getActivity());
        PreferenceConnector.setBeforeWeek(commEditBeforeWeek.getText().toString(), getActivity());
        PreferenceConnector.setAfterWeek(commEditAfterWeek.getText().toString(), getActivity());
        PreferenceConnector.setBeforeWt(commEditBeforewt.getText().toString(), getActivity());
        PreferenceConnector.setAfterWt(commEditAfterwt.getText().toString(), getActivity());
        PreferenceConnector.setBeforeDate(commEditBeforeDate.getText().toString(), getActivity());
        PreferenceConnector.setAfterDate(commEditAfterDate.getText().toString(), getActivity());

    }


    /**
     * shareCheck 777 makes onActivityResult send the filter screen's result straight to Instagram.
     */
    @Override
    public void onUpdateProfilePic() {
        shareCheck = 777;
        Intent intent1 = new Intent(getActivity(), SingleImageFilterScreenActivity.class);
        intent1.putExtra("image_url", url);
        startActivityForResult(intent1, ShARE_PIC);
    }

    /**
     * Saves the labels, then opens the filter screen; with shareCheck 1 its result opens the
     * preview screen.
     */
    @Override
    public void onEditPicInfo() {
        saveBeforeAfterData();
        shareCheck = 1;
        Intent intent1 = new Intent(getActivity(), SingleImageFilterScreenActivity.class);
        intent1.putExtra("image_url", url);
        startActivityForResult(intent1, ShARE_PIC);
    }

    /**
     * With shareCheck 2, the filtered result goes to the system chooser.
     */
    @Override
    public void onShare() {
        shareCheck = 2;
        Intent intent1 = new Intent(getActivity(), SingleImageFilterScreenActivity.class);
        intent1.putExtra("image_url", url);
        startActivityForResult(intent1, ShARE_PIC);
    }

    /**
     * Deletes the picture whose key the last grid tap stored; success and failure both refetch.
     */
    @Override
    public void onDeletePic() {

        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Deleting Pics...");
            alertDialog.show();
            ProgressPicPresenter progressPicPresenter = new ProgressPicPresenter();
            progressPicPresenter.deleteProgressPic(getActivity(), keyStamp, this);
        } else
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
    }

    /**
     * These profile and plan callbacks only dismiss the current progress dialog.
     */
    @Override
    public void profileUpdtedOnServerFailed(String error) {
        if (alertDialog != null) alertDialog.dismiss();
    }

    @Override
    public void profileSuccessfullyUpdtedOnServer(UserProfile viewProfileResponseBean, String s) {
        if (alertDialog != null) alertDialog.dismiss();
    }

    @Override
    public void updateUserPlan(ChooseProgramBean.PlansBean package_val, String program_type, String payId) {

        if (alertDialog != null) alertDialog.dismiss();
    }

    @Override
    public void updateUserPlanSuccess() {

        if (alertDialog != null) alertDialog.dismiss();
    }

    @Override
    public void updateUserPlanError(String error) {

        if (alertDialog != null) alertDialog.dismiss();
    }

    /**
     * Called by the edit fragment. It stores the new source, reports it first alone and then with
     * all labels to the host, and loads it into the before image.
     */
    @Override
    public void setBeforeUrl(String url) {
        beforeUrl = url;
        mListener.onSettingPicBeforeUrlOnly(url);
        mListener.onSettingPicData(beforeUrl, afterUrl, commEditBeforewt.getText().toString(),
                commEditAfterwt.getText().toString(), commEditBeforeWeek.getText().toString(), commEditAfterWeek.getText().toString(),
                commEditBeforeDate.getText().toString(), commEditAfterDate.getText().toString(), this);
        AppConstants.setImage(getActivity(), url, before_iv);
    }

    @Override
    public void setAfterUrl(String url) {
        afterUrl = url;
        mListener.onSettingPicAfterUrlOnly(url);
        AppConstants.setImage(getActivity(), url, after_iv);
        mListener.onSettingPicData(beforeUrl, afterUrl, commEditBeforewt.getText().toString(),
                commEditAfterwt.getText().toString(), commEditBeforeWeek.getText().toString(), commEditAfterWeek.getText().toString(),
                commEditBeforeDate.getText().toString(), commEditAfterDate.getText().toString(), this);
    }

    /**
     * Updates the six labels from the edit fragment and passes them to the pager adapter. The host
     * is not notified here, unlike in data().
     */
    @Override
    public void setWholeData(String beforeUrl, String afterUrl, String beforeweight, String afterweight, String beforeWeek, String afterWeek, String beforeDate, String afterDate) {

        commEditBeforewt.setText(beforeweight);
        commEditAfterwt.setText(afterweight);
        commEditBeforeWeek.setText(beforeWeek);
        commEditAfterWeek.setText(afterWeek);
        commEditBeforeDate.setText(beforeDate);
        commEditAfterDate.setText(afterDate);
        mImageAdapter.changeData(beforeweight,afterweight,beforeDate,afterDate,beforeWeek,afterWeek);
    }


    @Override
    public void onPicSelected(ArrayList<String> index) {

    }

    @Override
    public void onPicDelete() {

    }

    /**
     * Handles the choice from the Instagram dialog. Without PERMISSIONS the request uses
     * PERMISSION_SHARE, whose grant calls shareOnInsta; with them, the Instagram counter is raised
     * first.
     */
    @Override
    public void shareOnInstagram() {
        if (!hasPermissions(getActivity(), PERMISSIONS)) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_SHARE);
        } else {
            SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).setInsta_count(SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).getInsta_count() + 1);
            if (SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(getActivity()).getInsta_count() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0 && mConnectionCheck.isNetworkConnected())
                new UpdateAnalyticsDataPresenter().updateUserPrivacy(getActivity(), this);
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            shareOnInsta(screenShotPath);
        }
    }

    @Override
    public void OnCommunityShare(String share_wall) {
        // "postOnWall" opens the community post screen with the capture; any other value shares to
        // Instagram without touching a counter.
        if (share_wall.equals("postOnWall")) {
            Intent intent1 = new Intent(getActivity(), ProgressPicImageActivity.class);
            intent1.putExtra("pic_url", screenShotPath);
            intent1.putExtra("pic_date", "0");
            getActivity().startActivity(intent1);
        } else {
            if (!hasPermissions(getActivity(), PERMISSIONS)) {
                ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_SHARE);
            } else {
                alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                shareOnInsta(screenShotPath);
            }
        }
    }

    /**
     * Dismisses the current dialog and shows a confirmation snackbar in the theme color; the error
     * callback below shows the message in red.
     */
    @Override
    public void OnFollowSuccess(String message) {
        if (alertDialog != null) alertDialog.dismiss();
        AppConstants.showSnakBar(root, getActivity(), "Success! Your email has been sent to Jordan", getResources().getColor(R.color.app_theme));
    }

    @Override
    public void onFollowError(String failedMessage) {
        if (alertDialog != null) alertDialog.dismiss();
        AppConstants.showSnakBar(root, getActivity(), failedMessage, Color.RED);
    }

    /**
     * Captures the before or after image view, chosen by beforeAfterImageShareVal, and previews
     * it. When the value is 0, nothing is captured and the previous screenShotPath is shown.
     */
    @Override
    public void onYes() {
        if (beforeAfterImageShareVal == 1) {
            getScreenBitmap(before_iv);
        } else if (beforeAfterImageShareVal == 2) {
            getScreenBitmap(after_iv);
        }
        Intent intent1 = new Intent(getActivity(), ImagePreviewActivity.class);
        intent1.putExtra("image_url", screenShotPath);
        intent1.putExtra("image_date", "0");
        getActivity().startActivity(intent1);

    }

    @Override
    public void onCancel() {

    }

    /**
     * Answer from BeforeAfterDataDialog: side 1 is before, and any other value is after.
     */
    @Override
    public void data(String wt, String week, String date, int beforeAfterCheck) {
        // An empty date shows the future-date toast and leaves the labels unchanged, but the
        // adapter and host are still refreshed below.
        if (!date.equals("")) {
            if (beforeAfterCheck == 1) {
                commEditBeforeWeek.setText(week);
                commEditBeforewt.setText(wt);
                commEditBeforeDate.setText(AppConstants.fullmonthDateYear(date, "MMMM dd, yyyy"));
            } else {
                // Week and weight are set before the date check, so when the check rejects, the
                // new week and weight stay on screen while the return skips the adapter and host
                // update.
                commEditAfterWeek.setText(week);
                commEditAfterwt.setText(wt);
                // The dialog date is reformatted to "MMMM dd, yyyy" so it can be compared with the
                // before label, which uses the same pattern.
                if(checkAfDateGreaterBFDate(AppConstants.fullmonthDateYear(date, "MMMM dd, yyyy")))
                    return;
                commEditAfterDate.setText(AppConstants.fullmonthDateYear(date, "MMMM dd, yyyy"));
            }
        } else
            Toast.makeText(getActivity(), R.string.future_date, Toast.LENGTH_SHORT).show();
        mImageAdapter.changeData(commEditBeforewt.getText().toString(),commEditAfterwt.getText().toString(),commEditBeforeDate.getText().toString(),commEditAfterDate.getText().toString(),commEditBeforeWeek.getText().toString(),commEditAfterWeek.getText().toString());
        mListener.onSettingPicData(beforeUrl, afterUrl, commEditBeforewt.getText().toString(),
                commEditAfterwt.getText().toString(), commEditBeforeWeek.getText().toString(), commEditAfterWeek.getText().toString(),
                commEditBeforeDate.getText().toString(), commEditAfterDate.getText().toString(), this);
    }

    /**
     * Returns true after a toast when the after date is strictly earlier than the before label's
     * date, which rejects it. A before date on the 10th and an after date on the 9th of the same
     * month return true. Equal dates pass, and so does a date that fails to parse on either side.
     */
    private boolean checkAfDateGreaterBFDate(String afDate) {

        // English month names, so labels formatted with "MMMM" elsewhere parse back.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
        Date dateBf = null, dateAf = null;
        try {
            dateBf = sdf.parse(commEditBeforeDate.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            dateAf = sdf.parse(afDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (dateAf == null || dateBf == null)
            return false;
        if (dateAf.before(dateBf)) {
            Toast.makeText(getActivity(), R.string.after_date, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    @Override
    public void onAnalyticsSuccess() {

    }

    @Override
    public void onAnalyticsFailure(String error) {

    }

    @Override
    public void setVisibility(boolean setVisibility) {
        // Shows or hides both label rows together.
        if(setVisibility) {
            commAfterRel.setVisibility(View.VISIBLE);
            commBeforeRel.setVisibility(View.VISIBLE);
        } else {
            commAfterRel.setVisibility(View.GONE);
            commBeforeRel.setVisibility(View.GONE);
        }
    }

    /**
     * The view capture runs in onPreExecute, on the main thread. afterScreenShotCapture then
     * runs on the main thread with the saved path.
     */
    private class CaptureScreenShot extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept separate from alertDialog so this capture dialog does not replace the dialog of
            // another flow.
            alertDialogg = new SpotsDialog(getActivity(), getString(R.string.capture_pic));
            alertDialogg.show();
            // Capture ScreenShot
            getScreenBitmap(viewCommImgRel);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // No background work is done; the task only orders the capture before
            // afterScreenShotCapture, and both run on the main thread.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (alertDialogg != null) {
                alertDialogg.dismiss();
            }
            afterScreenShotCapture();
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The label rows belong to page 0 only.
        if (position == 0) {
            setVisibility(true);
        } else {
            setVisibility(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * GestureDetector callbacks. onDown, onScroll and onFling each show a toast naming the event,
     * and the last two also make the pager visible. Every boolean callback returns false, so no
     * event is consumed.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        Toast.makeText(getActivity(), "onDown", Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Toast.makeText(getActivity(), "onScroll", Toast.LENGTH_SHORT).show();
        mViewpager.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Toast.makeText(getActivity(), "onFling", Toast.LENGTH_SHORT).show();
        mViewpager.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Pager adapter counterpart of tapping the after image in onClick; it opens the edit fragment
     * for side 2.
     */
    @Override
    public void onClickAfterImage() {
        beforeAfterImageShareVal = 2;
        ((CurvyAndCutApplication) getActivity().getApplicationContext()).setEditPicDataCheck(1);
        try {
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(), EditSettingPicturesFragment.newInstance(2, beforeUrl, afterUrl, commEditBeforewt.getText().toString(),
                    commEditAfterwt.getText().toString(), commEditBeforeWeek.getText().toString(), commEditAfterWeek.getText().toString(),
                    commEditBeforeDate.getText().toString(), commEditAfterDate.getText().toString(), this), "editsettingpicfragment");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pager adapter counterpart of tapping the before image; it opens the edit fragment for side
     * 1.
     */
    @Override
    public void onClickBeforeImage() {
        beforeAfterImageShareVal = 1;
        ((CurvyAndCutApplication) getActivity().getApplicationContext()).setEditPicDataCheck(1);
        try {
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitLeft(getActivity(), EditSettingPicturesFragment.newInstance(1, beforeUrl, afterUrl, commEditBeforewt.getText().toString(),
                    commEditAfterwt.getText().toString(), commEditBeforeWeek.getText().toString(), commEditAfterWeek.getText().toString(),
                    commEditBeforeDate.getText().toString(), commEditAfterDate.getText().toString(), this), "editsettingpicfragment");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pager counterpart of tapping the after label row; the dialog answers through data() with
     * side 2.
     */
    @Override
    public void onClickAfterDataRel() {
        new BeforeAfterDataDialog(getActivity(), this, commEditAfterWeek.getText().toString(), commEditAfterwt.getText().toString(),
                commEditAfterDate.getText().toString(), 2).show();
    }

    /**
     * Pager counterpart of tapping the before label row; the dialog answers through data() with
     * side 1.
     */
    @Override
    public void onClickBeforeDataRel() {
        new BeforeAfterDataDialog(getActivity(), this, commEditBeforeWeek.getText().toString(), commEditBeforewt.getText().toString(),
                commEditBeforeDate.getText().toString(), 1).show();
    }
}
