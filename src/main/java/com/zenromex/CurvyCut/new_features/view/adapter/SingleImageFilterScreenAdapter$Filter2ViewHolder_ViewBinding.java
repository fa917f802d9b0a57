/*
 * Binds the seven views of a Filter2ViewHolder from an inflated page, and later releases them, in
 * the form ButterKnife uses for @BindView fields. The constructor looks up each id in the source
 * view and assigns it to the matching holder field. It fails if a view is missing or has the wrong
 * type. unbind() sets those fields to null and may be called only once per binding.
 */
package com.zenromex.CurvyCut.new_features.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class SingleImageFilterScreenAdapter$Filter2ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind() sets it to null, which marks the binding as released.
     */
    private SingleImageFilterScreenAdapter.Filter2ViewHolder target;

    public SingleImageFilterScreenAdapter$Filter2ViewHolder_ViewBinding(SingleImageFilterScreenAdapter.Filter2ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or of another type. The quoted string
        // names the field in that error.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.single_imagev, "field 'imageView'", ImageView.class);
        target.beforeWeek = Utils.findRequiredViewAsType(source, R.id.before_txt, "field 'beforeWeek'", TextView.class);
        target.afterWeek = Utils.findRequiredViewAsType(source, R.id.aftr_txt, "field 'afterWeek'", TextView.class);
        target.beforeDate = Utils.findRequiredViewAsType(source, R.id.comm_date_tv, "field 'beforeDate'", TextView.class);
        target.afterDate = Utils.findRequiredViewAsType(source, R.id.comm_aftr_date_tv, "field 'afterDate'", TextView.class);
        target.beforeWt = Utils.findRequiredViewAsType(source, R.id.comm_wt_tv, "field 'beforeWt'", TextView.class);
        target.afterWt = Utils.findRequiredViewAsType(source, R.id.comm_after_wt_tv, "field 'afterWt'", TextView.class);
    }

    @Override
    public void unbind() {
        // Takes a local copy so the fields can still be cleared after this.target is set to null.
        SingleImageFilterScreenAdapter.Filter2ViewHolder target = this.target;
        // A second unbind() throws IllegalStateException rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
