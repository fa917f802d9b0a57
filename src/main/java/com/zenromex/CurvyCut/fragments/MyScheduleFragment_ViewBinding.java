/*
 * Connects MyScheduleFragment's view fields and click handlers to views under a source view, and
 * reverses this in unbind. The constructor looks up each required id and casts it to the field's
 * type. For clickable views it also installs a debouncing listener that calls back into the
 * fragment. unbind nulls every field and removes each listener.
 */
package com.zenromex.CurvyCut.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

/**
 * Binds MyScheduleFragment's views; hint_text_ll, text and goal_text open the goal picker
 * (onhintTextClicked), circle_ll opens it too (onCicleViewClicked), and a tap on rl_bottom_goal_main
 * closes it (onOtsideDiaologClk).
 */
public class MyScheduleFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private MyScheduleFragment target;

  /**
   * The five views that carry listeners, kept only so unbind can detach them.
   */
  private View circleLlView;

  private View hintTextLlView;

  private View textView;

  private View rlBottomGoalMainView;

  private View goalTextView;

  public MyScheduleFragment_ViewBinding(final MyScheduleFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its description string if the id is absent or of the wrong type, so
    // the layout must contain every id bound here.
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.home_background = Utils.findRequiredViewAsType(source, R.id.home_background, "field 'home_background'", LinearLayout.class);
    target.schedulePager = Utils.findRequiredViewAsType(source, R.id.schedulePager, "field 'schedulePager'", ViewPager.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.my_schedule_layout, "field 'mRootLayout'", RelativeLayout.class);
    // One lookup serves both the field and its click listener.
    view = Utils.findRequiredView(source, R.id.circle_ll, "field 'circle_ll' and method 'onCicleViewClicked'");
    target.circle_ll = Utils.castView(view, R.id.circle_ll, "field 'circle_ll'", LinearLayout.class);
    circleLlView = view;
    // A click that arrives before the previous click's re-enable has run is dropped, so rapid taps
    // reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCicleViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.hint_text_ll, "field 'hint_text_ll' and method 'onhintTextClicked'");
    target.hint_text_ll = Utils.castView(view, R.id.hint_text_ll, "field 'hint_text_ll'", LinearLayout.class);
    hintTextLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onhintTextClicked();
      }
    });
    // The goal_text field holds the view with id text, not the view with id goal_text, which is
    // bound further down for its click only.
    view = Utils.findRequiredView(source, R.id.text, "field 'goal_text' and method 'onhintTextClicked'");
    target.goal_text = Utils.castView(view, R.id.text, "field 'goal_text'", TextView.class);
    textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onhintTextClicked();
      }
    });
    // Tapping the bottom-goal container itself runs the close handler.
    view = Utils.findRequiredView(source, R.id.rl_bottom_goal_main, "field 'mRlBottomGoal' and method 'onOtsideDiaologClk'");
    target.mRlBottomGoal = Utils.castView(view, R.id.rl_bottom_goal_main, "field 'mRlBottomGoal'", RelativeLayout.class);
    rlBottomGoalMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtsideDiaologClk();
      }
    });
    // The seven text fields get no listeners, so unbind only nulls them.
    target.text_one = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'text_one'", TextView.class);
    target.text_two = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'text_two'", TextView.class);
    target.text_three = Utils.findRequiredViewAsType(source, R.id.text_three, "field 'text_three'", TextView.class);
    target.text_four = Utils.findRequiredViewAsType(source, R.id.text_four, "field 'text_four'", TextView.class);
    target.text_five = Utils.findRequiredViewAsType(source, R.id.text_five, "field 'text_five'", TextView.class);
    target.text_six = Utils.findRequiredViewAsType(source, R.id.text_six, "field 'text_six'", TextView.class);
    target.text_seven = Utils.findRequiredViewAsType(source, R.id.text_seven, "field 'text_seven'", TextView.class);
    // A method-only binding: no field receives this view, but goalTextView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.goal_text, "method 'onhintTextClicked'");
    goalTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onhintTextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyScheduleFragment target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on views of the destroyed layout.
    target.ll_top = null;
    target.home_background = null;
    target.schedulePager = null;
    target.mRootLayout = null;
    target.circle_ll = null;
    target.hint_text_ll = null;
    target.goal_text = null;
    target.mRlBottomGoal = null;
    target.text_one = null;
    target.text_two = null;
    target.text_three = null;
    target.text_four = null;
    target.text_five = null;
    target.text_six = null;
    target.text_seven = null;

    // Each listener captures target, so removing it stops the views from keeping the fragment
    // reachable.
    circleLlView.setOnClickListener(null);
    circleLlView = null;
    hintTextLlView.setOnClickListener(null);
    hintTextLlView = null;
    textView.setOnClickListener(null);
    textView = null;
    rlBottomGoalMainView.setOnClickListener(null);
    rlBottomGoalMainView = null;
    goalTextView.setOnClickListener(null);
    goalTextView = null;
  }
}
