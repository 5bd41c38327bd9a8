/*
 * Looks up the five views a CatChildsViewHolders needs in source by id and assigns them to the
 * holder's package-private fields. unbind nulls them and drops the holder reference first, so a
 * second unbind sees a null target and throws IllegalStateException.
 */
package com.ixrinex.adapter.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.R;

public class CatChildsViewHolders_ViewBinding implements Unbinder {
  private CatChildsViewHolders target;

  @UiThread
  public CatChildsViewHolders_ViewBinding(CatChildsViewHolders target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message, so a mismatched layout fails while the holder is built.
    target.cat_img = Utils.findRequiredViewAsType(source, R.id.cat_img, "field 'cat_img'", AppCompatImageView.class);
    target.teacher_photo = Utils.findRequiredViewAsType(source, R.id.teacher_photo, "field 'teacher_photo'", AppCompatImageView.class);
    target.title_cat = Utils.findRequiredViewAsType(source, R.id.title_cat, "field 'title_cat'", TextView.class);
    target.teacher_cat = Utils.findRequiredViewAsType(source, R.id.teacher_cat, "field 'teacher_cat'", TextView.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatChildsViewHolders target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cat_img = null;
    target.teacher_photo = null;
    target.title_cat = null;
    target.teacher_cat = null;
    target.card_view = null;
  }
}
