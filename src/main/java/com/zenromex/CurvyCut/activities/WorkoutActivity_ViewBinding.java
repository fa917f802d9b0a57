/*
 * Looks up the workout screen's views under a root view, stores them in WorkoutActivity's fields,
 * and keeps its own references to the clickable views. Five of the clickable views are also stored
 * as activity fields, cast to ImageView or ScrollView. backBtn, skip_circuit and iv_dumbbell_image
 * are kept only here. unbind nulls the ten activity fields and then detaches all eight listeners;
 * calling it twice throws.
 */
package com.zenromex.CurvyCut.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.customviews.CustomViewPager;

/**
 * Binds the workout screen's views and routes all eight clickable views to one handler,
 * onViewClicked, which tells them apart by the view passed in.
 */
public class WorkoutActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private WorkoutActivity target;

  /**
   * These view references exist so that unbind can remove listeners. Three of the views have no
   * activity field to reach them through.
   */
  private View favButtonView;

  private View nonfavButtonView;

  private View bottomViewView;

  private View bottomIconView;

  private View btnOverviewView;

  private View backBtnView;

  private View skipCircuitView;

  private View ivDumbbellImageView;

  public WorkoutActivity_ViewBinding(WorkoutActivity target) {
    // Uses the decor view, so this constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public WorkoutActivity_ViewBinding(final WorkoutActivity target, View source) {
    this.target = target;

    View view;
    target.headerTextExName = Utils.findRequiredViewAsType(source, R.id.headerText_ex_name, "field 'headerTextExName'", TextView.class);
    // The lookup and the cast are separate steps because the same view becomes both an activity
    // field and a click source. The message string names both uses for error reports.
    view = Utils.findRequiredView(source, R.id.fav_button, "field 'fav_button' and method 'onViewClicked'");
    target.fav_button = Utils.castView(view, R.id.fav_button, "field 'fav_button'", ImageView.class);
    favButtonView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat taps, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, which is what lets one handler tell the eight sources
        // apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nonfav_button, "field 'nonfav_button' and method 'onViewClicked'");
    target.nonfav_button = Utils.castView(view, R.id.nonfav_button, "field 'nonfav_button'", ImageView.class);
    nonfavButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout's video_pager must be a CustomViewPager; any other class makes the cast fail.
    target.videoPager = Utils.findRequiredViewAsType(source, R.id.video_pager, "field 'videoPager'", CustomViewPager.class);
    target.tipsText = Utils.findRequiredViewAsType(source, R.id.tipsText, "field 'tipsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView' and method 'onViewClicked'");
    // The ScrollView is clickable as well as being stored.
    target.bottomView = Utils.castView(view, R.id.bottomView, "field 'bottomView'", ScrollView.class);
    bottomViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityStartWorkout = Utils.findRequiredViewAsType(source, R.id.activity_start_workout, "field 'activityStartWorkout'", LinearLayout.class);
    target.topbarLayout = Utils.findRequiredViewAsType(source, R.id.topbarLayout, "field 'topbarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bottomIcon, "field 'bottomIcon' and method 'onViewClicked'");
    target.bottomIcon = Utils.castView(view, R.id.bottomIcon, "field 'bottomIcon'", ImageView.class);
    bottomIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_overview, "field 'btn_overview' and method 'onViewClicked'");
    target.btn_overview = Utils.castView(view, R.id.btn_overview, "field 'btn_overview'", ImageView.class);
    btnOverviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for clicks only; with no field to fill, no cast is needed.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_circuit, "method 'onViewClicked'");
    skipCircuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dumbbell_image, "method 'onViewClicked'");
    ivDumbbellImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WorkoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners; neither step reads the other.
    target.headerTextExName = null;
    target.fav_button = null;
    target.nonfav_button = null;
    target.videoPager = null;
    target.tipsText = null;
    target.bottomView = null;
    target.activityStartWorkout = null;
    target.topbarLayout = null;
    target.bottomIcon = null;
    target.btn_overview = null;

    // Clearing each listener drops the anonymous class's hold on the activity. Each view reference
    // is then nulled.
    favButtonView.setOnClickListener(null);
    favButtonView = null;
    nonfavButtonView.setOnClickListener(null);
    nonfavButtonView = null;
    bottomViewView.setOnClickListener(null);
    bottomViewView = null;
    bottomIconView.setOnClickListener(null);
    bottomIconView = null;
    btnOverviewView.setOnClickListener(null);
    btnOverviewView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    skipCircuitView.setOnClickListener(null);
    skipCircuitView = null;
    ivDumbbellImageView.setOnClickListener(null);
    // Last listener removed; after this the binding holds no views or target.
    ivDumbbellImageView = null;
  }
}
