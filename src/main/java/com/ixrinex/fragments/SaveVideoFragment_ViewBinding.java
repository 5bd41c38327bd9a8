/*
 * Does the view lookups behind ButterKnife.bind for SaveVideoFragment. The constructor finds each
 * of the seven views by id in the inflated layout, checks its type and stores it in the fragment's
 * field, and unbind later sets those fields back to null.
 */
package com.ixrinex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.R;
import com.ixrinex.element.ShimmerRecyclerView.ShimmerRecyclerView;
import com.ixrinex.element.viewState.StatefulLayout;

public class SaveVideoFragment_ViewBinding implements Unbinder {
  private SaveVideoFragment target;

  @UiThread
  public SaveVideoFragment_ViewBinding(SaveVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.cat_list = Utils.findRequiredViewAsType(source, R.id.cat_list, "field 'cat_list'", ShimmerRecyclerView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", StatefulLayout.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_items, "field 'loading_layout'", LinearLayout.class);
    target.retry_layout = Utils.findRequiredViewAsType(source, R.id.retry_more, "field 'retry_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveVideoFragment target = this.target;
    // target doubles as a bound flag: it is cleared on the first unbind, so a second call throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.cat_list = null;
    target.state = null;
    target.swiperefresh = null;
    target.loading_layout = null;
    target.retry_layout = null;
  }
}
