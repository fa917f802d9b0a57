/*
 * Builds and immediately shows a bottom dialog where the user chooses camera, gallery or cancel
 * for an image. The choice goes back through the ImageResponse callback. The constructor does all
 * the work in order: it picks the target file, inflates the chooser layout, configures and shows
 * the dialog, then attaches the button listeners. Camera and gallery each pass the same target
 * file to the callback. Cancel only closes the dialog.
 */
package com.zenromex.CurvyCut.events;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.interfaces.ImageResponse;

import java.io.File;

public class ImageCaptureEvent {
    Activity mActivity;
    /**
     * Fixed once in the constructor and handed unchanged to whichever callback fires.
     */
    private File mFileTemp;
     ImageResponse mImageResponse;
    /**
     * Temporary filename for photo's that are taken from camera.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "profile_photo.jpg";

    /**
     * Runs on the caller's thread and shows a Dialog, so it must be called from the activity's UI
     * thread while the activity is alive.
     */
    public ImageCaptureEvent(Activity activity, ImageResponse response, boolean isProgressPic) {

        mActivity = activity;
        mImageResponse=response;
        final String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // True selects Utility.ProgressPicsPath() and false Utility.UserImagesPath(); the file
            // name is profile_photo.jpg in both cases.
            if(isProgressPic){
                mFileTemp = new File(Utility.ProgressPicsPath(), TEMP_PHOTO_FILE_NAME);
            }else{
                mFileTemp = new File(Utility.UserImagesPath(), TEMP_PHOTO_FILE_NAME);
            }

        } else {
            if(isProgressPic){
                mFileTemp = new File(Utility.ProgressPicsPath(), TEMP_PHOTO_FILE_NAME);
            }else{
                mFileTemp = new File(Utility.UserImagesPath(), TEMP_PHOTO_FILE_NAME);
            }
        }

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Inflating with a null root drops the XML root's layout params, so the window size is set
        // explicitly below.
        final View mView = layoutInflater.inflate(R.layout.bottom_camera_gallery_chooser_view, null);
        LinearLayout mCameraButton = (LinearLayout) mView.findViewById(R.id.button_choose_image_camera);
        LinearLayout mGalleryButton = (LinearLayout) mView.findViewById(R.id.button_choose_image_gallery);
        ImageView mCancelButton = (ImageView) mView.findViewById(R.id.button_cancel_image_chooser);
        final Dialog mBottomChooserDialog = new Dialog(activity, R.style.DialogSlideAnim);
        mBottomChooserDialog.setContentView(mView);
        // Back press or an outside tap closes the dialog without calling either callback.
        mBottomChooserDialog.setCancelable(true);
        mBottomChooserDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomChooserDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Replaces the MATCH_PARENT/WRAP_CONTENT size set above with the full display width and
        // height.
        mBottomChooserDialog.getWindow().setLayout(mActivity.getWindow().getWindowManager().getDefaultDisplay().getWidth(), mActivity.getWindow().getWindowManager().getDefaultDisplay().getHeight());
        mBottomChooserDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Shown before the listeners are attached, but no click can be handled until this
        // constructor returns on the UI thread.
        mBottomChooserDialog.show();

        mCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, whatever the callback then does.
                mBottomChooserDialog.dismiss();
                mImageResponse.cameraImage(mFileTemp);
            }
        });

        mGalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomChooserDialog.dismiss();
                mImageResponse.galleryImage(mFileTemp);
            }
        });

        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; mImageResponse is not notified.
                mBottomChooserDialog.dismiss();

            }
        });
    }
}
