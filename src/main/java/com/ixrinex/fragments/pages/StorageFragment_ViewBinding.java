/*
 * Attaches a StorageFragment to its layout's views and detaches it later. The constructor finds
 * the toolbar, the title, the size label and the clear button by id, assigns each to the fragment,
 * and routes clear-button clicks to btn_clear. unbind may run only once; it nulls those fields and
 * removes the listener.
 */
package com.ixrinex.fragments.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.R;

public class StorageFragment_ViewBinding implements Unbinder {
  private StorageFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's btn_clear field is cleared.
   */
  private View btnClearView;

  @UiThread
  public StorageFragment_ViewBinding(final StorageFragment fragment, View source) {
    this.target = fragment;

    fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    fragment.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    fragment.cache_size = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cache_size'", AppCompatTextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btn_clear' and method 'btn_clear'");
    fragment.btn_clear = Utils.castView(view, R.id.btn_clear, "field 'btn_clear'", AppCompatButton.class);
    btnClearView = view;
    // Debounced, so a quick double tap runs btn_clear only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.btn_clear(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StorageFragment target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.cache_size = null;
    target.btn_clear = null;

    // Removing the listener drops the button's reference to the fragment.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
