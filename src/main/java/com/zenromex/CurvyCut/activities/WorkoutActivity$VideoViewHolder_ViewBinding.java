/*
 * Assigns every view field of WorkoutActivity.VideoViewHolder from an item view by id, and nulls
 * them all again in unbind. Unlike the two activity bindings, it has only the constructor that
 * takes a source view and sets no click listeners. Each lookup goes through
 * findRequiredViewAsType, so a missing id or a view of the wrong class throws during construction.
 * The quoted field name appears only in that exception's message. Many controls come in pairs, a
 * plain one and a video_ prefixed one, each bound to its own id.
 */
package com.zenromex.CurvyCut.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.customviews.WorkoutCircleProgressBar;

public class WorkoutActivity$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are written. It is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private WorkoutActivity.VideoViewHolder target;

  /**
   * source must be the holder's item view, or a parent of it, that contains every id below. The
   * caller supplies it, because a holder has no window to fall back on.
   */
  public WorkoutActivity$VideoViewHolder_ViewBinding(WorkoutActivity.VideoViewHolder target,
      View source) {
    this.target = target;

    // The field name and the id are spelled the same here. The field stays the ExoPlayer view
    // type, and the layout must declare that class or a subclass.
    target.simplaExoPlayerview = Utils.findRequiredViewAsType(source, R.id.simplaExoPlayerview, "field 'simplaExoPlayerview'", SimpleExoPlayerView.class);
    // The field name differs from the id progress_bar, so renaming either one means editing this
    // line.
    target.videoLoading = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'videoLoading'", ProgressBar.class);
    // rootLayout comes from splash_video_view_layout; again the field name and the id differ.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.splash_video_view_layout, "field 'rootLayout'", RelativeLayout.class);
    target.progressBarRegion = Utils.findRequiredViewAsType(source, R.id.progress_bar_region, "field 'progressBarRegion'", RelativeLayout.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'playIcon'", ImageView.class);
    target.mute_icon = Utils.findRequiredViewAsType(source, R.id.mute_icon, "field 'mute_icon'", ImageView.class);
    target.volume_icon = Utils.findRequiredViewAsType(source, R.id.volume_icon, "field 'volume_icon'", ImageView.class);
    // The l_ prefixed icons have ids of their own, separate from mute_icon and volume_icon above.
    target.l_mute_icon = Utils.findRequiredViewAsType(source, R.id.l_mute_icon, "field 'l_mute_icon'", ImageView.class);
    target.l_volume_icon = Utils.findRequiredViewAsType(source, R.id.l_volume_icon, "field 'l_volume_icon'", ImageView.class);
    target.backwardIcon = Utils.findRequiredViewAsType(source, R.id.backward_icon, "field 'backwardIcon'", ImageView.class);
    target.forwardIcon = Utils.findRequiredViewAsType(source, R.id.forward_icon, "field 'forwardIcon'", ImageView.class);
    // Timer reps text and its video_ counterpart are two distinct views with separate ids.
    target.tvTimerReps = Utils.findRequiredViewAsType(source, R.id.tv_timer_reps, "field 'tvTimerReps'", TextView.class);
    target.video_tvTimerReps = Utils.findRequiredViewAsType(source, R.id.video_tv_timer_reps, "field 'video_tvTimerReps'", TextView.class);
    // tvTimer is bound to tv_timer_ex, not to an id named tv_timer.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer_ex, "field 'tvTimer'", TextView.class);
    target.video_tv_timer_ex = Utils.findRequiredViewAsType(source, R.id.video_tv_timer_ex, "field 'video_tv_timer_ex'", TextView.class);
    // Both progress views must be WorkoutCircleProgressBar in the layout. Another class makes the
    // cast fail, and ButterKnife reports that as an IllegalStateException.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", WorkoutCircleProgressBar.class);
    target.video_progressBar = Utils.findRequiredViewAsType(source, R.id.video_progressBar, "field 'video_progressBar'", WorkoutCircleProgressBar.class);
    // tvSets reads tv_exercise_sets; the video_ twin follows the same naming.
    target.tvSets = Utils.findRequiredViewAsType(source, R.id.tv_exercise_sets, "field 'tvSets'", TextView.class);
    target.video_tvSets = Utils.findRequiredViewAsType(source, R.id.video_tv_exercise_sets, "field 'video_tvSets'", TextView.class);
    target.tv_total_sets = Utils.findRequiredViewAsType(source, R.id.tv_total_sets, "field 'tv_total_sets'", TextView.class);
    target.video_tv_total_sets = Utils.findRequiredViewAsType(source, R.id.video_tv_total_sets, "field 'video_tv_total_sets'", TextView.class);
    target.sets = Utils.findRequiredViewAsType(source, R.id.sets, "field 'sets'", TextView.class);
    target.video_sets = Utils.findRequiredViewAsType(source, R.id.video_sets, "field 'video_sets'", TextView.class);
    target.repsLayout = Utils.findRequiredViewAsType(source, R.id.repsLayout, "field 'repsLayout'", LinearLayout.class);
    target.video_repsLayout = Utils.findRequiredViewAsType(source, R.id.video_repsLayout, "field 'video_repsLayout'", LinearLayout.class);
    target.text_tip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'text_tip'", TextView.class);
    target.gap_timer_ll = Utils.findRequiredViewAsType(source, R.id.gap_timer_ll, "field 'gap_timer_ll'", LinearLayout.class);
    // gat_time_tv matches its id exactly; the spelling must stay the same in both places.
    target.gat_time_tv = Utils.findRequiredViewAsType(source, R.id.gat_time_tv, "field 'gat_time_tv'", TextView.class);
    target.equip_icon = Utils.findRequiredViewAsType(source, R.id.equip_icon, "field 'equip_icon'", ImageView.class);
    target.upnext_tv = Utils.findRequiredViewAsType(source, R.id.upnext_tv, "field 'upnext_tv'", TextView.class);
    target.fullscreen_btn = Utils.findRequiredViewAsType(source, R.id.fullscreen_btn, "field 'fullscreen_btn'", ImageView.class);
    target.exit_fullscreen = Utils.findRequiredViewAsType(source, R.id.exit_fullscreen, "field 'exit_fullscreen'", ImageView.class);
    target.play_iv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'play_iv'", ImageView.class);
    target.video_area = Utils.findRequiredViewAsType(source, R.id.video_area, "field 'video_area'", RelativeLayout.class);
    target.top_ll = Utils.findRequiredViewAsType(source, R.id.top_ll, "field 'top_ll'", LinearLayout.class);
    target.video_top_ll = Utils.findRequiredViewAsType(source, R.id.video_top_ll, "field 'video_top_ll'", LinearLayout.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
    target.root_ll = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'root_ll'", LinearLayout.class);
    target.eq_rl = Utils.findRequiredViewAsType(source, R.id.eq_rl, "field 'eq_rl'", RelativeLayout.class);
    target.close_btn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'close_btn'", ImageView.class);
    target.eq_text = Utils.findRequiredViewAsType(source, R.id.eq_text, "field 'eq_text'", TextView.class);
    target.alternate_ll = Utils.findRequiredViewAsType(source, R.id.alternate_ll, "field 'alternate_ll'", LinearLayout.class);
    // Main and alternate workout containers are bound separately.
    target.rl_main_workout = Utils.findRequiredViewAsType(source, R.id.rl_main_workout, "field 'rl_main_workout'", RelativeLayout.class);
    target.rl_alt_workout = Utils.findRequiredViewAsType(source, R.id.rl_alt_workout, "field 'rl_alt_workout'", RelativeLayout.class);
    // Landscape and portrait media containers are both bound, so each layout variant must contain
    // both ids.
    target.media_land = Utils.findRequiredViewAsType(source, R.id.media_land, "field 'media_land'", RelativeLayout.class);
    target.media_por = Utils.findRequiredViewAsType(source, R.id.media_por, "field 'media_por'", RelativeLayout.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.cross = Utils.findRequiredViewAsType(source, R.id.cross, "field 'cross'", ImageView.class);
    target.t_play_icon = Utils.findRequiredViewAsType(source, R.id.t_play_icon, "field 't_play_icon'", ImageView.class);
    target.video_t_play_icon = Utils.findRequiredViewAsType(source, R.id.video_t_play_icon, "field 'video_t_play_icon'", ImageView.class);
    // Last lookup; every field above is assigned by the time the constructor returns.
    target.textView_ex_label1 = Utils.findRequiredViewAsType(source, R.id.textView_ex_label1, "field 'textView_ex_label1'", TextView.class);
  }

  @Override
  public void unbind() {
    // Local copy so that the fields can still be cleared after this.target is set to null.
    WorkoutActivity.VideoViewHolder target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its view references. The order mirrors the
    // constructor, so adding a field means editing both lists.
    target.simplaExoPlayerview = null;
    target.videoLoading = null;
    target.rootLayout = null;
    target.progressBarRegion = null;
    target.playIcon = null;
    target.mute_icon = null;
    target.volume_icon = null;
    target.l_mute_icon = null;
    target.l_volume_icon = null;
    target.backwardIcon = null;
    target.forwardIcon = null;
    target.tvTimerReps = null;
    target.video_tvTimerReps = null;
    target.tvTimer = null;
    target.video_tv_timer_ex = null;
    target.progressBar = null;
    target.video_progressBar = null;
    target.tvSets = null;
    target.video_tvSets = null;
    target.tv_total_sets = null;
    target.video_tv_total_sets = null;
    target.sets = null;
    target.video_sets = null;
    target.repsLayout = null;
    target.video_repsLayout = null;
    target.text_tip = null;
    target.gap_timer_ll = null;
    target.gat_time_tv = null;
    target.equip_icon = null;
    target.upnext_tv = null;
    target.fullscreen_btn = null;
    target.exit_fullscreen = null;
    target.play_iv = null;
    target.video_area = null;
    target.top_ll = null;
    target.video_top_ll = null;
    target.bottom_ll = null;
    target.root_ll = null;
    target.eq_rl = null;
    target.close_btn = null;
    target.eq_text = null;
    target.alternate_ll = null;
    target.rl_main_workout = null;
    target.rl_alt_workout = null;
    target.media_land = null;
    target.media_por = null;
    target.desc = null;
    target.cross = null;
    target.t_play_icon = null;
    target.video_t_play_icon = null;
    // Last field cleared; nothing here detaches listeners, since this binding set none.
    target.textView_ex_label1 = null;
  }
}
