/*
 * Fills SearchAdapter.SearchViewHolder's three view fields by id when constructed and sets them
 * back to null on unbind. findRequiredViewAsType fails, naming the field in its message, if a view
 * is missing or of another type.
 */
package com.zenromex.CurvyCut.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class SearchAdapter$SearchViewHolder_ViewBinding implements Unbinder {
    private SearchAdapter.SearchViewHolder target;

    @UiThread
    public SearchAdapter$SearchViewHolder_ViewBinding(SearchAdapter.SearchViewHolder target, View source) {
        this.target = target;

        target.imgNext = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'imgNext'", ImageView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        target.txtWorkout = Utils.findRequiredViewAsType(source, R.id.txt_workout, "field 'txtWorkout'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchAdapter.SearchViewHolder target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgNext = null;
        target.rootLayout = null;
        target.txtWorkout = null;
    }
}
