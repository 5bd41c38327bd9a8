/*
 * Connects HomeSubNavFragment's four bound fields to views in an inflated layout and clears them
 * again. The constructor looks up each view by id and checks its class, and fails when a view is
 * missing or of another type. unbind drops the same fields and its own target reference, so it may
 * run only once per binding.
 */
package com.ixrinex.fragments.main_nav_subs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.R;

public class HomeSubNavFragment_ViewBinding implements Unbinder {
  private HomeSubNavFragment target;

  @UiThread
  public HomeSubNavFragment_ViewBinding(HomeSubNavFragment target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSubNavFragment target = this.target;
    // A second call reaches this check because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to these views.
    target.text = null;
    target.btn2 = null;
    target.toolbar = null;
    target.toolbar_title = null;
  }
}
