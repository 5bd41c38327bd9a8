/*
 * Looks up the four views TechnicalNavFragment uses in its inflated root and writes them into the
 * fragment's fields, throwing if any id is missing or of the wrong type. unbind() nulls the fields
 * again and can run only once, because a cleared target makes a second call throw.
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

public class TechnicalNavFragment_ViewBinding implements Unbinder {
  private TechnicalNavFragment target;

  @UiThread
  public TechnicalNavFragment_ViewBinding(TechnicalNavFragment target, View source) {
    this.target = target;

    target.cat_list = Utils.findRequiredViewAsType(source, R.id.cat_list, "field 'cat_list'", ShimmerRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicalNavFragment target = this.target;
    // target doubles as the already-unbound flag: it is nulled before the fields so that a repeat
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cat_list = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.state = null;
  }
}
