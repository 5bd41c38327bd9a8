/*
 * Fills ForgetActivity's annotated fields with views from its layout and routes clicks on the
 * login button to forgetaction. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up each id under the given root and fails at once, naming the field, if a
 * view is missing or has the wrong type. unbind nulls the same fields, detaches the click listener
 * and may run only once.
 */
package com.ixrinex.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.R;
import com.ixrinex.element.Loader.AVLoadingIndicatorView;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View loginButtonView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    View view;
    // The raw view is kept in loginButtonView so that unbind can detach its listener later; the
    // cast then stores it in the btn_login field.
    target.btn_login = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'forgetaction'"), R.id.btn_login, "field 'btn_login'", AppCompatButton.class);
    loginButtonView = view;
    // The debouncing listener drops repeated taps that arrive before the first one has been
    // handled, so a quick double tap starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.forgetaction();
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextInputEditText.class);
    target.username_layout = Utils.findRequiredViewAsType(source, R.id.username_layout, "field 'username_layout'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.btn_login = null;
    target.loader = null;
    target.username = null;
    target.username_layout = null;

    // Detaching the listener stops a late tap from calling forgetaction on an unbound activity.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
