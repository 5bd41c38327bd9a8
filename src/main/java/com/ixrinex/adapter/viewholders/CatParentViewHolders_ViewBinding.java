/*
 * Assigns the four views of a CatParentViewHolders from source by id and clears them in unbind,
 * which nulls the stored target first so a second unbind throws IllegalStateException.
 */
package com.ixrinex.adapter.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.R;

public class CatParentViewHolders_ViewBinding implements Unbinder {
  private CatParentViewHolders target;

  @UiThread
  public CatParentViewHolders_ViewBinding(CatParentViewHolders target, View source) {
    this.target = target;

    // cat_img is looked up as a plain ImageView, the type of the holder's field; any lookup throws
    // if the id is absent or the view type differs.
    target.cat_img = Utils.findRequiredViewAsType(source, R.id.cat_img, "field 'cat_img'", ImageView.class);
    target.cat_icon = Utils.findRequiredViewAsType(source, R.id.cat_icon, "field 'cat_icon'", ImageView.class);
    target.title_cat = Utils.findRequiredViewAsType(source, R.id.title_cat, "field 'title_cat'", TextView.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatParentViewHolders target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cat_img = null;
    target.cat_icon = null;
    target.title_cat = null;
    target.card_view = null;
  }
}
