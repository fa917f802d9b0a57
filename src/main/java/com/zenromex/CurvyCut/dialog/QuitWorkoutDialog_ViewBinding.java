/*
 * Connects QuitWorkoutDialog's five buttons to its click methods and later disconnects them.
 * ButterKnife.bind finds this class by name and calls its constructor with the dialog and its
 * inflated view. Each view is kept in a field so unbind can remove its listener. Each listener is
 * a DebouncingOnClickListener, which suppresses rapid repeat clicks.
 */
package com.zenromex.CurvyCut.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class QuitWorkoutDialog_ViewBinding implements Unbinder {
    private QuitWorkoutDialog target;

    private View view2131296397;

    private View view2131296418;

    private View view2131296417;

    private View view2131296409;

    private View view2131296344;

    @UiThread
    public QuitWorkoutDialog_ViewBinding(final QuitWorkoutDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the method in this description, if
        // the layout lacks the id. A renamed or removed button therefore fails at bind time.
        view = Utils.findRequiredView(source, R.id.btn_dont_like, "method 'finishActivity'");
        view2131296397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_too_hard, "method 'finishActivity'");
        view2131296418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_too_easy, "method 'finishActivity'");
        view2131296417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_run_of_of_time, "method 'finishActivity'");
        view2131296409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishActivity();
            }
        });
        // backBtn alone routes to hideQuit. The four buttons above all call finishActivity.
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'hideQuit'");
        view2131296344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideQuit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener and nulling each field lets the views and the dialog be released
        // independently of this object.
        view2131296397.setOnClickListener(null);
        view2131296397 = null;
        view2131296418.setOnClickListener(null);
        view2131296418 = null;
        view2131296417.setOnClickListener(null);
        view2131296417 = null;
        view2131296409.setOnClickListener(null);
        view2131296409 = null;
        view2131296344.setOnClickListener(null);
        view2131296344 = null;
    }
}
