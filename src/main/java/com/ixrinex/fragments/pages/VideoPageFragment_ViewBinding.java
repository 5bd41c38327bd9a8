/*
 * Connects VideoPageFragment's twenty view fields and its bookmark click handler to the views of
 * its layout, and undoes both. The constructor looks up each id in source and assigns the typed
 * view to the matching field. For the bookmark view it also sets a click listener that calls the
 * fragment's bookmark method, and keeps that view so unbind can remove the listener. unbind nulls
 * every field, detaches the listener and throws if called a second time.
 */
package com.ixrinex.fragments.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.R;
import com.ixrinex.element.ShimmerRecyclerView.ShimmerRecyclerView;
import com.ixrinex.element.element.ExpandableTextView;
import com.ixrinex.element.element.ShimmLayout;
import com.ixrinex.element.labelview.LabelLayout;
import com.ixrinex.element.player.VidstaPlayer;
import com.ixrinex.element.viewState.StatefulLayout;

public class VideoPageFragment_ViewBinding implements Unbinder {
  private VideoPageFragment target;

  /**
   * Kept apart from target.bookmark because unbind nulls the fragment's fields before it removes
   * the listener from this same view.
   */
  private View bookmarkView;

  @UiThread
  public VideoPageFragment_ViewBinding(final VideoPageFragment target, View source) {
    this.target = target;

    // Holds the untyped bookmark view during lookup, because it is needed both for the cast field
    // and for the click listener.
    View view;
    target.video_list = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'video_list'", ShimmerRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", StatefulLayout.class);
    target.label_layout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'label_layout'", LabelLayout.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", VidstaPlayer.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // The field cat_desc is bound to the id expand_text_view; name and id differ, so a rename on
    // either side must keep this pairing.
    target.cat_desc = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'cat_desc'", ExpandableTextView.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.poster, "field 'poster'", AppCompatImageView.class);
    target.layout_desc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'layout_desc'", LinearLayout.class);
    target.layout_learnings = Utils.findRequiredViewAsType(source, R.id.layout_learnings, "field 'layout_learnings'", LinearLayout.class);
    target.teacher_list = Utils.findRequiredViewAsType(source, R.id.teacher_list, "field 'teacher_list'", ShimmerRecyclerView.class);
    target.prerequisite_text = Utils.findRequiredViewAsType(source, R.id.prerequisite_text, "field 'prerequisite_text'", AppCompatTextView.class);
    target.cat_buy = Utils.findRequiredViewAsType(source, R.id.cat_buy, "field 'cat_buy'", AppCompatTextView.class);
    target.learn_text = Utils.findRequiredViewAsType(source, R.id.learn_text, "field 'learn_text'", AppCompatTextView.class);
    target.main_cat_text = Utils.findRequiredViewAsType(source, R.id.main_cat_text, "field 'main_cat_text'", AppCompatTextView.class);
    target.box_price_group = Utils.findRequiredViewAsType(source, R.id.box_price_group, "field 'box_price_group'", LinearLayout.class);
    // The description names both the field and the method, so an exception for a missing bookmark
    // id mentions both.
    view = Utils.findRequiredView(source, R.id.bookmark, "field 'bookmark' and method 'bookmark'");
    target.bookmark = Utils.castView(view, R.id.bookmark, "field 'bookmark'", AppCompatImageView.class);
    bookmarkView = view;
    // DebouncingOnClickListener drops clicks that arrive before its previous click has been
    // processed, so a quick double tap calls bookmark once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is a final parameter so this anonymous listener can capture it; each accepted
        // click passes the clicked view to the fragment.
        target.bookmark(clickedView);
      }
    });
    target.box_til = Utils.findRequiredViewAsType(source, R.id.box_til, "field 'box_til'", LinearLayout.class);
    target.learn_text_shimmer = Utils.findRequiredViewAsType(source, R.id.learn_text_shimmer, "field 'learn_text_shimmer'", ShimmLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPageFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_list = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.state = null;
    target.label_layout = null;
    target.player = null;
    target.tabs = null;
    target.cat_desc = null;
    target.poster = null;
    target.layout_desc = null;
    target.layout_learnings = null;
    target.teacher_list = null;
    target.prerequisite_text = null;
    target.cat_buy = null;
    target.learn_text = null;
    target.main_cat_text = null;
    target.box_price_group = null;
    target.bookmark = null;
    target.box_til = null;
    target.learn_text_shimmer = null;

    // Removing the listener keeps a late click after unbind from calling into the fragment, whose
    // view fields are now null.
    bookmarkView.setOnClickListener(null);
    bookmarkView = null;
  }
}
