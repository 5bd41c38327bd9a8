/*
 * Connects TeacherFragment's @BindView fields to the views of its layout and later clears them.
 * The constructor looks up each id in source and assigns the view to the matching field. unbind
 * sets all seven fields back to null and drops the fragment reference.
 */
package com.ixrinex.fragments.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.R;

public class TeacherFragment_ViewBinding implements Unbinder {
  private TeacherFragment target;

  @UiThread
  public TeacherFragment_ViewBinding(TeacherFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from
    // source or the view has another type, so a layout that drops any of these ids fails here at
    // bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.teacher_img = Utils.findRequiredViewAsType(source, R.id.teacher_img, "field 'teacher_img'", AppCompatImageView.class);
    target.teacher_name = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacher_name'", AppCompatTextView.class);
    target.teacher_title = Utils.findRequiredViewAsType(source, R.id.teacher_title, "field 'teacher_title'", AppCompatTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", AppCompatTextView.class);
    target.reloaded = Utils.findRequiredViewAsType(source, R.id.reloaded, "field 'reloaded'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.teacher_img = null;
    target.teacher_name = null;
    target.teacher_title = null;
    target.description = null;
    target.reloaded = null;
  }
}
