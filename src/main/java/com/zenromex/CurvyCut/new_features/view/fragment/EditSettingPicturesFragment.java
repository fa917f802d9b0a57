/*
 * Lets the user pick before and after progress pictures from a grid fetched from the server, add
 * pictures by camera or gallery, and edit the weight, week and date shown for each side. The
 * edited values are handed out through a static EditPicDataInteractor. newInstance packs the
 * arguments, and onCreate unpacks them. onActivityCreated then runs init, findViews, setListeners
 * and setOperations in that order; the last of these starts the picture fetch whose callback fills
 * the grid. Fetches and uploads share one alertDialog field, which each server callback dismisses.
 * onSetSettingData pushes the final values out and, in mode 2, rejects an after date earlier than
 * the before date.
 */
package com.zenromex.CurvyCut.new_features.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.DefaultImpFragment;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.custom_camera.CustomCameraActivity;
import com.zenromex.CurvyCut.modelclass.UserProfile;
import com.zenromex.CurvyCut.new_features.helper.ImageFilePath;
import com.zenromex.CurvyCut.new_features.interactor.BeforeAfterDataInteractor;
import com.zenromex.CurvyCut.new_features.interactor.EditPicDataInteractor;
import com.zenromex.CurvyCut.new_features.interactor.ProgressPicInteractor;
import com.zenromex.CurvyCut.new_features.interactor.SettingPicturesInteractor;
import com.zenromex.CurvyCut.new_features.interactor.SetupProfileFragmentInteractor;
import com.zenromex.CurvyCut.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.CurvyCut.new_features.interactor.WeekDialogInteractor;
import com.zenromex.CurvyCut.new_features.interactor.WeightDialogInteractor;
import com.zenromex.CurvyCut.new_features.interactor.WorkHistoryDialogInteractor;
import com.zenromex.CurvyCut.new_features.model.ChooseProgramBean;
import com.zenromex.CurvyCut.new_features.model.GetProgressPicsResponseBean;
import com.zenromex.CurvyCut.new_features.presentor.ProgressPicPresenter;
import com.zenromex.CurvyCut.new_features.view.adapter.EditSettingPicAdapter;
import com.zenromex.CurvyCut.new_features.view.dialog.BeforeAfterDataDialog;
import com.zenromex.CurvyCut.new_features.view.dialog.DateSelectorDialog;
import com.zenromex.CurvyCut.new_features.view.dialog.SimpleMessageDialog;
import com.zenromex.CurvyCut.new_features.view.dialog.WeekDialog;
import com.zenromex.CurvyCut.new_features.view.dialog.WeightDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import toan.android.floatingactionmenu.FloatingActionsMenu;

import static com.zenromex.CurvyCut.apphelper.AppConstants.fullmonthDateYear;
import static com.zenromex.CurvyCut.apphelper.AppConstants.reversefullmonthDateYear;

/**
 * Implements many callback interfaces so that dialogs, the presenter and the picture adapter can
 * all report back to this one object. Callbacks this screen does not act on are either empty or
 * only dismiss the progress dialog.
 */
