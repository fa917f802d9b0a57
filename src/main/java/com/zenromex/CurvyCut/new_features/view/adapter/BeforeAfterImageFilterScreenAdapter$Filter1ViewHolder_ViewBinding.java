/*
 * Binds the four view fields of Filter1ViewHolder to views in an inflated page through ButterKnife
 * and releases them again. The constructor performs every lookup at once, and unbind clears them
 * and may run only once after that.
 */
package com.zenromex.CurvyCut.new_features.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class BeforeAfterImageFilterScreenAdapter$Filter1ViewHolder_ViewBinding implements Unbinder {
    private BeforeAfterImageFilterScreenAdapter.Filter1ViewHolder target;

    @UiThread
    public BeforeAfterImageFilterScreenAdapter$Filter1ViewHolder_ViewBinding(BeforeAfterImageFilterScreenAdapter.Filter1ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, so the inflated layout must contain all four ids.
        target.beforeIv = Utils.findRequiredViewAsType(source, R.id.comm_before_iv, "field 'beforeIv'", ImageView.class);
        target.afterIv = Utils.findRequiredViewAsType(source, R.id.comm_after_iv, "field 'afterIv'", ImageView.class);
        target.beforeRel = Utils.findRequiredViewAsType(source, R.id.comm_before_rel, "field 'beforeRel'", RelativeLayout.class);
        target.afterRel = Utils.findRequiredViewAsType(source, R.id.comm_after_rel, "field 'afterRel'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeforeAfterImageFilterScreenAdapter.Filter1ViewHolder target = this.target;
        // A second unbind finds target already null and fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.beforeIv = null;
        target.afterIv = null;
        target.beforeRel = null;
        target.afterRel = null;
    }
}
