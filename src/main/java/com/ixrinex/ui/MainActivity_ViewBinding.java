/*
 * Assigns MainActivity's two optional view fields from its window by id, leaving either null when
 * the layout lacks it. unbind nulls both again and fails if it is called a second time.
 */
package com.ixrinex.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.ixrinex.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Optional lookups return null for a missing id instead of throwing, which matches the
    // @Nullable fields.
    target.navbar = Utils.findOptionalViewAsType(source, R.id.bottom_navigation, "field 'navbar'", AHBottomNavigation.class);
    target.view_pager = Utils.findOptionalViewAsType(source, R.id.view_pager, "field 'view_pager'", AHBottomNavigationViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navbar = null;
    target.view_pager = null;
  }
}