public class EditSettingPicturesFragment extends Fragment implements DefaultImpFragment, View.OnClickListener, ProgressPicInteractor, SettingPicturesInteractor, SetupProfileFragmentInteractor, UpdateUserPlanInteractor, WorkHistoryDialogInteractor, WeightDialogInteractor, WeekDialogInteractor, BeforeAfterDataInteractor {
    public static final String TAG = "EditSettingPicturesFragment";
    /**
     * Request code passed to ActivityCompat.requestPermissions when askPermissions asks for the
     * three permissions.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;
    /**
     * Request code for the app details settings screen; onActivityResult rechecks the camera
     * permission when that screen returns with this code.
     */
    private static final int REQUEST_PERMISSION_SETTING = 101;
    /**
     * Bundle keys for the factory arguments. newInstance writes and onCreate reads with these same
     * constants, so the two must stay paired.
     */
    private static final String BEFORE_URL = "param1";
    private static final String AFTER_URL = "param2";
    private static final String BEFORE_WT = "param3";
    private static final String AFTER_WT = "param4";
    private static final String BEFORE_WEEK = "param5";
    private static final String AFTER_WEEK = "param6";
    private static final String BEFORE_DATE = "param7";
    private static final String AFTER_DATE = "param8";
    private static final String BEFORE_AFTER_VAL = "param9";
    /**
     * Request code for CustomCameraActivity; onActivityResult refetches the picture list when it
     * sees this code, whatever the result code.
     */
    static final int OPEN_CAMERA_ACTIVITY = 900;
    /**
     * Static, so every instance shares the interactor passed to the most recent newInstance call;
     * onSetSettingData writes the final values to it.
     */
    private static EditPicDataInteractor picDataInteractor;
    /**
     * Order matters: index 0 (camera) is the one rechecked after the settings screen and the key
     * read from permissionStatus; all three indexes must be granted to skip the request.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private RecyclerView recyclerViewProgressPic;
    ImageView before_iv;
    ImageView after_iv;
    Button editBtn;
    Button doneBtn;
    LinearLayout weekLin;
    LinearLayout weightLin;
    LinearLayout dateLin;
    LinearLayout weekValLin;
    LinearLayout weightValLin;
    LinearLayout dateValLin;
    TextView wtBefore_tv;
    TextView wtAfter_tv;
    TextView weekBefore_tv;
    TextView weekAfter_tv;
    TextView dateBefore_tv;
    TextView dateAfter_tv;
    TextView commEditBeforewt;
    TextView commEditAfterwt;
    TextView commEditBeforeWeek;
    TextView commEditAfterWeek;
    TextView commEditBeforeDate;
    TextView commEditAfterDate;
    private View view1;
    private View view2;
    private RelativeLayout commBeforeRel;
    private RelativeLayout commAfterRel;
    private RelativeLayout wtDateWeekRel;
    private TextView selectPic_tv;
    private FloatingActionsMenu floatingActionsMenu;
    private View root;
    private int keyStamp_Count = 0;
    /**
     * Key and url of the last grid item tapped, both stored by onClick(String, String).
     */
    private String keyStamp = "";
    /**
     * 1001 means camera and 1002 means gallery. It is set in onClick before askPermissions, and
     * proceedAfterPermission treats any value other than 1001 as gallery. The default of 1001
     * means a return from settings opens the camera if no menu item was chosen yet.
     */
    private int selectedType = 1001;
    private String url;
    /**
     * Replaced by each fetch or upload with a new dialog. Callbacks dismiss whichever dialog is
     * current and check for null, because a callback can arrive before any dialog was created.
     */
    private ProgressDialogHelper alertDialog;
    private ConnectionCheck mConnectionCheck;
    private SharedPreferences permissionStatus;
    /**
     * Request code for the gallery chooser started in openGallery.
     */
    private int SELECT_PICTURE = 100;
    private EditSettingPicAdapter progressPicAdapter;
    private String beforeUrl;
    private String afterUrl;
    private String beforeWt;
    private String afterWt;
    private String beforeWeek;
    private String afterWeek;
    /**
     * 0 means no side is chosen, 1 means before and 2 means after. It decides which image view a
     * grid tap fills, and stays 0 unless beforeAfterVal is 1 or 2 or an image is tapped.
     */
    private int imageSelection = 0;
    private String beforeDate;
    private String afterDate;
    /**
     * The argument dates converted to yyyy-MM-dd form; filled in setOperations only when the
     * source date is non-empty.
     */
    private String beforeParseDate;
    private String afterParseDate;
    /**
     * Stays -1 when the fragment has no arguments, so setListeners then highlights neither image.
     */
    private int beforeAfterVal = -1;


    private OnEditSettingPicFragmentInteractionListener mListener;

