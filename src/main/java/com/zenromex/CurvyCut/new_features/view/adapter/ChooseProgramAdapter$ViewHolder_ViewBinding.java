/*
 * Connects a ChooseProgramAdapter.ViewHolder to the views of its row layout. The constructor looks
 * up five views by id in the source view and stores them in the holder's fields, and unbind later
 * clears those fields. Each lookup is required and typed, so a missing id or a view of the wrong
 * class fails while the holder is being built. unbind may run once only.
 */
package com.zenromex.CurvyCut.new_features.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class ChooseProgramAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; it is set back to null by unbind, which marks the bindings as
   * cleared.
   */
  private ChooseProgramAdapter.ViewHolder target;

  public ChooseProgramAdapter$ViewHolder_ViewBinding(ChooseProgramAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.programName = Utils.findRequiredViewAsType(source, R.id.workout_name_tv, "field 'programName'", TextView.class);
    target.programDescription = Utils.findRequiredViewAsType(source, R.id.choose_program_description, "field 'programDescription'", TextView.class);
    target.selectedProgramImage = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'selectedProgramImage'", ImageView.class);
    target.relImage = Utils.findRequiredViewAsType(source, R.id.img_rel, "field 'relImage'", RelativeLayout.class);
    target.chooose_program_image = Utils.findRequiredViewAsType(source, R.id.chooose_program_image, "field 'chooose_program_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseProgramAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a second unbind call fails at the check above
    // instead of clearing things twice.
    this.target = null;

    target.programName = null;
    target.programDescription = null;
    target.selectedProgramImage = null;
    target.relImage = null;
    target.chooose_program_image = null;
  }
}
