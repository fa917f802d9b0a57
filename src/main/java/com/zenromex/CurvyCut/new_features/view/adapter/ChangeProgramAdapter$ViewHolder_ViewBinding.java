/*
 * Binds the four ChangeProgramAdapter.ViewHolder fields to views in a program row through
 * ButterKnife and releases them on unbind, which may run once.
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

public class ChangeProgramAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChangeProgramAdapter.ViewHolder target;

    @UiThread
    public ChangeProgramAdapter$ViewHolder_ViewBinding(ChangeProgramAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws if view_program lacks the id or holds a view of another
        // type.
        target.programName = Utils.findRequiredViewAsType(source, R.id.workout_name_tv, "field 'programName'", TextView.class);
        target.imageView1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'imageView1'", ImageView.class);
        target.chooose_program_image = Utils.findRequiredViewAsType(source, R.id.chooose_program_image, "field 'chooose_program_image'", ImageView.class);
        target.choose_program_description = Utils.findRequiredViewAsType(source, R.id.choose_program_description, "field 'choose_program_description'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeProgramAdapter.ViewHolder target = this.target;
        // Repeat unbind calls fail here because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.programName = null;
        target.imageView1 = null;
        target.chooose_program_image = null;
        target.choose_program_description = null;
    }
}
