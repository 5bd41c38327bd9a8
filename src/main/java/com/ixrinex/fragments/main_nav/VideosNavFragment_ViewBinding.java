/*
 * Fills VideosNavFragment's toolbar, title, tab and pager fields from the inflated root, throwing
 * if a required id is absent or of the wrong type. unbind() clears the fields once; a second call
 * finds target null and throws.
 */
package com.ixrinex.fragments.main_nav;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.R;

public class VideosNavFragment_ViewBinding implements Unbinder {
  private VideosNavFragment target;

  @UiThread
  public VideosNavFragment_ViewBinding(VideosNavFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The field tabLayout is bound to the layout id tabs, so the field and id names differ here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideosNavFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
