/*
 * AlertDialog used as a progress indicator. onCreate inflates its own layout, makes the window
 * background transparent, looks up three images and a message view, then initProgress writes the
 * stored message and starts a fade animation on the three images. onStart starts the animation
 * again each time the dialog is shown. The message comes from a constructor or later through
 * setMessage. The constructors are protected, so only subclasses or classes in this package can
 * create the dialog.
 */
package com.zenromex.CurvyCut.apphelper;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenromex.CurvyCut.R;

public class CustomProgressDialoggg extends AlertDialog {

    /**
     * Starts empty so that initProgress leaves the layout's own text in place when no message was
     * passed to a constructor.
     */
    private CharSequence message = "";
    private ImageView left;
    private ImageView center;
    private ImageView right;
    private Context context;
    private TextView messageTextView;

    protected CustomProgressDialoggg(Context context) {
        super(context);
        this.context = context;
    }

    protected CustomProgressDialoggg(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected CustomProgressDialoggg(Context context,
                                     boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    protected CustomProgressDialoggg(Context context, CharSequence message) {
        super(context);
        this.context = context;
        this.message = message;
    }

    protected CustomProgressDialoggg(Context context, CharSequence message, int theme) {
        super(context, theme);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_progress_dialogg);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        left = (ImageView) findViewById(R.id.left);
        center = (ImageView) findViewById(R.id.center);
        right = (ImageView) findViewById(R.id.right);
        messageTextView = (TextView) findViewById(R.id.progress_message);
        // Has to run after the findViewById calls above, because initProgress writes to
        // messageTextView and animate uses the three image fields.
        initProgress();
    }

    public void initProgress() {
        // A null or empty message is skipped rather than written, so the layout's default text
        // stays visible.
        if (message != null && message.length() > 0) {
            messageTextView.setText(message);
        }
        animate();
    }

    private void animate() {
        Animation fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
        // One Animation object is loaded and set on all three images, rather than one per view.
        left.setAnimation(fadeAnimation);
        center.setAnimation(fadeAnimation);
        right.setAnimation(fadeAnimation);
    }

    @Override
    public void setMessage(CharSequence message) {
        // The superclass also receives the text, but the visible text lives in the custom layout,
        // so the progress_message view is updated directly as well.
        super.setMessage(message);
        if (message != null && message.length() > 0) {
            ((TextView) findViewById(R.id.progress_message)).setText(message);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        animate();
    }
}
