/*
 * Connects an EditProfileFragment to the views of its inflated layout, then releases them later.
 * The constructor finds each required view by id in the source view, assigns it to the fragment's
 * field, and sends update-button clicks to the fragment's update method. unbind may run only once,
 * and it sets those fields back to null.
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

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the listener after btn_update
   * has been nulled.
   */
  private View btnUpdateView;

  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment fragment, View source) {
    this.target = fragment;

    fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    fragment.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The button is fetched once as a plain View so the same instance serves as both the typed
    // field and the click target.
    View view = Utils.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'update'");
    fragment.btn_update = Utils.castView(view, R.id.btn_update, "field 'btn_update'", AppCompatButton.class);
    btnUpdateView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap calls update once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.update(clickedView);
      }
    });
    fragment.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    fragment.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextInputEditText.class);
    fragment.email_layout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'email_layout'", TextInputLayout.class);
    fragment.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextInputEditText.class);
    fragment.name_layout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'name_layout'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileFragment target = this.target;
    // A null target means unbind already ran, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.btn_update = null;
    target.loader = null;
    target.email = null;
    target.email_layout = null;
    target.name = null;
    target.name_layout = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
