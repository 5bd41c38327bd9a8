/*
 * Connects an OtpForgetActivity's layout to its view fields and click handlers, and later
 * disconnects them. The constructor looks up each view by id under a root view and stores it in
 * the matching target field. The button, the edit_mobile row and the send_call row also get click
 * listeners that call the target's methods. unbind() nulls every field and removes those
 * listeners, and it may run only once per binding.
 */
package com.ixrinex.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.R;
import com.ixrinex.element.Loader.AVLoadingIndicatorView;

public class OtpForgetActivity_ViewBinding implements Unbinder {
  private OtpForgetActivity target;

  /**
   * Kept apart from the target field so unbind() can remove the listener after the target fields
   * are nulled.
   */
  private View btnOtpView;

  private View editMobileView;

  private View sendCallView;

  @UiThread
  public OtpForgetActivity_ViewBinding(OtpForgetActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtpForgetActivity_ViewBinding(final OtpForgetActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.phoneshow = Utils.findRequiredViewAsType(source, R.id.phoneshow, "field 'phoneshow'", TextView.class);
    target.resend_text = Utils.findRequiredViewAsType(source, R.id.resend_text, "field 'resend_text'", TextView.class);
    // Lookup and cast are separate steps because the same view fills a field and also gets a
    // listener. Utils.findRequiredView throws if the id is absent, and the description string
    // names both uses in that error.
    view = Utils.findRequiredView(source, R.id.btn_otp, "field 'btn_otp' and method 'btn_otp'");
    target.btn_otp = Utils.castView(view, R.id.btn_otp, "field 'btn_otp'", AppCompatButton.class);
    btnOtpView = view;
    // The debouncing listener drops a quick repeat click, so a double tap calls btn_otp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_otp(v);
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    target.loaderresend = Utils.findRequiredViewAsType(source, R.id.loaderresend, "field 'loaderresend'", AVLoadingIndicatorView.class);
    target.otp = Utils.findRequiredViewAsType(source, R.id.otp, "field 'otp'", TextInputEditText.class);
    target.otp_layout = Utils.findRequiredViewAsType(source, R.id.otp_layout, "field 'otp_layout'", TextInputLayout.class);
    target.tv_counterDown = Utils.findRequiredViewAsType(source, R.id.tv_counterDown, "field 'tv_counterDown'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.edit_mobile, "field 'edit_mobile' and method 'edit_mobile'");
    target.edit_mobile = Utils.castView(view, R.id.edit_mobile, "field 'edit_mobile'", LinearLayout.class);
    editMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit_mobile(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_call, "field 'send_call' and method 'send_call'");
    target.send_call = Utils.castView(view, R.id.send_call, "field 'send_call'", LinearLayout.class);
    sendCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other two handlers, send_call is called without the clicked view.
        target.send_call();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtpForgetActivity target = this.target;
    // A second unbind() fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.phoneshow = null;
    target.resend_text = null;
    target.btn_otp = null;
    target.loader = null;
    target.loaderresend = null;
    target.otp = null;
    target.otp_layout = null;
    target.tv_counterDown = null;
    target.edit_mobile = null;
    target.send_call = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    btnOtpView.setOnClickListener(null);
    btnOtpView = null;
    editMobileView.setOnClickListener(null);
    editMobileView = null;
    sendCallView.setOnClickListener(null);
    sendCallView = null;
  }
}
