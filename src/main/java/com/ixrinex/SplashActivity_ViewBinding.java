/*
 * Assigns SplashActivity's three view fields from its layout and clears them on unbind. The
 * one-argument constructor searches the window's decor view, so it works only after
 * setContentView. Each lookup is required and throws if the id is missing or has another type.
 */
package com.ixrinex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.img_cloud = Utils.findRequiredViewAsType(source, R.id.img_cloud, "field 'img_cloud'", ImageView.class);
    target.logo_ixrinex = Utils.findRequiredViewAsType(source, R.id.logo_ixrinex, "field 'logo_ixrinex'", ImageView.class);
    target.sing_text = Utils.findRequiredViewAsType(source, R.id.sing_text, "field 'sing_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Unbinding twice throws; the target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_cloud = null;
    target.logo_ixrinex = null;
    target.sing_text = null;
  }
}
