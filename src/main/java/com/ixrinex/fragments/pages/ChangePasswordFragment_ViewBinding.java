/*
 * Connects ChangePasswordFragment's annotated fields to the views in its inflated layout and
 * forwards clicks on the update button to the fragment's update(View). The constructor looks up
 * each view by id and type. unbind() sets every bound field back to null and removes the click
 * listener; it may run only once, because a second call throws IllegalStateException.
 */
package com.ixrinex.fragments.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.R;
import com.ixrinex.element.Loader.AVLoadingIndicatorView;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  /**
   * Kept so that unbind() can detach the click listener from the same view it was set on.
   */
  private View btnUpdateView;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, and the
    // quoted field name goes into the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The button is fetched once as a plain View so that it can both fill btn_update and carry the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'update'");
    target.btn_update = Utils.castView(view, R.id.btn_update, "field 'btn_update'", AppCompatButton.class);
    btnUpdateView = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // debounced, so rapid taps do not call update() several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.update(clickedView);
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    target.old_pass = Utils.findRequiredViewAsType(source, R.id.old_pass, "field 'old_pass'", TextInputEditText.class);
    target.old_pass_layout = Utils.findRequiredViewAsType(source, R.id.old_pass_layout, "field 'old_pass_layout'", TextInputLayout.class);
    target.newpass = Utils.findRequiredViewAsType(source, R.id.newpass, "field 'newpass'", TextInputEditText.class);
    target.newpass_layout = Utils.findRequiredViewAsType(source, R.id.newpass_layout, "field 'newpass_layout'", TextInputLayout.class);
    target.newpass_rep = Utils.findRequiredViewAsType(source, R.id.newpass_rep, "field 'newpass_rep'", TextInputEditText.class);
    target.newpass_rep_layout = Utils.findRequiredViewAsType(source, R.id.newpass_rep_layout, "field 'newpass_rep_layout'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // Because target is cleared first, a second unbind() fails here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.btn_update = null;
    target.loader = null;
    target.old_pass = null;
    target.old_pass_layout = null;
    target.newpass = null;
    target.newpass_layout = null;
    target.newpass_rep = null;
    target.newpass_rep_layout = null;

    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
