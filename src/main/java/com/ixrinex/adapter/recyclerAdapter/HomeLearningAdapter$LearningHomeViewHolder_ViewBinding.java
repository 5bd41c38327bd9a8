/*
 * Looks up the five row views of a HomeLearningAdapter.LearningHomeViewHolder by id and stores
 * them in the holder's fields, then clears them again in unbind. The constructor must run first.
 * unbind works only once: it nulls the stored target, so a second call finds null and throws
 * IllegalStateException.
 */
package com.ixrinex.adapter.recyclerAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.R;

public class HomeLearningAdapter$LearningHomeViewHolder_ViewBinding implements Unbinder {
  private HomeLearningAdapter.LearningHomeViewHolder target;

  @UiThread
  public HomeLearningAdapter$LearningHomeViewHolder_ViewBinding(
      HomeLearningAdapter.LearningHomeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, and the quoted text names the field in that error, so a row layout without these ids
    // fails as soon as the holder is built.
    target.cat_img = Utils.findRequiredViewAsType(source, R.id.cat_img, "field 'cat_img'", AppCompatImageView.class);
    target.teacher_photo = Utils.findRequiredViewAsType(source, R.id.teacher_photo, "field 'teacher_photo'", AppCompatImageView.class);
    target.title_cat = Utils.findRequiredViewAsType(source, R.id.title_cat, "field 'title_cat'", TextView.class);
    target.teacher_cat = Utils.findRequiredViewAsType(source, R.id.teacher_cat, "field 'teacher_cat'", TextView.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLearningAdapter.LearningHomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cat_img = null;
    target.teacher_photo = null;
    target.title_cat = null;
    target.teacher_cat = null;
    target.card_view = null;
  }
}
