/*
 * Connects WorkoutHistory to its layout through ButterKnife. It fills the recycler view and
 * empty-state fields and routes the toolbar add button to onAddClick and the back button to
 * onBackclick, using debouncing click listeners. unbind reverses all of this.
 */
package com.zenromex.CurvyCut.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class WorkoutHistory_ViewBinding implements Unbinder {
  private WorkoutHistory target;

  private View view2131297682;

  private View view2131296347;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public WorkoutHistory_ViewBinding(WorkoutHistory target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkoutHistory_ViewBinding(final WorkoutHistory target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type fails here, and the message names the
    // field.
    target.history_recycler_view = Utils.findRequiredViewAsType(source, R.id.history_recycler_view, "field 'history_recycler_view'", RecyclerView.class);
    target.no_past_rl = Utils.findRequiredViewAsType(source, R.id.no_past_rl, "field 'no_past_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_add_btn, "method 'onAddClick'");
    view2131297682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn_history, "method 'onBackclick'");
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WorkoutHistory target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.history_recycler_view = null;
    target.no_past_rl = null;

    view2131297682.setOnClickListener(null);
    view2131297682 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
  }
}
