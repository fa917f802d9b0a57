/*
 * Connects SignInSignUpActivity's view fields and click handlers to its layout, and later detaches
 * them. The constructor finds each view by id under the given root, assigns it to the activity's
 * field, and attaches DebouncingOnClickListener wrappers that call the activity's handler methods.
 * Some clickable views are stored only here, without an activity field, because they exist just to
 * carry a handler. unbind nulls the activity's fields and removes every listener it set.
 */
package com.zenromex.CurvyCut.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.CirclePageIndicator;

public class SignInSignUpActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the guard in unbind checks.
   */
  private SignInSignUpActivity target;

  /**
   * These ten views are kept only so unbind can clear their click listeners.
   */
  private View countryCodeView;

  private View signInButtonView;

  private View signUpButtonView;

  private View backSignUpView;

  private View backSignInView;

  private View loginButtonView;

  private View submitSignUpView;

  private View forgotPasswordView;

  private View signUpFacebookView;

  private View logInFacebookView;

  public SignInSignUpActivity_ViewBinding(SignInSignUpActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SignInSignUpActivity_ViewBinding(final SignInSignUpActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type throws, and the quoted text
    // names the field in the error.
    target._mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field '_mViewPager'", ViewPager.class);
    target._mCirclePageIndicator = Utils.findRequiredViewAsType(source, R.id.circlePageIndicator, "field '_mCirclePageIndicator'", CirclePageIndicator.class);
    target.main_view = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'main_view'", RelativeLayout.class);
    target.relative_signupview = Utils.findRequiredViewAsType(source, R.id.relative_signupview, "field 'relative_signupview'", RelativeLayout.class);
    target.relative_signinview = Utils.findRequiredViewAsType(source, R.id.relative_signinview, "field 'relative_signinview'", RelativeLayout.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.editText_signUp_name = Utils.findRequiredViewAsType(source, R.id.editText_signUp_name, "field 'editText_signUp_name'", EditText.class);
    target.editTextSignUpEmail = Utils.findRequiredViewAsType(source, R.id.editText_signUp_email, "field 'editTextSignUpEmail'", EditText.class);
    target.editTextSignUpPassword = Utils.findRequiredViewAsType(source, R.id.editText_signUp_password, "field 'editTextSignUpPassword'", EditText.class);
    target.editTextSignUpConfirmPassword = Utils.findRequiredViewAsType(source, R.id.editText_signUp_confirm_password, "field 'editTextSignUpConfirmPassword'", EditText.class);
    target.nested_scroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nested_scroll'", NestedScrollView.class);
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.bottom_text, "field 'bottomText'", TextView.class);
    target.bottom_text_login = Utils.findRequiredViewAsType(source, R.id.bottom_text_login, "field 'bottom_text_login'", TextView.class);
    // The textview_countryCode id is bound to the field editTextSignUpCodeBox, a TextView rather
    // than an EditText. Tapping it calls onCodeBoxClick, which takes no argument.
    view = Utils.findRequiredView(source, R.id.textview_countryCode, "field 'editTextSignUpCodeBox' and method 'onCodeBoxClick'");
    target.editTextSignUpCodeBox = Utils.castView(view, R.id.textview_countryCode, "field 'editTextSignUpCodeBox'", TextView.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeBoxClick();
      }
    });
    target.editTextSignUpPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editText_signUp_phone_number, "field 'editTextSignUpPhoneNumber'", EditText.class);
    // The sign-in and join buttons are both fields and click targets, so each is found once, cast,
    // and given its listener.
    view = Utils.findRequiredView(source, R.id.btn_signin, "field 'btn_signin' and method 'onImageSignInClick'");
    target.btn_signin = Utils.castView(view, R.id.btn_signin, "field 'btn_signin'", Button.class);
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the handlers in the ShowCompletedActivity binding, these pass the clicked view p0
        // through to the activity.
        target.onImageSignInClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_joinus, "field 'btn_joinus' and method 'onImageSignUpClick'");
    target.btn_joinus = Utils.castView(view, R.id.btn_joinus, "field 'btn_joinus'", Button.class);
    signUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageSignUpClick(p0);
      }
    });
    target.editTextLoginEmail = Utils.findRequiredViewAsType(source, R.id.editText_login_email, "field 'editTextLoginEmail'", EditText.class);
    target.editTextLoginPassword = Utils.findRequiredViewAsType(source, R.id.editText_login_password, "field 'editTextLoginPassword'", EditText.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // The two back views, login, sign-up submit, forgot-password and both Facebook buttons have no
    // activity field. Only a listener is attached to them.
    view = Utils.findRequiredView(source, R.id.back_signup, "method 'onImageSignUpCloseClick'");
    backSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageSignUpCloseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_signin, "method 'onImageSignInCloseClick'");
    backSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageSignInCloseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginButtonClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClick(p0);
      }
    });
    // The capitalised btn_SignUp id is a separate view from btn_signin and btn_joinus above, and
    // it calls onSignUpButtonClick.
    view = Utils.findRequiredView(source, R.id.btn_SignUp, "method 'onSignUpButtonClick'");
    submitSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_forgot_password, "method 'onForgotPasswordClick'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick(p0);
      }
    });
    // The sign-up and log-in Facebook buttons both call onFacebookClick. The passed view p0 is the
    // only thing that tells them apart.
    view = Utils.findRequiredView(source, R.id.btn_signUp_fb, "method 'onFacebookClick'");
    signUpFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logIn_fb, "method 'onFacebookClick'");
    logInFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInSignUpActivity target = this.target;
    // A second unbind throws rather than nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor assigned, so the activity keeps no views after
    // unbind.
    target._mViewPager = null;
    target._mCirclePageIndicator = null;
    target.main_view = null;
    target.relative_signupview = null;
    target.relative_signinview = null;
    target.ll_view = null;
    target.editText_signUp_name = null;
    target.editTextSignUpEmail = null;
    target.editTextSignUpPassword = null;
    target.editTextSignUpConfirmPassword = null;
    target.nested_scroll = null;
    target.bottomText = null;
    target.bottom_text_login = null;
    target.editTextSignUpCodeBox = null;
    target.editTextSignUpPhoneNumber = null;
    target.btn_signin = null;
    target.btn_joinus = null;
    target.editTextLoginEmail = null;
    target.editTextLoginPassword = null;
    target.rlRoot = null;

    // Removes the listeners from all ten stored views, so their callbacks no longer reach the
    // activity.
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
    backSignUpView.setOnClickListener(null);
    backSignUpView = null;
    backSignInView.setOnClickListener(null);
    backSignInView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    submitSignUpView.setOnClickListener(null);
    submitSignUpView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    signUpFacebookView.setOnClickListener(null);
    signUpFacebookView = null;
    logInFacebookView.setOnClickListener(null);
    logInFacebookView = null;
  }
}
