/*
 * Sets MyvideoBookmarkFragment's bound view fields from an inflated layout and clears them again.
 * The constructor finds each view in source by id and casts it to the field's type; ButterKnife's
 * Utils throws if a view is missing or of another type. unbind nulls every field and forgets the
 * target.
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

public class MyvideoBookmarkFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields were set; null marks the bindings as cleared.
     */
    private MyvideoBookmarkFragment target;

    /**
     * Runs on the UI thread, as marked; source is the inflated root searched for each id.
     */
    @UiThread
    public MyvideoBookmarkFragment_ViewBinding(MyvideoBookmarkFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.cat_list = Utils.findRequiredViewAsType(source, R.id.cat_list, "field 'cat_list'", ShimmerRecyclerView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", StatefulLayout.class);
        target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
        // Field and id names differ here: loading_layout comes from R.id.loading_items and
        // retry_layout from R.id.retry_more. The quoted text names the field in the failure
        // message.
        target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_items, "field 'loading_layout'", LinearLayout.class);
        target.retry_layout = Utils.findRequiredViewAsType(source, R.id.retry_more, "field 'retry_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyvideoBookmarkFragment target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, so any later unbind call fails at the check above.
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
