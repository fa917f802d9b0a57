/*
 * Binds the fragment's recycler view and next button from the inflated root view into its fields,
 * and sets them back to null on unbind.
 */
package com.zenromex.CurvyCut.new_features.view.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class ChangeWorkoutPlanFragment_ViewBinding implements Unbinder {
  private ChangeWorkoutPlanFragment target;

  @UiThread
  public ChangeWorkoutPlanFragment_ViewBinding(ChangeWorkoutPlanFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // that message.
    target.choose_Program_RecyclerView = Utils.findRequiredViewAsType(source, R.id.choose_program_recyclerviewer, "field 'choose_Program_RecyclerView'", RecyclerView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeWorkoutPlanFragment target = this.target;
    // target is cleared right away, so a second unbind reaches this check and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choose_Program_RecyclerView = null;
    target.nextBtn = null;
  }
}
