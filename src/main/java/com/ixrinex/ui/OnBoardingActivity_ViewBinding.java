/*
 * Hooks OnBoardingActivity's register and login buttons to its btn_register and btn_login methods
 * through debouncing click listeners. It assigns no fields on the activity, but keeps both views
 * so unbind can remove their listeners. unbind may run only once.
 */
package com.ixrinex.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.R;

public class OnBoardingActivity_ViewBinding implements Unbinder {
  private OnBoardingActivity target;

  private View viewBtnRegister;

  private View viewBtnLogin;

  @UiThread
  public OnBoardingActivity_ViewBinding(OnBoardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingActivity_ViewBinding(final OnBoardingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so the layout must contain both button ids or binding fails.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'btn_register'");
    viewBtnRegister = view;
    // The debouncing listener ignores taps that come in quick succession, so one burst of taps
    // does not start the result activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_register(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'btn_login'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_login(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners releases the hold the views have on the activity through the
    // anonymous listeners.
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
