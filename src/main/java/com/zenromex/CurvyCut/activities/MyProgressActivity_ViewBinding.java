package com.zenromex.CurvyCut.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.zenromex.CurvyCut.R;

public class MyProgressActivity_ViewBinding implements Unbinder {
  private MyProgressActivity target;

  private View view7f090687;

  private View view7f0904eb;

  public MyProgressActivity_ViewBinding(MyProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyProgressActivity_ViewBinding(final MyProgressActivity target, View source) {
    this.target = target;

    View view;
    target.completed_workout = Utils.findRequiredViewAsType(source, R.id.text_completed, "field 'completed_workout'", TextView.class);
    target.streak_value = Utils.findRequiredViewAsType(source, R.id.my_progress_header_streak, "field 'streak_value'", TextView.class);
    target.progressCalender = Utils.findRequiredViewAsType(source, R.id.progress_calender, "field 'progressCalender'", CompactCalendarView.class);
    target.monthLabel = Utils.findRequiredViewAsType(source, R.id.calender_month_label_text, "field 'monthLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.workout_history_rl, "method 'onWorkoutIstory'");
    view7f090687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWorkoutIstory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_button, "method 'onShareClick'");
    view7f0904eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completed_workout = null;
    target.streak_value = null;
    target.progressCalender = null;
    target.monthLabel = null;

    view7f090687.setOnClickListener(null);
    view7f090687 = null;
    view7f0904eb.setOnClickListener(null);
    view7f0904eb = null;
  }
}
