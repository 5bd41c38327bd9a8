/*
 * Assigns the three views of a TeachersVideoViewHolders from source by id and nulls them in
 * unbind. unbind clears the stored target first, so calling it twice throws IllegalStateException.
 */
package com.ixrinex.adapter.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.R;

public class TeachersVideoViewHolders_ViewBinding implements Unbinder {
  private TeachersVideoViewHolders target;

  @UiThread
  public TeachersVideoViewHolders_ViewBinding(TeachersVideoViewHolders target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view is not of the given class, so
    // a mismatched layout fails while the holder is being created.
    target.teacher_img = Utils.findRequiredViewAsType(source, R.id.teacher_img, "field 'teacher_img'", AppCompatImageView.class);
    target.teacher_name = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacher_name'", TextView.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachersVideoViewHolders target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacher_img = null;
    target.teacher_name = null;
    target.card_view = null;
  }
}
