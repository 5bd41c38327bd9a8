/*
 * Assigns a horizontal category row's title, image, icon and card fields from its item view and
 * nulls them on unbind. The img_cat field is filled from the view with id cat_img. All four
 * lookups are optional, yet CatHorizontalAdapter dereferences them when binding, so the row layout
 * must contain those ids.
 */
package com.ixrinex.adapter.recyclerAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.R;

public class CatHorizontalAdapter$CatViewHolder_ViewBinding implements Unbinder {
  private CatHorizontalAdapter.CatViewHolder target;

  @UiThread
  public CatHorizontalAdapter$CatViewHolder_ViewBinding(CatHorizontalAdapter.CatViewHolder target,
      View source) {
    this.target = target;

    target.title_cat = Utils.findOptionalViewAsType(source, R.id.title_cat, "field 'title_cat'", TextView.class);
    target.img_cat = Utils.findOptionalViewAsType(source, R.id.cat_img, "field 'img_cat'", ImageView.class);
    target.cat_icon = Utils.findOptionalViewAsType(source, R.id.cat_icon, "field 'cat_icon'", ImageView.class);
    target.card_view = Utils.findOptionalViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatHorizontalAdapter.CatViewHolder target = this.target;
    // Unbinding twice throws; target is dropped first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_cat = null;
    target.img_cat = null;
    target.cat_icon = null;
    target.card_view = null;
  }
}
