/*
 * Wires a VideosSaveViewHolders row to its layout. The constructor looks up seven views in the
 * source view by id and stores them in the holder's fields, and unbind later sets the same fields
 * back to null. The calls must come in that order, and unbind works only once per binding.
 */
package com.ixrinex.adapter.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.R;
import com.ixrinex.element.ExpandableLayout.ExpandableLayout;

public class VideosSaveViewHolders_ViewBinding implements Unbinder {
  private VideosSaveViewHolders target;

  @UiThread
  public VideosSaveViewHolders_ViewBinding(VideosSaveViewHolders target, View source) {
    // Kept so unbind can find which holder to clear; a null here marks the binding as already
    // released.
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent or the view
    // has another class, so a layout missing any of these views fails at once.
    target.video_mod = Utils.findRequiredViewAsType(source, R.id.video_mod, "field 'video_mod'", AppCompatImageView.class);
    target.video_title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'video_title'", AppCompatTextView.class);
    target.video_time = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'video_time'", AppCompatTextView.class);
    target.video_desc_text = Utils.findRequiredViewAsType(source, R.id.video_desc_text, "field 'video_desc_text'", AppCompatTextView.class);
    target.video_price = Utils.findRequiredViewAsType(source, R.id.video_price, "field 'video_price'", AppCompatTextView.class);
    target.expandable_desc = Utils.findRequiredViewAsType(source, R.id.expandable_desc, "field 'expandable_desc'", ExpandableLayout.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideosSaveViewHolders target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_mod = null;
    target.video_title = null;
    target.video_time = null;
    target.video_desc_text = null;
    target.video_price = null;
    target.expandable_desc = null;
    target.card_view = null;
  }
}
