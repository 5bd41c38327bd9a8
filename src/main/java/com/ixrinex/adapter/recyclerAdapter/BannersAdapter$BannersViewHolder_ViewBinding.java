/*
 * Assigns a banner row holder's image and card fields from its item view and nulls them on unbind.
 * Both lookups are optional, so a row layout that lacks either id leaves that field null instead
 * of throwing.
 */
package com.ixrinex.adapter.recyclerAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.R;

public class BannersAdapter$BannersViewHolder_ViewBinding implements Unbinder {
  private BannersAdapter.BannersViewHolder target;

  @UiThread
  public BannersAdapter$BannersViewHolder_ViewBinding(BannersAdapter.BannersViewHolder target,
      View source) {
    this.target = target;

    target.image_main = Utils.findOptionalViewAsType(source, R.id.image_main, "field 'image_main'", ImageView.class);
    target.cat_main = Utils.findOptionalViewAsType(source, R.id.cat_main, "field 'cat_main'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannersAdapter.BannersViewHolder target = this.target;
    // A second unbind on the same instance throws IllegalStateException, because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_main = null;
    target.cat_main = null;
  }
}
