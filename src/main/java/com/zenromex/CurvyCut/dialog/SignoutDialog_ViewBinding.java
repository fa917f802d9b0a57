/*
 * Connects SignoutDialog's yes button to yesCallback and its no button to cancelDialog, through
 * debouncing listeners that suppress rapid repeat clicks. unbind removes both listeners and throws
 * if called a second time.
 */
package com.zenromex.CurvyCut.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class SignoutDialog_ViewBinding implements Unbinder {
    private SignoutDialog target;

    private View view2131296419;

    private View view2131296404;

    @UiThread
    public SignoutDialog_ViewBinding(final SignoutDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming yesCallback if the layout has no btn_yes view.
        view = Utils.findRequiredView(source, R.id.btn_yes, "method 'yesCallback'");
        view2131296419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.yesCallback();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_no, "method 'cancelDialog'");
        view2131296404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners and the fields lets the views and the dialog be released.
        view2131296419.setOnClickListener(null);
        view2131296419 = null;
        view2131296404.setOnClickListener(null);
        view2131296404 = null;
    }
}
