/*
 * Binds the seven Filter2ViewHolder fields, one image view and six text views, to views in an
 * inflated page through ButterKnife, and unbind releases them. All lookups happen in the
 * constructor, and unbind may follow once.
 */
package com.zenromex.CurvyCut.new_features.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class BeforeAfterImageFilterScreenAdapter$Filter2ViewHolder_ViewBinding implements Unbinder {
    private BeforeAfterImageFilterScreenAdapter.Filter2ViewHolder target;

    @UiThread
    public BeforeAfterImageFilterScreenAdapter$Filter2ViewHolder_ViewBinding(BeforeAfterImageFilterScreenAdapter.Filter2ViewHolder target, View source) {
        this.target = target;

        // Every id here must exist in the layout inflated for Filter2ViewHolder pages, with the
        // listed view type. Otherwise the lookup throws and the page cannot be built.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.single_imagev, "field 'imageView'", ImageView.class);
        target.beforeWeek = Utils.findRequiredViewAsType(source, R.id.before_txt, "field 'beforeWeek'", TextView.class);
        target.afterWeek = Utils.findRequiredViewAsType(source, R.id.aftr_txt, "field 'afterWeek'", TextView.class);
        target.beforeDate = Utils.findRequiredViewAsType(source, R.id.comm_date_tv, "field 'beforeDate'", TextView.class);
        target.afterDate = Utils.findRequiredViewAsType(source, R.id.comm_aftr_date_tv, "field 'afterDate'", TextView.class);
        target.beforeWt = Utils.findRequiredViewAsType(source, R.id.comm_wt_tv, "field 'beforeWt'", TextView.class);
        target.afterWt = Utils.findRequiredViewAsType(source, R.id.comm_after_wt_tv, "field 'afterWt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeforeAfterImageFilterScreenAdapter.Filter2ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared before the fields are nulled, so any repeat call to unbind
        // hits the check above and throws.
        this.target = null;

        target.imageView = null;
        target.beforeWeek = null;
        target.afterWeek = null;
        target.beforeDate = null;
        target.afterDate = null;
        target.beforeWt = null;
        target.afterWt = null;
    }
}
