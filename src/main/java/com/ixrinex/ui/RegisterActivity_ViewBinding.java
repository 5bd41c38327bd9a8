/*
 * Connects a RegisterActivity's layout to its view fields and to two click handlers, then
 * disconnects them. The constructor looks up each required view by id under a root view. The
 * register button fills a field and calls register(v). The login link has no field and only calls
 * login(). unbind() nulls the fields and removes both listeners, and it fails if called twice.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Both views are kept here so unbind() can remove their listeners.
   */
  private View btnRegisterView;

  private View loginLinkView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The window's decor view is the root, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // A missing btn_register id makes this lookup throw. The message names both the field and the
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'register'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", AppCompatButton.class);
    btnRegisterView = view;
    // The debouncing listener drops a quick repeat tap, so one fast double tap runs register once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register(v);
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextInputEditText.class);
    target.username_layout = Utils.findRequiredViewAsType(source, R.id.username_layout, "field 'username_layout'", TextInputLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextInputEditText.class);
    target.password_layout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'password_layout'", TextInputLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextInputEditText.class);
    target.name_layout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'name_layout'", TextInputLayout.class);
    // login_link is bound only as a click target; RegisterActivity has no field for it.
    view = Utils.findRequiredView(source, R.id.login_link, "method 'login'");
    loginLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Fails fast on a second unbind(), since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.btn_register = null;
    target.loader = null;
    target.username = null;
    target.username_layout = null;
    target.password = null;
    target.password_layout = null;
    target.name = null;
    target.name_layout = null;

    // Removing the listeners stops these views from holding the anonymous listeners that capture
    // the activity.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    loginLinkView.setOnClickListener(null);
    loginLinkView = null;
  }
}
