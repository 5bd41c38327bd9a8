/*
 * Attaches a GiftCardFragment to the views of its inflated layout and detaches it later. The
 * constructor finds each required view by id, stores it in the matching fragment field, and routes
 * submit-button clicks to the fragment's btn_submit method. unbind reverses this exactly once,
 * nulling the fields and removing the listener.
 */
package com.ixrinex.fragments.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.R;
import com.ixrinex.element.Loader.AVLoadingIndicatorView;

public class GiftCardFragment_ViewBinding implements Unbinder {
  private GiftCardFragment target;

  /**
   * Held apart from the fragment's field so unbind can still reach the button to remove its
   * listener.
   */
  private View btnSubmitView;

  @UiThread
  public GiftCardFragment_ViewBinding(final GiftCardFragment fragment, View source) {
    this.target = fragment;

    fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    fragment.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The view is looked up once and used both for the typed btn_submit field and as the click
    // source. The description string names both uses in the error raised when the id is missing.
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btn_submit'");
    fragment.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", AppCompatButton.class);
    btnSubmitView = view;
    // Debounced, so rapid repeated taps collapse into one btn_submit call rather than several
    // request attempts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.btn_submit(clickedView);
      }
    });
    fragment.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    fragment.code_layout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'code_layout'", TextInputLayout.class);
    fragment.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextInputEditText.class);
    fragment.text_tesult = Utils.findRequiredViewAsType(source, R.id.text_tesult, "field 'text_tesult'", AppCompatTextView.class);
    fragment.box_result = Utils.findRequiredViewAsType(source, R.id.box_result, "field 'box_result'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftCardFragment target = this.target;
    // target is null after the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.btn_submit = null;
    target.loader = null;
    target.code_layout = null;
    target.code = null;
    target.text_tesult = null;
    target.box_result = null;

    // Detaching the listener removes the button's path back to the fragment through the anonymous
    // click handler.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
