/*
 * Connects LoginActivity's fields and click handlers to the views of its layout. The constructor
 * finds each view by id, casts it to the field's type and assigns it. It wraps the login button,
 * the registration link and the forgotten-password link in debouncing click listeners that call
 * back into the activity. The three clicked views are kept so that unbind can detach their
 * listeners after it nulls every field, and unbind may run only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewBtnLogin;

  private View viewRegLink;

  private View viewForgetPass;

  /**
   * Binds against the activity's whole window, so every id below must exist somewhere in its
   * current content view.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The login button is both a bound field and a click target, so it is looked up once as a
    // plain View and then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'btn_login'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", AppCompatButton.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_login(clicked);
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextInputEditText.class);
    target.username_layout = Utils.findRequiredViewAsType(source, R.id.username_layout, "field 'username_layout'", TextInputLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextInputEditText.class);
    target.password_layout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'password_layout'", TextInputLayout.class);
    // The registration and forgotten-password links have no field on the activity. Only their
    // click handlers are bound, and the view is kept here so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.reg_link, "method 'reg'");
    viewRegLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reg();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pass, "method 'forget_pass'");
    viewForgetPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.forget_pass();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and fails here, so bindings are released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.btn_login = null;
    target.loader = null;
    target.username = null;
    target.username_layout = null;
    target.password = null;
    target.password_layout = null;

    // Clearing the listeners drops the hold these views have on the activity through the anonymous
    // listener classes.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewRegLink.setOnClickListener(null);
    viewRegLink = null;
    viewForgetPass.setOnClickListener(null);
    viewForgetPass = null;
  }
}
