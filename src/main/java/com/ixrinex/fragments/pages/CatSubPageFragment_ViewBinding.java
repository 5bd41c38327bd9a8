/*
 * Connects CatSubPageFragment's list, toolbar, title and state layout fields to views in the
 * inflated layout, and clears them on unbind. Each view is found by id and checked against its
 * expected class, and the lookup fails when a view is missing or of another type. unbind may run
 * once per binding; calling it again throws.
 */
package com.ixrinex.fragments.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.R;
import com.ixrinex.element.ShimmerRecyclerView.ShimmerRecyclerView;
import com.ixrinex.element.viewState.StatefulLayout;

public class CatSubPageFragment_ViewBinding implements Unbinder {
  private CatSubPageFragment target;

  @UiThread
  public CatSubPageFragment_ViewBinding(CatSubPageFragment target, View source) {
    this.target = target;

    target.cat_list = Utils.findRequiredViewAsType(source, R.id.cat_list, "field 'cat_list'", ShimmerRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatSubPageFragment target = this.target;
    // The target is set to null right after this check, so it fails on every call after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to these views.
    target.cat_list = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.state = null;
  }
}
