/*
 * ButterKnife binder for HomeNavFragment: the constructor finds toolbar, main_content and state in
 * the inflated view and assigns them to the fragment, and unbind sets them back to null.
 */
package com.ixrinex.fragments.main_nav;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.R;
import com.ixrinex.element.viewState.StatefulLayout;

public class HomeNavFragment_ViewBinding implements Unbinder {
  private HomeNavFragment target;

  @UiThread
  public HomeNavFragment_ViewBinding(HomeNavFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another type, so the layout
    // must contain all three.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNavFragment target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.main_content = null;
    target.state = null;
  }
}
