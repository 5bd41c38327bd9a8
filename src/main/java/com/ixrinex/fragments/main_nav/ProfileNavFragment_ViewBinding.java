/*
 * Binds the profile screen's layout to ProfileNavFragment. It looks up each required view in the
 * inflated root, writes typed references into the fragment's fields, and attaches debouncing click
 * listeners that forward to the fragment's handler methods. Views that only carry a click (the _2
 * items, gift, logout and storage) get no fragment field and are kept only in this binding's own
 * fields. The constructor has to finish before the fragment reads any bound field, and unbind()
 * may run only once: it nulls those fields and detaches every listener the constructor set.
 */
package com.ixrinex.fragments.main_nav;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.R;

public class ProfileNavFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null here marks the bindings as already
   * released, which is how a second unbind() is detected.
   */
  private ProfileNavFragment target;

  /**
   * Each of these fields keeps a view that was given a click listener, so unbind() can remove that
   * listener even when the fragment has no field for the view.
   */
  private View menuEditProfileView;

  private View menuEditPasswordView;

  private View menuBookmarksView;

  private View menuMyvideoView;

  private View menuAboutmeView;

  private View menuRuleView;

  private View menuPrivacyView;

  private View menuSupportView;

  private View menuVersionView;

  private View menuAboutmeTwoView;

  private View menuRuleTwoView;

  private View menuPrivacyTwoView;

  private View menuSupportTwoView;

  private View menuVersionTwoView;

  private View menuGiftView;

  private View menuLogoutView;

  private View menuStorageView;

  private View menuStorageTwoView;

  /**
   * The source is the fragment's inflated root. Each findRequired call throws if the id is not
   * found under source, with the quoted description in the message, so a layout missing any of
   * these ids fails here rather than later through a null field.
   */
  @UiThread
  public ProfileNavFragment_ViewBinding(final ProfileNavFragment target, View source) {
    this.target = target;

    // Reused for every view that is both stored and clicked, so one View object can be cast into
    // the fragment field and also kept for unbind().
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", AppCompatTextView.class);
    target.user_username = Utils.findRequiredViewAsType(source, R.id.user_username, "field 'user_username'", AppCompatTextView.class);
    // Lookup and cast are split so the same View serves as fragment field, listener host and
    // unbind handle; castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.menu_edit_profile, "field 'menu_edit_profile' and method 'open_edit_profile'");
    target.menu_edit_profile = Utils.castView(view, R.id.menu_edit_profile, "field 'menu_edit_profile'", LinearLayout.class);
    menuEditProfileView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until a re-enable
    // posted to the main thread runs, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.open_edit_profile(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_edit_password, "field 'menu_edit_password' and method 'open_edit_password'");
    target.menu_edit_password = Utils.castView(view, R.id.menu_edit_password, "field 'menu_edit_password'", LinearLayout.class);
    menuEditPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.open_edit_password(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_bookmarks, "field 'menu_bookmarks' and method 'open_bookmarks'");
    target.menu_bookmarks = Utils.castView(view, R.id.menu_bookmarks, "field 'menu_bookmarks'", LinearLayout.class);
    menuBookmarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.open_bookmarks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_myvideo, "field 'menu_myvideo' and method 'open_myvideo'");
    target.menu_myvideo = Utils.castView(view, R.id.menu_myvideo, "field 'menu_myvideo'", LinearLayout.class);
    menuMyvideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.open_myvideo(v);
      }
    });
    // menu_notification is bound as a field only; no click listener is attached here, and unbind()
    // just nulls it.
    target.menu_notification = Utils.findRequiredViewAsType(source, R.id.menu_notification, "field 'menu_notification'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.menu_aboutme, "field 'menu_aboutme' and method 'menu_aboutme'");
    target.menu_aboutme = Utils.castView(view, R.id.menu_aboutme, "field 'menu_aboutme'", LinearLayout.class);
    menuAboutmeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu_aboutme(v);
      }
    });
    // menu_rule, menu_privacy and menu_support all forward to menu_aboutme, the same handler used
    // by menu_aboutme itself; the clicked View passed as v is the only argument that differs
    // between these calls.
    view = Utils.findRequiredView(source, R.id.menu_rule, "field 'menu_rule' and method 'menu_aboutme'");
    target.menu_rule = Utils.castView(view, R.id.menu_rule, "field 'menu_rule'", LinearLayout.class);
    menuRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu_aboutme(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_privacy, "field 'menu_privacy' and method 'menu_aboutme'");
    target.menu_privacy = Utils.castView(view, R.id.menu_privacy, "field 'menu_privacy'", LinearLayout.class);
    menuPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu_aboutme(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_support, "field 'menu_support' and method 'menu_aboutme'");
    target.menu_support = Utils.castView(view, R.id.menu_support, "field 'menu_support'", LinearLayout.class);
    menuSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu_aboutme(v);
      }
    });
    // menu_version and menu_version_2 below both forward to the menu_version handler.
    view = Utils.findRequiredView(source, R.id.menu_version, "field 'menu_version' and method 'menu_version'");
    target.menu_version = Utils.castView(view, R.id.menu_version, "field 'menu_version'", LinearLayout.class);
    menuVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu_version(v);
      }
    });
    // These six views are plain fields with no listeners, so unbind() only has to null them.
    target.vername = Utils.findRequiredViewAsType(source, R.id.vername, "field 'vername'", AppCompatTextView.class);
    target.vername_2 = Utils.findRequiredViewAsType(source, R.id.vername_2, "field 'vername_2'", AppCompatTextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", Button.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", Button.class);
    target.guest_box = Utils.findRequiredViewAsType(source, R.id.guest_box, "field 'guest_box'", LinearLayout.class);
    target.member_box = Utils.findRequiredViewAsType(source, R.id.member_box, "field 'member_box'", LinearLayout.class);
    // From here on each view is looked up only for its click; the description names just the
    // method, and nothing is written into the fragment.
    view = Utils.findRequiredView(source, R.id.menu_aboutme_2, "method 'menu_aboutme'");
    menuAboutmeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu_aboutme(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_rule_2, "method 'menu_aboutme'");
    menuRuleTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu_aboutme(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_privacy_2, "method 'menu_aboutme'");
    menuPrivacyTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu_aboutme(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_support_2, "method 'menu_aboutme'");
    menuSupportTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu_aboutme(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_version_2, "method 'menu_version'");
    menuVersionTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu_version(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_gift, "method 'menu_gift'");
    menuGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu_gift(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_logout, "method 'menu_logout'");
    menuLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu_logout(v);
      }
    });
    // menu_storage and menu_storage_2 share the menu_storage handler, like the other paired items.
    view = Utils.findRequiredView(source, R.id.menu_storage, "method 'menu_storage'");
    menuStorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu_storage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_storage_2, "method 'menu_storage'");
    menuStorageTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu_storage(v);
      }
    });
  }

  /**
   * Clears this.target first, so a second call throws the IllegalStateException instead of calling
   * setOnClickListener on views that were already nulled. The local copy keeps the fragment
   * reachable for the nulling below.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileNavFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the released view hierarchy while the
    // fragment instance itself lives on.
    target.toolbar = null;
    target.toolbar_title = null;
    target.user_name = null;
    target.user_username = null;
    target.menu_edit_profile = null;
    target.menu_edit_password = null;
    target.menu_bookmarks = null;
    target.menu_myvideo = null;
    target.menu_notification = null;
    target.menu_aboutme = null;
    target.menu_rule = null;
    target.menu_privacy = null;
    target.menu_support = null;
    target.menu_version = null;
    target.vername = null;
    target.vername_2 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.guest_box = null;
    target.member_box = null;

    // Each listener is removed before its view reference is dropped. The listeners capture the
    // final target, so leaving them attached would keep the fragment reachable from its old views.
    menuEditProfileView.setOnClickListener(null);
    menuEditProfileView = null;
    menuEditPasswordView.setOnClickListener(null);
    menuEditPasswordView = null;
    menuBookmarksView.setOnClickListener(null);
    menuBookmarksView = null;
    menuMyvideoView.setOnClickListener(null);
    menuMyvideoView = null;
    menuAboutmeView.setOnClickListener(null);
    menuAboutmeView = null;
    menuRuleView.setOnClickListener(null);
    menuRuleView = null;
    menuPrivacyView.setOnClickListener(null);
    menuPrivacyView = null;
    menuSupportView.setOnClickListener(null);
    menuSupportView = null;
    menuVersionView.setOnClickListener(null);
    menuVersionView = null;
    menuAboutmeTwoView.setOnClickListener(null);
    menuAboutmeTwoView = null;
    menuRuleTwoView.setOnClickListener(null);
    menuRuleTwoView = null;
    menuPrivacyTwoView.setOnClickListener(null);
    menuPrivacyTwoView = null;
    menuSupportTwoView.setOnClickListener(null);
    menuSupportTwoView = null;
    menuVersionTwoView.setOnClickListener(null);
    menuVersionTwoView = null;
    menuGiftView.setOnClickListener(null);
    menuGiftView = null;
    menuLogoutView.setOnClickListener(null);
    menuLogoutView = null;
    menuStorageView.setOnClickListener(null);
    menuStorageView = null;
    menuStorageTwoView.setOnClickListener(null);
    menuStorageTwoView = null;
  }
}