    public EditSettingPicturesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param beforeAfter which picture (1 before, 2 after) is selected first.
     * @param beforeUrl   Parameter 1.
     * @param afterUrl    Parameter 2.
     * @param beforeWt    Parameter 3.
     * @param afterWt     Parameter 4.
     * @param beforeWk    Parameter 5.
     * @param afterWk     Parameter 6.
     * @param beforeDate  Parameter 7.
     * @param afterDate   Parameter 8.
     * @param interactor  receives the edited picture data.
     * @return A new instance of fragment EditSettingPicturesFragment.
     */
    public static EditSettingPicturesFragment newInstance(int beforeAfter, String beforeUrl, String afterUrl, String beforeWt, String afterWt, String beforeWk, String afterWk, String beforeDate, String afterDate, EditPicDataInteractor interactor) {
        // Stored before the fragment exists, because the interactor lives in a static field and
        // not in the arguments Bundle.
        picDataInteractor = interactor;
        EditSettingPicturesFragment fragment = new EditSettingPicturesFragment();
        Bundle args = new Bundle();
        args.putInt(BEFORE_AFTER_VAL, beforeAfter);
        args.putString(BEFORE_URL, beforeUrl);
        args.putString(AFTER_URL, afterUrl);
        args.putString(BEFORE_WT, beforeWt);
        args.putString(AFTER_WT, afterWt);
        args.putString(BEFORE_WEEK, beforeWk);
        args.putString(AFTER_WEEK, afterWk);
        args.putString(BEFORE_DATE, beforeDate);
        args.putString(AFTER_DATE, afterDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is created without newInstance. The string fields
        // then stay null and beforeAfterVal keeps -1; if the key is missing, getInt returns 0.
        if (getArguments() != null) {
            beforeAfterVal = getArguments().getInt(BEFORE_AFTER_VAL);
            beforeUrl = getArguments().getString(BEFORE_URL);
            afterUrl = getArguments().getString(AFTER_URL);
            beforeWt = getArguments().getString(BEFORE_WT);
            afterWt = getArguments().getString(AFTER_WT);
            beforeWeek = getArguments().getString(BEFORE_WEEK);
            afterWeek = getArguments().getString(AFTER_WEEK);
            beforeDate = getArguments().getString(BEFORE_DATE);
            afterDate = getArguments().getString(AFTER_DATE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the view itself. The
        // view is kept in root as the anchor for every snack bar.
        root = inflater.inflate(R.layout.new_fragment_edit_setting_pictures, container, false);

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The order is required. findViews and setListeners read getView(), which is set by now
        // since onCreateView has returned. setOperations needs both the views and the
        // mConnectionCheck that init prepares.
        init();
        findViews(root);
        setListeners();
        setOperations();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast if the host does not implement the listener, because setOperations calls
        // mListener.onEditSettingPicUpdateHeader without a null check.
        if (context instanceof OnEditSettingPicFragmentInteractionListener) {
            mListener = (OnEditSettingPicFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment no longer refers to the host activity.
        mListener = null;
    }

    @Override
    public void init() {

        // Private preferences file that askPermissions reads, looking up a boolean stored under
        // the camera permission name.
        permissionStatus = getActivity().getSharedPreferences("permissionStatus", getActivity().MODE_PRIVATE);
        // The ConnectionCheck singleton gets this activity as its context only the first time a
        // given fragment instance runs init.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }

    }

    @Override
    public void findViews(View view) {

        // Looks each view up through getView() rather than the view parameter; here both are the
        // same inflated root.
        recyclerViewProgressPic = getView().findViewById(R.id.setting_pic_recycv);
        floatingActionsMenu = getView().findViewById(R.id.floating_camera_menu);
        before_iv = getView().findViewById(R.id.comm_before_iv);
        after_iv = getView().findViewById(R.id.comm_after_iv);
        editBtn = getView().findViewById(R.id.edit_btn);
        doneBtn = getView().findViewById(R.id.edit_setting_pic_done);
        weekLin = getView().findViewById(R.id.lin4);
        weightLin = getView().findViewById(R.id.lin2);
        dateLin = getView().findViewById(R.id.lin6);
        weekValLin = getView().findViewById(R.id.lin5);
        weightValLin = getView().findViewById(R.id.lin3);
        dateValLin = getView().findViewById(R.id.lin7);
        wtBefore_tv = getView().findViewById(R.id.wt_before_val_tv);
        wtAfter_tv = getView().findViewById(R.id.wt_after_val_tv);
        weekBefore_tv = getView().findViewById(R.id.week_before_val_tv);
        weekAfter_tv = getView().findViewById(R.id.week_after_val_tv);
        dateBefore_tv = getView().findViewById(R.id.date_before_val_tv);
        dateAfter_tv = getView().findViewById(R.id.date_after_val_tv);
        commEditBeforewt = getView().findViewById(R.id.comm_wt_tv);
        commEditAfterwt = getView().findViewById(R.id.comm_after_wt_tv);
        commEditBeforeWeek = getView().findViewById(R.id.comm_week_tv);
        commEditAfterWeek = getView().findViewById(R.id.comm_after_week_tv);
        commEditBeforeDate = getView().findViewById(R.id.comm_date_tv);
        commEditAfterDate = getView().findViewById(R.id.comm_aftr_date_tv);
        view1 = getView().findViewById(R.id.view1);
        view2 = getView().findViewById(R.id.view2);
        commBeforeRel = getView().findViewById(R.id.comm_before_rel);
        commAfterRel = getView().findViewById(R.id.comm_after_rel);
        wtDateWeekRel = getView().findViewById(R.id.view_sugary_rel);
        selectPic_tv = getView().findViewById(R.id.select_pic_tv);

    }

    @Override
    public void setListeners() {

        editBtn.setOnClickListener(this);
        doneBtn.setOnClickListener(this);
        wtBefore_tv.setOnClickListener(this);
        wtAfter_tv.setOnClickListener(this);
        weekBefore_tv.setOnClickListener(this);
        weekAfter_tv.setOnClickListener(this);
        dateBefore_tv.setOnClickListener(this);
        dateAfter_tv.setOnClickListener(this);
        before_iv.setOnClickListener(this);
        after_iv.setOnClickListener(this);
        commBeforeRel.setOnClickListener(this);
        commAfterRel.setOnClickListener(this);
        // The gallery and camera menu items are looked up directly and not kept in fields, since
        // onClick only needs their ids.
        getView().findViewById(R.id.gallery_event).setOnClickListener(this);
        getView().findViewById(R.id.camera_event).setOnClickListener(this);

        // Starts in read-only mode: the edit rows, the Done button and the dividers stay hidden
        // until the edit button is tapped.
        wtDateWeekRel.setVisibility(View.GONE);
        weekLin.setVisibility(View.GONE);
        weightLin.setVisibility(View.GONE);
        dateLin.setVisibility(View.GONE);
        doneBtn.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        // App-wide mode flag. Mode 1 hides both detail panels and mode 2 shows them; any other
        // value leaves the layout's visibility. onSetSettingData reads the same flag to decide
        // what it sends.
        if (((CurvyAndCutApplication) getActivity().getApplicationContext()).getEditPicDataCheck() == 1) {
            commBeforeRel.setVisibility(View.GONE);
            commAfterRel.setVisibility(View.GONE);
        } else if (((CurvyAndCutApplication) getActivity().getApplicationContext()).getEditPicDataCheck() == 2) {
            commBeforeRel.setVisibility(View.VISIBLE);
            commAfterRel.setVisibility(View.VISIBLE);
        }

        // Preselects a side from the argument using the same highlight as tapping an image, a 10
        // px padding and a hollow rectangle. The other image needs no clearing because nothing is
        // highlighted yet.
        if (beforeAfterVal == 1) {
            selectPic_tv.setText("Select Before Pic");
            imageSelection = 1;
            before_iv.setPadding(10, 10, 10, 10);
            before_iv.setBackgroundResource(R.drawable.shape_hollow_rectangle);
        } else if (beforeAfterVal == 2) {
            selectPic_tv.setText("Select After Pic");
            imageSelection = 2;
            after_iv.setPadding(10, 10, 10, 10);
            after_iv.setBackgroundResource(R.drawable.shape_hollow_rectangle);
        }

    }

    @Override
    public void setOperations() {

        // Converts a date only when it is non-empty, so reversefullmonthDateYear is never called
        // with a null or empty string.
        if (!TextUtils.isEmpty(beforeDate)) {
            beforeParseDate = reversefullmonthDateYear(beforeDate, "yyyy-MM-dd");
        }
        if (!TextUtils.isEmpty(afterDate)) {
            afterParseDate = reversefullmonthDateYear(afterDate, "yyyy-MM-dd");
        }
        if (!TextUtils.isEmpty(afterUrl)) {
            AppConstants.setImage(getActivity(), afterUrl, after_iv);
        }
        if (!TextUtils.isEmpty(beforeUrl)) {
            AppConstants.setImage(getActivity(), beforeUrl, before_iv);
        }

        // Fills only the display labels from the arguments. The edit labels such as wtBefore_tv
        // keep their layout text until a dialog sets them.
        setData(beforeWt, afterWt, beforeWeek, afterWeek, beforeDate, afterDate);
        // Must run after setListeners, because setOnClickListener makes a view clickable and would
        // undo this. This call is what keeps the edit labels inert until edit mode.
        viewClickable(false);
        mListener.onEditSettingPicUpdateHeader("editsettingpicfragment");
        // Prepares the local media folder, then starts the fetch that fills the grid through
        // onGetProgressPicSuccess.
        createDirectory();
        getProgressPics();

    }

    /**
     * Toggles only the six edit value labels; the images and detail panels stay clickable in both
     * modes.
     */
    void viewClickable(boolean bool) {
        wtBefore_tv.setClickable(bool);
        wtAfter_tv.setClickable(bool);
        weekBefore_tv.setClickable(bool);
        weekAfter_tv.setClickable(bool);
        dateBefore_tv.setClickable(bool);
        dateAfter_tv.setClickable(bool);
    }

    /**
     * Copies values into the display labels. It is used once with the argument values at start and
     * again with the edit labels when Done is tapped.
     */
    void setData(String beforeWt, String afterWt, String bkWeek, String afterWk, String beforeDate, String afterDate) {

        commEditBeforewt.setText(beforeWt);
        commEditAfterwt.setText(afterWt);
        commEditBeforeWeek.setText(bkWeek);
        commEditAfterWeek.setText(afterWk);
        commEditBeforeDate.setText(beforeDate);
        commEditAfterDate.setText(afterDate);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gallery_event:
                // The type is set before askPermissions because proceedAfterPermission reads it,
                // possibly right away if all permissions are already granted.
                selectedType = 1002;
                askPermissions();
                floatingActionsMenu.collapse();

                break;
            case R.id.camera_event:
                selectedType = 1001;
                askPermissions();
                floatingActionsMenu.collapse();

                break;
            // Moves the highlight to the tapped image and clears it from the other one. It updates
            // imageSelection so the next grid tap lands on this side.
            case R.id.comm_before_iv:
                selectPic_tv.setText("Select Before Pic");
                imageSelection = 1;
                before_iv.setPadding(10, 10, 10, 10);
                before_iv.setBackgroundResource(R.drawable.shape_hollow_rectangle);
                after_iv.setPadding(0, 0, 0, 0);
                after_iv.setBackground(null);
                break;
            case R.id.comm_after_iv:
                selectPic_tv.setText("Select After Pic");
                imageSelection = 2;
                before_iv.setPadding(0, 0, 0, 0);
                before_iv.setBackground(null);
                after_iv.setPadding(10, 10, 10, 10);
                after_iv.setBackgroundResource(R.drawable.shape_hollow_rectangle);
                break;
            // Enters edit mode by hiding the edit button, making the value labels clickable and
            // showing the edit rows, the dividers and Done.
            case R.id.edit_btn:
                editBtn.setVisibility(View.GONE);
                viewClickable(true);
                weekLin.setVisibility(View.VISIBLE);
                weightLin.setVisibility(View.VISIBLE);
                dateLin.setVisibility(View.VISIBLE);
                doneBtn.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                break;
            case R.id.edit_setting_pic_done:
                viewClickable(false);
                // Commits the edit labels to the display labels, which onSetSettingData reads
                // later. For example, after the weight dialog returns 150, wtBefore_tv shows "150
                // LBS", and Done puts "150 LBS" into commEditBeforewt.
                setData(wtBefore_tv.getText().toString(), wtAfter_tv.getText().toString(), weekBefore_tv.getText().toString(), weekAfter_tv.getText().toString(), dateBefore_tv.getText().toString(), dateAfter_tv.getText().toString());
                doneBtn.setVisibility(View.GONE);
                editBtn.setVisibility(View.VISIBLE);
                weekLin.setVisibility(View.GONE);
                weightLin.setVisibility(View.GONE);
                dateLin.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                break;
            case R.id.wt_after_val_tv:
                // The last argument tells the dialog which side it edits, 1 for before and 2 for
                // after. The callback passes that number back so the value reaches the right
                // label.
                new WeightDialog(getActivity(), this, 2).show();
                break;
            case R.id.wt_before_val_tv:
                new WeightDialog(this.getActivity(), this, 1).show();
                break;
            case R.id.week_before_val_tv:
                new WeekDialog(this.getActivity(), this, 1).show();
                break;
            case R.id.week_after_val_tv:
                new WeekDialog(this.getActivity(), this, 2).show();
                break;
            case R.id.date_before_val_tv:
                new DateSelectorDialog(getActivity(), this, 1).show();
                break;
            case R.id.date_after_val_tv:
                new DateSelectorDialog(getActivity(), this, 2).show();
                break;
            case R.id.comm_before_rel:
                // Opens the combined dialog with the side's current week, weight and date. Its
                // result arrives in data(...) with the same side number.
                new BeforeAfterDataDialog(this.getActivity(), this, commEditBeforeWeek.getText().toString(), commEditBeforewt.getText().toString(), commEditBeforeDate.getText().toString(), 1).show();
                break;
            case R.id.comm_after_rel:
                new BeforeAfterDataDialog(this.getActivity(), this, commEditAfterWeek.getText().toString(), commEditAfterwt.getText().toString(), commEditAfterDate.getText().toString(), 2).show();
                break;


        }
    }

    /**
     * Checks four cases in order. If all three permissions are granted, it proceeds at once. If
     * the system suggests a rationale for any of them, it explains and then requests them. If the
     * stored flag for the camera permission is set, it offers a route to the app settings.
     * Otherwise it requests all three directly.
     */
    public void askPermissions() {
        if (ActivityCompat.checkSelfPermission(getActivity(),
                permissionsRequired[0]) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(),
                permissionsRequired[1]) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(),
                permissionsRequired[2]) == PackageManager.PERMISSION_GRANTED) {
            proceedAfterPermission();

        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                permissionsRequired[0]) || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                permissionsRequired[1]) || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                permissionsRequired[2])) {
            //Show Information about why you need the permission
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Need Multiple Permissions");
            builder.setMessage("This app needs Camera and storage permissions.");
            builder.setPositiveButton("Grant",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Requests through the activity with PERMISSION_CALLBACK_CONSTANT,
                            // only after the user taps Grant.
                            ActivityCompat.requestPermissions(getActivity(), permissionsRequired,
                                    PERMISSION_CALLBACK_CONSTANT);

                        }
                    });
            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            builder.show();
        } else if (permissionStatus.getBoolean(permissionsRequired[0], false)) {
            //Previously Permission Request was cancelled with 'Dont Ask Again',
            // Redirect to Settings after showing Information about why you need the permission
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Need Multiple Permissions");
            builder.setMessage("This app needs Camera and storage permissions.");
            builder.setPositiveButton("Grant",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Opens this app's details page in system settings. It is started from
                            // the fragment, so onActivityResult here receives
                            // REQUEST_PERMISSION_SETTING when the user comes back.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                            AppConstants.showSnakBar(root, getActivity(), "Go to Permissions to Grant Camera and storage", Color.RED);
                        }
                    });
            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            builder.show();
        } else {
            //just request the permission
            ActivityCompat.requestPermissions(getActivity(), permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
        }
    }

    /**
     * A type of 1001 opens the in-app camera, whose return onActivityResult handles under
     * OPEN_CAMERA_ACTIVITY. Any other type opens the gallery chooser.
     */
    public void proceedAfterPermission() {

        if (selectedType == 1001)
            startActivityForResult(new Intent(getActivity(), CustomCameraActivity.class), OPEN_CAMERA_ACTIVITY);
        else
            openGallery();
    }

    /**
     * Asks for any image content through a chooser; the picked item comes back as a Uri in the
     * result Intent's data.
     */
    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs regardless of resultCode and checks only the camera permission. If that permission
        // is now granted, it retries with the last selectedType.
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            if (ActivityCompat.checkSelfPermission(getActivity(),
                    permissionsRequired[0]) == PackageManager.PERMISSION_GRANTED) {
                //Got Permission
                proceedAfterPermission();
            }
        }
        // Only a successful gallery pick uploads a picture; a cancelled or failed pick does
        // nothing here.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == SELECT_PICTURE) {
                // Get the url of the image from data
                Uri selectedImageUri = data.getData();
                if (null != selectedImageUri) {

                    // Tries to resolve the Uri to a filesystem path first. If that returns null,
                    // the content is copied into a private temp file and that file's path is
                    // uploaded instead.
                    String path = ImageFilePath.getPath(getActivity(), selectedImageUri);
                    if (path == null)
                        path = getImagePath(data.getData()).getPath();
                    File file = new File(path);
                    // Uploads only if a file exists at the resolved path; otherwise it shows an
                    // error snack bar and sends nothing.
                    if (file.exists()) {
                        AppConstants.showSnakBar(root, getActivity(), "File exits..", getResources().getColor(R.color.app_theme));

                        saveprogressPics(path);

                    } else {
                        AppConstants.showSnakBar(root, getActivity(), "Selected file doesn't exists.", Color.RED);
                    }

                }
            }
        }
        // A return from the camera refetches the list whatever the result code, so the grid shows
        // the server's current pictures.
        if (requestCode == OPEN_CAMERA_ACTIVITY) {

            if (mConnectionCheck.isNetworkConnected()) {
                getProgressPics();

            } else {

                AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
            }

        }
    }

    //Copy the content behind the uri into a temp file and return that file's uri
    private Uri getImagePath(Uri uri) {
        // A fixed name, so each copy overwrites the previous temp_image in the app's private files
        // directory.
        String name = "temp_image";
        String rootPath = getActivity().getFilesDir().getAbsolutePath();
        File file = new File(rootPath, name);
        try {
            file.createNewFile();

            InputStream in = getActivity().getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);

            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }

            out.close();
            in.close();
        } catch (IOException e) {

        }
        // Returned whether or not the copy completed; onActivityResult then checks that the file
        // exists before uploading.
        return Uri.fromFile(file);
    }

    /**
     * Without a network it shows a snack bar and starts no request. Otherwise it shows a new
     * progress dialog and hands this fragment to the presenter; the ProgressPicInteractor
     * callbacks below dismiss that dialog.
     */
    public void getProgressPics() {
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Fetching Pics...");
            alertDialog.show();
            new ProgressPicPresenter().getProgressPics(getActivity(), this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    /**
     * Works the same way as getProgressPics but uploads the file at path. A successful upload
     * triggers a refetch, so the new picture shows in the grid.
     */
    public void saveprogressPics(String path) {
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Uploading Pic...");
            alertDialog.show();
            new ProgressPicPresenter().saveProgressPics(getActivity(), path, this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    /**
     * Builds a new adapter for each list, with this fragment as its callback, in a five-column
     * grid. Nested scrolling is turned off so the grid scrolls with its parent.
     */
    public void setSectionAdapter(final ArrayList<GetProgressPicsResponseBean> list) {
        progressPicAdapter = new EditSettingPicAdapter(getActivity(), list, this);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        recyclerViewProgressPic.setLayoutManager(layoutManager);
        recyclerViewProgressPic.setAdapter(progressPicAdapter);
        recyclerViewProgressPic.setNestedScrollingEnabled(false);
    }

    @Override
    public void onGetProgressPicSuccess(final ArrayList<GetProgressPicsResponseBean> list) {

        if (alertDialog != null)
            alertDialog.dismiss();
        // Replaces the grid's content with the new list after dismissing the dialog.
        setSectionAdapter(list);
    }

    @Override
    public void onProgressPicError(String message) {
        // Only dismisses the dialog; the grid keeps whatever it showed before.
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    @Override
    public void onPicDeleteSuccess() {
        if (alertDialog != null)
            alertDialog.dismiss();
        AppConstants.showSnakBar(root, getActivity(), "Success", getResources().getColor(R.color.app_theme));
        // Refetches so the grid drops the deleted picture.
        getProgressPics();
    }

    @Override
    public void onPicDeleteError(String message) {
        AppConstants.showLog("progresspic", "delete response error count:" + keyStamp_Count);
        if (alertDialog != null)
            alertDialog.dismiss();
        // Also refetches after a failed delete, so the grid matches the server either way.
        getProgressPics();
    }

    @Override
    public void onPicUploadSuccess() {
        if (alertDialog != null)
            alertDialog.dismiss();
        AppConstants.showSnakBar(root, getActivity(), "Uploaded successfully", getResources().getColor(R.color.app_theme));
        getProgressPics();
    }

    @Override
    public void onPicUploadError(String message) {
        if (alertDialog != null)
            alertDialog.dismiss();
        // Shows the server's message and does not refetch, since the list is unchanged.
        AppConstants.showSnakBar(root, getActivity(), message, Color.RED);

    }

    /**
     * Creates the folder, with any missing parents, under external storage if it is absent; the
     * result of mkdirs is not checked.
     */
    public void createDirectory() {
        /**Create directory for local images in the media directory.**/
        File file1 = new File(Environment.getExternalStorageDirectory() + "/CurvyAndCutApplication/media/images/");
        if (!file1.exists())
            file1.mkdirs();
    }

    /**
     * Called with a grid item's key and url. If no side is chosen, a SimpleMessageDialog is shown;
     * otherwise the url is stored for the chosen side and loaded into its image. Any
     * imageSelection other than 0 or 1 is treated as the after side.
     */
    @Override
    public void onClick(String key, String url) {
        this.keyStamp = key;
        this.url = url;
        if (imageSelection == 0) {
            new SimpleMessageDialog(getActivity(), "").show();
        } else if (imageSelection == 1) {
            beforeUrl = url;
            AppConstants.setImage(getActivity(), url, before_iv);
        } else {
            afterUrl = url;
            AppConstants.setImage(getActivity(), url, after_iv);
        }
    }

    @Override
    public void onPicSelected(ArrayList<String> pickedPaths) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onPicDelete() {

    }


    /**
     * These profile and plan callbacks only dismiss any open progress dialog.
     */
    @Override
    public void profileUpdtedOnServerFailed(String error) {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    @Override
    public void profileSuccessfullyUpdtedOnServer(UserProfile userProfile, String id) {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    @Override
    public void updateUserPlan(ChooseProgramBean.PlansBean planDetail, String calories, String autoBook) {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    @Override
    public void updateUserPlanSuccess() {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    @Override
    public void updateUserPlanError(String error) {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    /**
     * An empty date is treated as rejected and shows the future_date toast. Otherwise the date is
     * reformatted as "MMMM dd, yyyy" into the before label for type 1 and the after label for any
     * other type.
     */
    @Override
    public void selectedDate(String date, int type) {
        if (!date.equals("")) {

            if (type == 1) {
                dateBefore_tv.setText(fullmonthDateYear(date, "MMMM dd, yyyy"));

            } else {
                dateAfter_tv.setText(fullmonthDateYear(date, "MMMM dd, yyyy"));
            }

        } else {
            Toast.makeText(getActivity(), R.string.future_date, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends the unit, so "150" becomes "150 LBS". A wtVal of 1 fills the before label and
     * anything else fills the after label.
     */
    @Override
    public void OnWeightSelected(String wt, int wtVal) {
        if (wtVal == 1) {
            wtBefore_tv.setText(wt + " LBS");
        } else {
            wtAfter_tv.setText(wt + " LBS");
        }
    }

    /**
     * Writes the week text unchanged; a bkWkVal of 1 fills the before label and anything else
     * fills the after label.
     */
    @Override
    public void OnWeekSelected(String bkWk, int bkWkVal) {
        if (bkWkVal == 1) {
            weekBefore_tv.setText(bkWk);
        } else {
            weekAfter_tv.setText(bkWk);
        }
    }

    /**
     * Returns false only when mode 2 finds an after date strictly earlier than the before date; in
     * every other case it returns true. Equal dates pass because before() is strict. In mode 2, if
     * either date fails to parse, nothing is sent but true is still returned. Mode 1 sends only
     * the two urls.
     */
    public boolean onSetSettingData() {

        Date date1 = null, date2 = null;
        // Parses with the same pattern the dialogs write, using the default locale, so a label
        // that does not match the pattern leaves its Date null.
        SimpleDateFormat f = new SimpleDateFormat("MMMM dd, yyyy");
        try {
            date1 = f.parse(commEditBeforeDate.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            date2 = f.parse(commEditAfterDate.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (((CurvyAndCutApplication) getActivity().getApplicationContext()).getEditPicDataCheck() == 1) {
            picDataInteractor.setAfterUrl(afterUrl);
            picDataInteractor.setBeforeUrl(beforeUrl);
        } else if (((CurvyAndCutApplication) getActivity().getApplicationContext()).getEditPicDataCheck() == 2) {
            if (date1 != null && date2 != null) {
                if (date2.before(date1)) {
                    AppConstants.showSnakBar(root, getActivity(), "Sorry! Please select a date After your Before picture", Color.RED);
                    return false;
                }
                // Sends all eight values from the display labels and urls, then sets each url
                // separately as well.
                picDataInteractor.setWholeData(beforeUrl, afterUrl, commEditBeforewt.getText().toString(), commEditAfterwt.getText().toString(), commEditBeforeWeek.getText().toString(), commEditAfterWeek.getText().toString(), commEditBeforeDate.getText().toString(), commEditAfterDate.getText().toString());
                picDataInteractor.setAfterUrl(afterUrl);
                picDataInteractor.setBeforeUrl(beforeUrl);
            }
        }
        return true;
    }

    /**
     * Handles the combined dialog's result. An empty date shows the future_date toast and changes
     * nothing. Otherwise week, weight and formatted date go straight into the display labels, so
     * no Done tap is needed. A dateVal of 1 targets the before side.
     */
    @Override
    public void data(String weight, String week, String date, int dateVal) {

        if (!date.equals("")) {

            if (dateVal == 1) {
                commEditBeforeWeek.setText(week);
                commEditBeforewt.setText(weight);
                if (date != null)
                    commEditBeforeDate.setText(fullmonthDateYear(date, "MMMM dd, yyyy"));
            } else {
                commEditAfterWeek.setText(week);
                commEditAfterwt.setText(weight);
                if (date != null)
                    commEditAfterDate.setText(fullmonthDateYear(date, "MMMM dd, yyyy"));
            }

        } else {
            Toast.makeText(getActivity(), R.string.future_date, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onWeightUnselected(String weight) {

    }

    @Override
    public void onWeekUnselected(String week) {

    }

    /**
     * Must be implemented by the host activity, which onAttach enforces. setOperations calls
     * onEditSettingPicUpdateHeader with "editsettingpicfragment" once the screen is set up.
     */
    public interface OnEditSettingPicFragmentInteractionListener {

        void onEditSettingPicUpdateHeader(String fragname);

        void onEitSettingPicFragmentInteraction(Uri uri);
    }
}
