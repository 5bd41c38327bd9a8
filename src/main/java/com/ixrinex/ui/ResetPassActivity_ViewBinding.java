/*
 * Connects ResetPassActivity's annotated view fields to the views in its layout, and sends button
 * clicks to update. The one-argument constructor searches the window's decor view. Each lookup is
 * required, so a missing view or one of the wrong type throws during binding. unbind reverses the
 * work by clearing the fields and the click listener, and it can run only once.
 */
package com.ixrinex.ui;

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

public class ResetPassActivity_ViewBinding implements Unbinder {
  private ResetPassActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View btnUpdateView;

  @UiThread
  public ResetPassActivity_ViewBinding(ResetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPassActivity_ViewBinding(final ResetPassActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The button is looked up once as a plain View, so the same reference serves both the field
    // cast and the click listener. The description names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'update'");
    target.btn_update = Utils.castView(view, R.id.btn_update, "field 'btn_update'", AppCompatButton.class);
    btnUpdateView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before calling update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.update(clicked);
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    target.newpass = Utils.findRequiredViewAsType(source, R.id.newpass, "field 'newpass'", TextInputEditText.class);
    target.newpass_layout = Utils.findRequiredViewAsType(source, R.id.newpass_layout, "field 'newpass_layout'", TextInputLayout.class);
    target.newpass_rep = Utils.findRequiredViewAsType(source, R.id.newpass_rep, "field 'newpass_rep'", TextInputEditText.class);
    target.newpass_rep_layout = Utils.findRequiredViewAsType(source, R.id.newpass_rep_layout, "field 'newpass_rep_layout'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPassActivity target = this.target;
    // The first call clears target, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.btn_update = null;
    target.loader = null;
    target.newpass = null;
    target.newpass_layout = null;
    target.newpass_rep = null;
    target.newpass_rep_layout = null;

    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
