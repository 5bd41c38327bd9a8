/*
 * Wires OtpActivity's annotated fields to the views of its layout, routes three clicks to its
 * handler methods, and later undoes all of it. The constructor looks up each required view by id
 * and checks its type, then attaches debounced click listeners for btn_otp, edit_mobile and
 * send_call. unbind nulls the fields and removes those listeners. The binding needs the layout to
 * be set first, and it can be unbound only once.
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

public class OtpActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null target marks the binding as already released.
   */
  private OtpActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View btnOtpClick;
  private View editMobileClick;
  private View sendCallClick;

  @UiThread
  public OtpActivity_ViewBinding(OtpActivity target) {
    // Uses the window's decor view as the root, so views are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtpActivity_ViewBinding(final OtpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the id is absent or the
    // view has another type, so a layout that drops an id fails here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.phoneshow = Utils.findRequiredViewAsType(source, R.id.phoneshow, "field 'phoneshow'", TextView.class);
    target.resend_text = Utils.findRequiredViewAsType(source, R.id.resend_text, "field 'resend_text'", TextView.class);
    // Looked up once and used both for the field and for the click listener, so the description
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_otp, "field 'btn_otp' and method 'btn_otp'");
    target.btn_otp = Utils.castView(view, R.id.btn_otp, "field 'btn_otp'", AppCompatButton.class);
    btnOtpClick = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // btn_otp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_otp(clickedView);
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    target.loaderresend = Utils.findRequiredViewAsType(source, R.id.loaderresend, "field 'loaderresend'", AVLoadingIndicatorView.class);
    target.otp = Utils.findRequiredViewAsType(source, R.id.otp, "field 'otp'", TextInputEditText.class);
    target.otp_layout = Utils.findRequiredViewAsType(source, R.id.otp_layout, "field 'otp_layout'", TextInputLayout.class);
    target.tv_counterDown = Utils.findRequiredViewAsType(source, R.id.tv_counterDown, "field 'tv_counterDown'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.edit_mobile, "field 'edit_mobile' and method 'edit_mobile'");
    target.edit_mobile = Utils.castView(view, R.id.edit_mobile, "field 'edit_mobile'", LinearLayout.class);
    editMobileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.edit_mobile(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_call, "field 'send_call' and method 'send_call'");
    target.send_call = Utils.castView(view, R.id.send_call, "field 'send_call'", LinearLayout.class);
    sendCallClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // send_call takes no view argument, so the clicked view is not passed on.
        target.send_call();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtpActivity target = this.target;
    // A second unbind throws instead of doing nothing.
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

    // Listeners are removed through the stored views, since the target's view fields are already
    // null at this point.
    btnOtpClick.setOnClickListener(null);
    btnOtpClick = null;
    editMobileClick.setOnClickListener(null);
    editMobileClick = null;
    sendCallClick.setOnClickListener(null);
    sendCallClick = null;
  }
}
