/*
 * Connects a VideosViewHolders row to its layout. The constructor, reached through
 * ButterKnife.bind in the holder's constructor, finds eleven views by id and assigns them to the
 * holder's fields, and unbind nulls the same eleven fields. This set matches the @BindView fields
 * of VideosViewHolders, so adding or renaming one there means changing both methods here.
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
import com.ixrinex.element.downloadManager.DownloadProgressView;

public class VideosViewHolders_ViewBinding implements Unbinder {
  private VideosViewHolders target;

  @UiThread
  public VideosViewHolders_ViewBinding(VideosViewHolders target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw with the quoted field name,
    // so a row layout lacking, say, downloadProgressView fails as soon as the holder is created.
    target.video_mod = Utils.findRequiredViewAsType(source, R.id.video_mod, "field 'video_mod'", AppCompatImageView.class);
    target.video_title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'video_title'", AppCompatTextView.class);
    target.video_time = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'video_time'", AppCompatTextView.class);
    target.video_desc_text = Utils.findRequiredViewAsType(source, R.id.video_desc_text, "field 'video_desc_text'", AppCompatTextView.class);
    target.video_price = Utils.findRequiredViewAsType(source, R.id.video_price, "field 'video_price'", AppCompatTextView.class);
    target.expandable_desc = Utils.findRequiredViewAsType(source, R.id.expandable_desc, "field 'expandable_desc'", ExpandableLayout.class);
    target.expandble_toggle = Utils.findRequiredViewAsType(source, R.id.expandble_toggle, "field 'expandble_toggle'", AppCompatImageView.class);
    target.download_file = Utils.findRequiredViewAsType(source, R.id.download_file, "field 'download_file'", AppCompatImageView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", AppCompatImageView.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", LinearLayout.class);
    target.downloadProgressView = Utils.findRequiredViewAsType(source, R.id.downloadProgressView, "field 'downloadProgressView'", DownloadProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the fields, so a second unbind finds null and throws
    // instead of running twice; nulling the fields drops the holder's references to the row's
    // views.
    VideosViewHolders target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_mod = null;
    target.video_title = null;
    target.video_time = null;
    target.video_desc_text = null;
    target.video_price = null;
    target.expandable_desc = null;
    target.expandble_toggle = null;
    target.download_file = null;
    target.download = null;
    target.card_view = null;
    target.downloadProgressView = null;
  }
}
