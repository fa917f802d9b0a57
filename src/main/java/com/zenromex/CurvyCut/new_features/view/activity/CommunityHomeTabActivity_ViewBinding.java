/*
 * Binds the views of a CommunityHomeTabActivity to its fields and clears them again. The
 * constructor looks up six LinearLayouts and four ImageViews by id under a root view and assigns
 * them straight to the activity's fields. unbind() later sets the same fields to null.
 */
package com.zenromex.CurvyCut.new_features.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class CommunityHomeTabActivity_ViewBinding implements Unbinder {
  private CommunityHomeTabActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public CommunityHomeTabActivity_ViewBinding(CommunityHomeTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once if its id is absent from the source view or holds a view of another
   * type. The quoted field name is what that error message reports.
   */
  public CommunityHomeTabActivity_ViewBinding(CommunityHomeTabActivity target, View source) {
    this.target = target;

    target.rl_home = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rl_home'", LinearLayout.class);
    target.rl_nutrition = Utils.findRequiredViewAsType(source, R.id.rl_nutrition, "field 'rl_nutrition'", LinearLayout.class);
    target.rl_progress_pic = Utils.findRequiredViewAsType(source, R.id.rl_progress_pic, "field 'rl_progress_pic'", LinearLayout.class);
    target.rl_community = Utils.findRequiredViewAsType(source, R.id.rl_community, "field 'rl_community'", LinearLayout.class);
    target.ll_lower = Utils.findRequiredViewAsType(source, R.id.ll_lower, "field 'll_lower'", LinearLayout.class);
    target.bottom_navigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottom_navigation'", LinearLayout.class);
    target.home_icon = Utils.findRequiredViewAsType(source, R.id.home_icon, "field 'home_icon'", ImageView.class);
    target.nut_icon = Utils.findRequiredViewAsType(source, R.id.nut_icon, "field 'nut_icon'", ImageView.class);
    target.cam_icon = Utils.findRequiredViewAsType(source, R.id.cam_icon, "field 'cam_icon'", ImageView.class);
    target.com_icon = Utils.findRequiredViewAsType(source, R.id.com_icon, "field 'com_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Clearing the saved target before nulling the fields makes the binding single-use: a second
    // unbind() finds null and throws.
    CommunityHomeTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_home = null;
    target.rl_nutrition = null;
    target.rl_progress_pic = null;
    target.rl_community = null;
    target.ll_lower = null;
    target.bottom_navigation = null;
    target.home_icon = null;
    target.nut_icon = null;
    target.cam_icon = null;
    target.com_icon = null;
  }
}
