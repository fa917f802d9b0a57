/*
 * Connects VideoViewActivity's annotated view fields and its back-button handler to views in the
 * activity's layout, and undoes that wiring in unbind. The one-argument constructor searches the
 * window's decor view; the two-argument one looks up each id and throws if a view is missing or
 * has the wrong type. unbind may run only once: it clears the target first, so a second call
 * throws IllegalStateException.
 */
package com.zenromex.CurvyCut.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.zenromex.CurvyCut.R;

public class VideoViewActivity_ViewBinding implements Unbinder {
  private VideoViewActivity target;

  private View backBtnView;

  public VideoViewActivity_ViewBinding(VideoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoViewActivity_ViewBinding(final VideoViewActivity target, View source) {
    this.target = target;

    target.videoview_overview = Utils.findRequiredViewAsType(source, R.id.videoview_overview, "field 'videoview_overview'", SimpleExoPlayerView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    target.fullscreen_mode_btn = Utils.findRequiredViewAsType(source, R.id.fullscreen_mode_btn, "field 'fullscreen_mode_btn'", ImageView.class);
    target.volumeicon = Utils.findRequiredViewAsType(source, R.id.volume_icon, "field 'volumeicon'", ImageView.class);
    target.muteIcon = Utils.findRequiredViewAsType(source, R.id.mute_icon, "field 'muteIcon'", ImageView.class);
    target.video_areas = Utils.findRequiredViewAsType(source, R.id.video_areas, "field 'video_areas'", RelativeLayout.class);
    target.topbarLayout = Utils.findRequiredViewAsType(source, R.id.topbarLayout, "field 'topbarLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onBackClick'");
    backBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoview_overview = null;
    target.root_layout = null;
    target.headerText = null;
    target.fullscreen_mode_btn = null;
    target.volumeicon = null;
    target.muteIcon = null;
    target.video_areas = null;
    target.topbarLayout = null;

    // Removing the listener drops the click handler, which holds the target activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
