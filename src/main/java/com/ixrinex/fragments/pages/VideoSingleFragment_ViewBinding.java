/*
 * Connects VideoSingleFragment's seven view fields to the views of its layout and later clears
 * them. The constructor looks up each id in source and assigns the typed view to its field, with
 * cat_desc taking the view whose id is expand_text_view. unbind sets all seven fields back to null
 * and drops the fragment reference.
 */
package com.ixrinex.fragments.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.R;
import com.ixrinex.element.element.ExpandableTextView;
import com.ixrinex.element.player.VidstaPlayer;
import com.ixrinex.element.viewState.StatefulLayout;

public class VideoSingleFragment_ViewBinding implements Unbinder {
  private VideoSingleFragment target;

  @UiThread
  public VideoSingleFragment_ViewBinding(VideoSingleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from
    // source or the view has another type, so a layout that drops any of these ids fails here at
    // bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", StatefulLayout.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", VidstaPlayer.class);
    target.cat_desc = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'cat_desc'", ExpandableTextView.class);
    target.main_cat_text = Utils.findRequiredViewAsType(source, R.id.main_cat_text, "field 'main_cat_text'", AppCompatTextView.class);
    target.box_til = Utils.findRequiredViewAsType(source, R.id.box_til, "field 'box_til'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSingleFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.state = null;
    target.player = null;
    target.cat_desc = null;
    target.main_cat_text = null;
    target.box_til = null;
  }
}
