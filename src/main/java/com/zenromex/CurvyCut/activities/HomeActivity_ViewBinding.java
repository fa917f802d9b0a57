/*
 * Finds HomeActivity's header, day bar, search and bottom navigation views under a root view,
 * stores them in the activity's fields, and attaches click listeners that call back into the
 * activity. Each clickable view is also kept in a field of this class, so unbind can remove its
 * listener; card_view is kept only there, because the activity has no field for it. Listeners pass
 * the tapped view to onViewClicked, so the activity tells the sources apart by id. unbind clears
 * the activity fields first, then the listeners, and may be called once.
 */
package com.zenromex.CurvyCut.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

/**
 * Binds HomeActivity's header, day bar and bottom bar views; every click goes to onViewClicked
 * except share_button, which goes to shareButtonClk.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null after that, which makes a second unbind throw.
   */
  private HomeActivity target;

  /**
   * Each View field from here down keeps one clickable view so unbind can detach its listener.
   * There are fourteen, matching the fourteen click bindings in the constructor one for one.
   */
  private View saveEditPicIvView;

  private View headerHamburgView;

  private View headerBackView;

  private View headerGlobeView;

  private View infoIconView;

  private View logoutIvView;

  private View imgProgressView;

  private View followerUserBtnView;

  private View rlNutritionView;

  private View rlProgressPicView;

  private View rlCommunityView;

  private View rlHomeView;

  private View shareButtonView;

  /**
   * The only reference to card_view in the binding, since the activity has no field for it.
   */
  private View cardViewView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused for every clickable view. Each is first found as a plain View so the listener can be
    // attached, then cast for the activity field.
    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view is not an
    // ImageView. The quoted text names the field and the method in either message.
    view = Utils.findRequiredView(source, R.id.save_edit_pic_iv, "field 'saveEditPic_Img' and method 'onViewClicked'");
    target.saveEditPic_Img = Utils.castView(view, R.id.save_edit_pic_iv, "field 'saveEditPic_Img'", ImageView.class);
    saveEditPicIvView = view;
    // DebouncingOnClickListener drops any click, on this or any other debounced view, that arrives
    // before the main thread runs the re-enable it posts after a click. A fast double tap
    // therefore triggers one action, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed on so onViewClicked can switch on its id. Every debounced listener
        // here except the one on share_button calls this same method.
        target.onViewClicked(p0);
      }
    });
    // saveProfile_tv is bound only as a field; no click is wired to it here.
    target.saveProfile_tv = Utils.findRequiredViewAsType(source, R.id.saveProfile_tv, "field 'saveProfile_tv'", TextView.class);
    // The hamburger, back and globe header buttons follow the same find, cast, store and listen
    // sequence as the photo button above.
    view = Utils.findRequiredView(source, R.id.header_hamburg, "field 'hamburg_Img' and method 'onViewClicked'");
    target.hamburg_Img = Utils.castView(view, R.id.header_hamburg, "field 'hamburg_Img'", ImageView.class);
    headerHamburgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cam_icon, nut_icon, com_icon and home_icon are bound as fields without listeners.
    target.cam_icon = Utils.findRequiredViewAsType(source, R.id.cam_icon, "field 'cam_icon'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.header_back, "field 'back_Img' and method 'onViewClicked'");
    target.back_Img = Utils.castView(view, R.id.header_back, "field 'back_Img'", ImageView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nut_icon = Utils.findRequiredViewAsType(source, R.id.nut_icon, "field 'nut_icon'", ImageView.class);
    target.com_icon = Utils.findRequiredViewAsType(source, R.id.com_icon, "field 'com_icon'", ImageView.class);
    target.header_Txt = Utils.findRequiredViewAsType(source, R.id.header_txt, "field 'header_Txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_globe, "field 'globe_Img' and method 'onViewClicked'");
    target.globe_Img = Utils.castView(view, R.id.header_globe, "field 'globe_Img'", ImageView.class);
    headerGlobeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // info_icon fills the field editSetting_Img. The field name differs from the id, so trace it
    // by id.
    view = Utils.findRequiredView(source, R.id.info_icon, "field 'editSetting_Img' and method 'onViewClicked'");
    target.editSetting_Img = Utils.castView(view, R.id.info_icon, "field 'editSetting_Img'", ImageView.class);
    infoIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // logout_iv goes through the same onViewClicked switch as the other header buttons.
    view = Utils.findRequiredView(source, R.id.logout_iv, "field 'logout_iv' and method 'onViewClicked'");
    target.logout_iv = Utils.castView(view, R.id.logout_iv, "field 'logout_iv'", ImageView.class);
    logoutIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.home_icon = Utils.findRequiredViewAsType(source, R.id.home_icon, "field 'home_icon'", ImageView.class);
    // img_progress is both an activity field and a click source.
    view = Utils.findRequiredView(source, R.id.img_progress, "field 'img_progress' and method 'onViewClicked'");
    target.img_progress = Utils.castView(view, R.id.img_progress, "field 'img_progress'", ImageView.class);
    imgProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The day bar consists of five LinearLayouts, ll_day_1 to ll_day_5, each with a day_N and a
    // day_name_N TextView, all under top_days_bar. They are bound in no particular order and
    // without listeners.
    target.day_1 = Utils.findRequiredViewAsType(source, R.id.day_1, "field 'day_1'", TextView.class);
    target.day_name_2 = Utils.findRequiredViewAsType(source, R.id.day_name_2, "field 'day_name_2'", TextView.class);
    target.day_name_1 = Utils.findRequiredViewAsType(source, R.id.day_name_1, "field 'day_name_1'", TextView.class);
    target.ll_day_1 = Utils.findRequiredViewAsType(source, R.id.ll_day_1, "field 'll_day_1'", LinearLayout.class);
    target.ll_day_3 = Utils.findRequiredViewAsType(source, R.id.ll_day_3, "field 'll_day_3'", LinearLayout.class);
    target.day_name_3 = Utils.findRequiredViewAsType(source, R.id.day_name_3, "field 'day_name_3'", TextView.class);
    target.ll_day_2 = Utils.findRequiredViewAsType(source, R.id.ll_day_2, "field 'll_day_2'", LinearLayout.class);
    target.day_2 = Utils.findRequiredViewAsType(source, R.id.day_2, "field 'day_2'", TextView.class);
    target.ll_day_4 = Utils.findRequiredViewAsType(source, R.id.ll_day_4, "field 'll_day_4'", LinearLayout.class);
    target.day_name_4 = Utils.findRequiredViewAsType(source, R.id.day_name_4, "field 'day_name_4'", TextView.class);
    target.day_4 = Utils.findRequiredViewAsType(source, R.id.day_4, "field 'day_4'", TextView.class);
    target.ll_day_5 = Utils.findRequiredViewAsType(source, R.id.ll_day_5, "field 'll_day_5'", LinearLayout.class);
    target.day_5 = Utils.findRequiredViewAsType(source, R.id.day_5, "field 'day_5'", TextView.class);
    target.day_name_5 = Utils.findRequiredViewAsType(source, R.id.day_name_5, "field 'day_name_5'", TextView.class);
    target.day_3 = Utils.findRequiredViewAsType(source, R.id.day_3, "field 'day_3'", TextView.class);
    target.top_days_bar = Utils.findRequiredViewAsType(source, R.id.top_days_bar, "field 'top_days_bar'", LinearLayout.class);
    // follower_user_btn is a Button, so castView here expects a Button rather than an ImageView.
    view = Utils.findRequiredView(source, R.id.follower_user_btn, "field 'follower_user_btn' and method 'onViewClicked'");
    target.follower_user_btn = Utils.castView(view, R.id.follower_user_btn, "field 'follower_user_btn'", Button.class);
    followerUserBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; this binding attaches no query listener to the SearchView.
    target.simpleSearchView = Utils.findRequiredViewAsType(source, R.id.simpleSearchView, "field 'simpleSearchView'", SearchView.class);
    // The four bottom-bar entries, rl_nutrition, rl_progress_pic, rl_community and rl_home, are
    // LinearLayouts despite the rl_ prefix. All of them are routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_nutrition, "field 'rl_nutrition' and method 'onViewClicked'");
    target.rl_nutrition = Utils.castView(view, R.id.rl_nutrition, "field 'rl_nutrition'", LinearLayout.class);
    rlNutritionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_progress_pic, "field 'rl_progress_pic' and method 'onViewClicked'");
    target.rl_progress_pic = Utils.castView(view, R.id.rl_progress_pic, "field 'rl_progress_pic'", LinearLayout.class);
    rlProgressPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_community, "field 'rl_community' and method 'onViewClicked'");
    target.rl_community = Utils.castView(view, R.id.rl_community, "field 'rl_community'", LinearLayout.class);
    rlCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home, "field 'rl_home' and method 'onViewClicked'");
    target.rl_home = Utils.castView(view, R.id.rl_home, "field 'rl_home'", LinearLayout.class);
    rlHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bottom_navigation, root_layout (the field mRootLayout) and ll_lower are plain containers
    // with no listeners.
    target.bottom_navigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottom_navigation'", LinearLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
    target.ll_lower = Utils.findRequiredViewAsType(source, R.id.ll_lower, "field 'll_lower'", LinearLayout.class);
    // share_button calls shareButtonClk, which takes no argument, so no view is passed on.
    view = Utils.findRequiredView(source, R.id.share_button, "field 'mIvShareButton' and method 'shareButtonClk'");
    target.mIvShareButton = Utils.castView(view, R.id.share_button, "field 'mIvShareButton'", ImageView.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareButtonClk();
      }
    });
    // card_view is looked up only to attach a click. Its lookup message names just the method,
    // because there is no field to cast into.
    view = Utils.findRequiredView(source, R.id.card_view, "method 'onViewClicked'");
    cardViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared before the activity's fields are nulled.
    HomeActivity target = this.target;
    // A second call fails loudly instead of nulling fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first, so the activity stops holding its views.
    target.saveEditPic_Img = null;
    target.saveProfile_tv = null;
    target.hamburg_Img = null;
    target.cam_icon = null;
    target.container = null;
    target.back_Img = null;
    target.nut_icon = null;
    target.com_icon = null;
    target.header_Txt = null;
    target.globe_Img = null;
    target.editSetting_Img = null;
    target.logout_iv = null;
    target.home_icon = null;
    target.img_progress = null;
    target.day_1 = null;
    target.day_name_2 = null;
    target.day_name_1 = null;
    target.ll_day_1 = null;
    target.ll_day_3 = null;
    target.day_name_3 = null;
    target.ll_day_2 = null;
    target.day_2 = null;
    target.ll_day_4 = null;
    target.day_name_4 = null;
    target.day_4 = null;
    target.ll_day_5 = null;
    target.day_5 = null;
    target.day_name_5 = null;
    target.day_3 = null;
    target.top_days_bar = null;
    target.follower_user_btn = null;
    target.simpleSearchView = null;
    target.rl_nutrition = null;
    target.rl_progress_pic = null;
    target.rl_community = null;
    target.rl_home = null;
    target.bottom_navigation = null;
    target.mRootLayout = null;
    target.ll_lower = null;
    target.mIvShareButton = null;

    // The anonymous listeners capture target, so removing them releases the activity even if a
    // view outlives this binding. Each stored view reference is then dropped.
    saveEditPicIvView.setOnClickListener(null);
    saveEditPicIvView = null;
    headerHamburgView.setOnClickListener(null);
    headerHamburgView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerGlobeView.setOnClickListener(null);
    headerGlobeView = null;
    infoIconView.setOnClickListener(null);
    infoIconView = null;
    logoutIvView.setOnClickListener(null);
    logoutIvView = null;
    imgProgressView.setOnClickListener(null);
    imgProgressView = null;
    followerUserBtnView.setOnClickListener(null);
    followerUserBtnView = null;
    rlNutritionView.setOnClickListener(null);
    rlNutritionView = null;
    rlProgressPicView.setOnClickListener(null);
    rlProgressPicView = null;
    rlCommunityView.setOnClickListener(null);
    rlCommunityView = null;
    rlHomeView.setOnClickListener(null);
    rlHomeView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    cardViewView.setOnClickListener(null);
    cardViewView = null;
  }
}
