/*
 * Binds FreeNavFragment's four views: the constructor finds each by id in the inflated layout,
 * checks its type and assigns it to the fragment field, and unbind sets them back to null.
 */
package com.ixrinex.fragments.main_nav;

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

public class FreeNavFragment_ViewBinding implements Unbinder {
  private FreeNavFragment target;

  @UiThread
  public FreeNavFragment_ViewBinding(FreeNavFragment target, View source) {
    this.target = target;

    target.cat_list = Utils.findRequiredViewAsType(source, R.id.cat_list, "field 'cat_list'", ShimmerRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeNavFragment target = this.target;
    // Clearing target on the first unbind makes any second call throw rather than null the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cat_list = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.state = null;
  }
}
