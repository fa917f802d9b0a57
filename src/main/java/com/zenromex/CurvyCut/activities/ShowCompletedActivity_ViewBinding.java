/*
 * Connects ShowCompletedActivity's view fields and click handlers to its layout, and later
 * detaches them. The constructor looks up each view by id in the given root, assigns it to the
 * activity's field, and wraps each handler in a DebouncingOnClickListener. The four clickable
 * views are also kept here, so unbind can remove their listeners after nulling the activity's
 * fields.
 */
package com.zenromex.CurvyCut.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class ShowCompletedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ShowCompletedActivity target;

  private View rootView;

  private View cooldownView;

  private View workoutCompleteView;

  private View backView;

  public ShowCompletedActivity_ViewBinding(ShowCompletedActivity target) {
    // Searches from the window's decor view, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ShowCompletedActivity_ViewBinding(final ShowCompletedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // description names the field in that error.
    target.circuitName = Utils.findRequiredViewAsType(source, R.id.circuit_name, "field 'circuitName'", TextView.class);
    target.nextcircuit = Utils.findRequiredViewAsType(source, R.id.nextcircuit, "field 'nextcircuit'", TextView.class);
    target.next_ll = Utils.findRequiredViewAsType(source, R.id.next_ll, "field 'next_ll'", LinearLayout.class);
    target.cooldown_ll = Utils.findRequiredViewAsType(source, R.id.cooldown_ll, "field 'cooldown_ll'", LinearLayout.class);
    target.next_exercise_btn = Utils.findRequiredViewAsType(source, R.id.next_exercise_btn, "field 'next_exercise_btn'", Button.class);
    // root is both a field and a click target, so it is looked up once, then cast and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onNextBtnClick'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", RelativeLayout.class);
    rootView = view;
    // DebouncingOnClickListener drops a second click that arrives before it resets. A quick double
    // tap therefore cannot finish the activity or post the save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cooldown_exercise_btn, "field 'cooldown_exercise_btn' and method 'onCoolDownBtnClick'");
    target.cooldown_exercise_btn = Utils.castView(view, R.id.cooldown_exercise_btn, "field 'cooldown_exercise_btn'", Button.class);
    cooldownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoolDownBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.workout_complete, "field 'workout_complete' and method 'onWorkoutCompleteBtnClick'");
    target.workout_complete = Utils.castView(view, R.id.workout_complete, "field 'workout_complete'", Button.class);
    workoutCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWorkoutCompleteBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onBackBtnPressed'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnPressed();
      }
    });
  }

  @Override
  public void unbind() {
    ShowCompletedActivity target = this.target;
    // unbind is allowed once. A second call throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circuitName = null;
    target.nextcircuit = null;
    target.next_ll = null;
    target.cooldown_ll = null;
    target.next_exercise_btn = null;
    target.root = null;
    target.cooldown_exercise_btn = null;
    target.workout_complete = null;
    target.backBtn = null;

    // Clearing the listeners stops these views from holding the activity through the click
    // callbacks.
    rootView.setOnClickListener(null);
    rootView = null;
    cooldownView.setOnClickListener(null);
    cooldownView = null;
    workoutCompleteView.setOnClickListener(null);
    workoutCompleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
