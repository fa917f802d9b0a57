/*
 * Connects ProfileHomeTabActivity to its header views: each view is found by id under a root view,
 * cast to its expected type and stored in the activity's field, and the back, hamburger and
 * follower button views get click listeners that forward to the activity's onClick. unbind undoes
 * this and may run once.
 */
package com.zenromex.CurvyCut.new_features.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class ProfileHomeTabActivity_ViewBinding implements Unbinder {
    private ProfileHomeTabActivity target;

    /**
     * Kept so unbind can remove the click listeners after the activity's fields have been cleared.
     */
    private View view7f090261;
    private View view7f090266;
    private View view7f09022b;

    public ProfileHomeTabActivity_ViewBinding(ProfileHomeTabActivity target) {
        // Uses the window's decor view as root, so the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ProfileHomeTabActivity_ViewBinding(final ProfileHomeTabActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not under source; the text names the field and
        // method for that error.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'back_Img' and method 'onClick'");
        target.back_Img = Utils.castView(view, R.id.header_back, "field 'back_Img'", ImageView.class);
        view7f090261 = view;
        // The debouncing listener drops further clicks until its reset, posted to the main thread,
        // has run, so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.header_hamburg, "field 'hamburg_Img' and method 'onClick'");
        target.hamburg_Img = Utils.castView(view, R.id.header_hamburg, "field 'hamburg_Img'", ImageView.class);
        view7f090266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The globe, title and search views are only stored, with no listener.
        target.globe_Img = Utils.findRequiredViewAsType(source, R.id.header_globe, "field 'globe_Img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.follower_user_btn, "field 'follower_user_btn' and method 'onClick'");
        target.follower_user_btn = Utils.castView(view, R.id.follower_user_btn, "field 'follower_user_btn'", Button.class);
        view7f09022b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.header_Txt = Utils.findRequiredViewAsType(source, R.id.header_txt, "field 'header_Txt'", TextView.class);
        target.simpleSearchView = Utils.findRequiredViewAsType(source, R.id.simpleSearchView, "field 'simpleSearchView'", SearchView.class);
    }

    @Override
    public void unbind() {
        ProfileHomeTabActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of touching nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_Img = null;
        target.hamburg_Img = null;
        target.globe_Img = null;
        target.follower_user_btn = null;
        target.header_Txt = null;
        target.simpleSearchView = null;

        view7f090261.setOnClickListener(null);
        view7f090261 = null;
        view7f090266.setOnClickListener(null);
        view7f090266 = null;
        view7f09022b.setOnClickListener(null);
        view7f09022b = null;
    }
}
