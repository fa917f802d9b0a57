/*
 * Connects the fragment's view fields to the inflated layout and later releases them.
 * ButterKnife.bind(this, root) in the fragment creates this class by name with the fragment and
 * its root view; the constructor looks up each id in that view and assigns it to the matching
 * field. unbind clears the fragment reference first and then sets each of those fields back to
 * null.
 */
package com.zenromex.CurvyCut.new_features.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class OtherUserProfileFragment_ViewBinding implements Unbinder {
  private OtherUserProfileFragment target;

  /**
   * findRequiredViewAsType throws when an id is not found in source or the view has a different
   * type, and the quoted field name goes into that message. The layout must therefore contain all
   * fifteen ids with these types, or binding fails before onActivityCreated runs.
   */
  public OtherUserProfileFragment_ViewBinding(OtherUserProfileFragment target, View source) {
    this.target = target;

    target.userImage = Utils.findRequiredViewAsType(source, R.id.profile_Image, "field 'userImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'name'", TextView.class);
    target.longest_streak_tv = Utils.findRequiredViewAsType(source, R.id.longest_streak_tv, "field 'longest_streak_tv'", TextView.class);
    target.complete_streak_tv = Utils.findRequiredViewAsType(source, R.id.com_streak_tv, "field 'complete_streak_tv'", TextView.class);
    target.current_streak_tv = Utils.findRequiredViewAsType(source, R.id.current_streak_tv, "field 'current_streak_tv'", TextView.class);
    target.follower_lin = Utils.findRequiredViewAsType(source, R.id.profile_follower_lin, "field 'follower_lin'", LinearLayout.class);
    target.following_lin = Utils.findRequiredViewAsType(source, R.id.profile_following_lin, "field 'following_lin'", LinearLayout.class);
    target.post_lin = Utils.findRequiredViewAsType(source, R.id.profile_post_lin, "field 'post_lin'", LinearLayout.class);
    target.follower_tv = Utils.findRequiredViewAsType(source, R.id.follower_tv, "field 'follower_tv'", TextView.class);
    target.following_tv = Utils.findRequiredViewAsType(source, R.id.following_tv, "field 'following_tv'", TextView.class);
    target.post_tv = Utils.findRequiredViewAsType(source, R.id.post_tv, "field 'post_tv'", TextView.class);
    target.last_workout_tv = Utils.findRequiredViewAsType(source, R.id.last_week_date_tv, "field 'last_workout_tv'", TextView.class);
    target.infoLin = Utils.findRequiredViewAsType(source, R.id.history_lin_v, "field 'infoLin'", LinearLayout.class);
    target.privacyMsgRel = Utils.findRequiredViewAsType(source, R.id.privacy_msg_rel, "field 'privacyMsgRel'", RelativeLayout.class);
    target.follower_user_btn = Utils.findRequiredViewAsType(source, R.id.follower_user_btn, "field 'follower_user_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserProfileFragment target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields drops this object's hold on the fragment, and nulling the
    // fields lets the views be released while the fragment lives on.
    this.target = null;

    target.userImage = null;
    target.name = null;
    target.longest_streak_tv = null;
    target.complete_streak_tv = null;
    target.current_streak_tv = null;
    target.follower_lin = null;
    target.following_lin = null;
    target.post_lin = null;
    target.follower_tv = null;
    target.following_tv = null;
    target.post_tv = null;
    target.last_workout_tv = null;
    target.infoLin = null;
    target.privacyMsgRel = null;
    target.follower_user_btn = null;
  }
}
