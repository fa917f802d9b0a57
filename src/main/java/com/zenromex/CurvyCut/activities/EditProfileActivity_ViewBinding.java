/*
 * Looks up each view that EditProfileActivity declares by its resource id under a root view and
 * stores it in the activity's matching field; unbind later clears all of those fields. The
 * one-argument constructor uses the activity's window as the root, while the two-argument one
 * accepts any view. Both must run after the activity's layout is set, or the lookups fail. The
 * binding holds the activity only until unbind, which may run once.
 */
package com.zenromex.CurvyCut.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

/**
 * Binds EditProfileActivity's 25 views by id; a missing or wrong-typed view throws at bind time.
 */
public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private EditProfileActivity target;

  /**
   * The decor view is the root of the whole window, so every view of the content layout can be
   * found from it.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup puts the quoted field name in its error message, so a failure points at the field
   * whose view is absent or of the wrong type.
   */
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    // Header views: the back button and the user's photo, both bound as ImageViews.
    target.buttonToolbarBack = Utils.findRequiredViewAsType(source, R.id.button_toolbar_back, "field 'buttonToolbarBack'", ImageView.class);
    target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageView_user, "field 'imageViewUser'", ImageView.class);
    // Name and email are EditTexts edited in place. The gender, measurement and date-of-birth
    // values that follow are plain TextViews.
    target.editTextEditName = Utils.findRequiredViewAsType(source, R.id.editText_edit_name, "field 'editTextEditName'", EditText.class);
    target.editTextEditEmail = Utils.findRequiredViewAsType(source, R.id.editText_edit_email, "field 'editTextEditEmail'", EditText.class);
    target.gender_textview = Utils.findRequiredViewAsType(source, R.id.gender_textview, "field 'gender_textview'", TextView.class);
    target.textViewEditHeight = Utils.findRequiredViewAsType(source, R.id.textView_edit_height, "field 'textViewEditHeight'", TextView.class);
    target.textViewEditStartingWeight = Utils.findRequiredViewAsType(source, R.id.textView_edit_starting_weight, "field 'textViewEditStartingWeight'", TextView.class);
    target.textViewEditCurrentWeight = Utils.findRequiredViewAsType(source, R.id.textView_edit_current_weight, "field 'textViewEditCurrentWeight'", TextView.class);
    target.textViewEditGoalWeight = Utils.findRequiredViewAsType(source, R.id.textView_edit_goal_weight, "field 'textViewEditGoalWeight'", TextView.class);
    target.textViewEditDob = Utils.findRequiredViewAsType(source, R.id.textView_edit_dob, "field 'textViewEditDob'", TextView.class);
    target.textViewSaveProfile = Utils.findRequiredViewAsType(source, R.id.textView_save_profile, "field 'textViewSaveProfile'", TextView.class);
    // The rl_edit_ rows are RelativeLayouts. The binding attaches no click listeners to them or to
    // any other view, so any tap behaviour is set by the activity.
    target.rlEditHeight = Utils.findRequiredViewAsType(source, R.id.rl_edit_height, "field 'rlEditHeight'", RelativeLayout.class);
    target.rlEditStartingWeight = Utils.findRequiredViewAsType(source, R.id.rl_edit_starting_weight, "field 'rlEditStartingWeight'", RelativeLayout.class);
    target.rlEditCurrentWeight = Utils.findRequiredViewAsType(source, R.id.rl_edit_current_weight, "field 'rlEditCurrentWeight'", RelativeLayout.class);
    target.rlEditGoalWeight = Utils.findRequiredViewAsType(source, R.id.rl_edit_goal_weight, "field 'rlEditGoalWeight'", RelativeLayout.class);
    target.rlEditDob = Utils.findRequiredViewAsType(source, R.id.rl_edit_dob, "field 'rlEditDob'", RelativeLayout.class);
    // Like every view here, these are only assigned; their visibility and content are left to the
    // activity.
    target.textViewSelectWeight = Utils.findRequiredViewAsType(source, R.id.textView_select_weight, "field 'textViewSelectWeight'", TextView.class);
    target.textViewSelectHeight = Utils.findRequiredViewAsType(source, R.id.textView_select_height, "field 'textViewSelectHeight'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rlBottomWeight = Utils.findRequiredViewAsType(source, R.id.rl_bottom_weight, "field 'rlBottomWeight'", RelativeLayout.class);
    target.rlBottomHeight = Utils.findRequiredViewAsType(source, R.id.rl_bottom_height, "field 'rlBottomHeight'", RelativeLayout.class);
    target.salutation_text = Utils.findRequiredViewAsType(source, R.id.salutation_text, "field 'salutation_text'", TextView.class);
    target.rlProfileImage = Utils.findRequiredViewAsType(source, R.id.rl_profile_image, "field 'rlProfileImage'", RelativeLayout.class);
    // ll_topHeight and ll_topWeight are LinearLayouts, unlike the RelativeLayout rows above.
    // Changing their type in the layout makes this cast throw at bind time.
    target.llTopHeight = Utils.findRequiredViewAsType(source, R.id.ll_topHeight, "field 'llTopHeight'", LinearLayout.class);
    target.llTopWeight = Utils.findRequiredViewAsType(source, R.id.ll_topWeight, "field 'llTopWeight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second unbind throws instead of succeeding silently, which exposes a double release in
    // lifecycle code.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches every later call.
    this.target = null;

    // Nulling each field drops the activity's references to its views, so code that runs after
    // unbind must not touch them.
    target.buttonToolbarBack = null;
    target.imageViewUser = null;
    target.editTextEditName = null;
    target.editTextEditEmail = null;
    target.gender_textview = null;
    target.textViewEditHeight = null;
    target.textViewEditStartingWeight = null;
    target.textViewEditCurrentWeight = null;
    target.textViewEditGoalWeight = null;
    target.textViewEditDob = null;
    target.textViewSaveProfile = null;
    target.rlEditHeight = null;
    target.rlEditStartingWeight = null;
    target.rlEditCurrentWeight = null;
    target.rlEditGoalWeight = null;
    target.rlEditDob = null;
    target.textViewSelectWeight = null;
    target.textViewSelectHeight = null;
    target.scrollView = null;
    target.rlBottomWeight = null;
    target.rlBottomHeight = null;
    target.salutation_text = null;
    target.rlProfileImage = null;
    target.llTopHeight = null;
    target.llTopWeight = null;
  }
}
