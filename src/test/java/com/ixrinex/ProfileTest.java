/*
 * Drives the profile tab (navbar item 4) both as a guest and as a signed-in member. It checks the
 * content pages, the version toast, cache size and clearing, edits to name and password, a refused
 * gift card, pages left before their replies, and logout. Logout must remove the account, the
 * encrypted Pref values and the saved video rows. Helpers wait a fixed time after each tap. pref
 * reads the app's encrypted preferences with the app's own password, and saveVideoRow puts one row
 * into VideoSyncProvider.
 */
package com.ixrinex;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.ixrinex.fragments.pages.ChangePasswordFragment;
import com.ixrinex.fragments.pages.ContentFragment;
import com.ixrinex.fragments.pages.EditProfileFragment;
import com.ixrinex.fragments.pages.GiftCardFragment;
import com.ixrinex.fragments.pages.StorageFragment;
import com.ixrinex.libs.perferens.Pref;
import com.ixrinex.models.db.ARVideoSyncModel;
import com.ixrinex.providers.VideoSyncProvider;
import com.ixrinex.ui.MainActivity;
import com.ixrinex.utility.ClientConfigs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The profile tab's guest and member views, its pages and logout. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        Host.server();
    }

    /** Starts the app on the profile tab. */
    private static MainActivity profileTab() {
        MainActivity main = Host.start(MainActivity.class, null);
        Host.run(500);
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(4);
        Host.run(500);
        return main;
    }

    /** Taps a view and lets the replies arrive. */
    private static void tap(View view) {
        view.performClick();
        Host.run(1500);
    }

    /** Taps a profile row and returns the view of the page it opened. */
    private static View open(MainActivity main, int row, Class<? extends Fragment> page) {
        tap(main.findViewById(row));
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        // Searches from the end, so the newest fragment of the type wins over an older one still
        // in the manager.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (page.isInstance(fragments.get(i))) return fragments.get(i).getView();
        }
        throw new AssertionError(page.getSimpleName() + " not opened");
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Sends the page's form and goes back before the reply comes. */
    private static void sendAndLeave(MainActivity main, View page, int button) {
        page.findViewById(button).performClick();
        // Back is pressed straight after the click, so the reply comes after the page has left.
        main.onBackPressed();
        Host.run(1000);
    }

    private static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    private static Pref pref() {
        // The same encryption password as the app, so stored values read back as plain strings.
        return new Pref.Builder(RuntimeEnvironment.getApplication()).withEncryptionPassword(ClientConfigs.encrypt_code).build();
    }

    private static void saveVideoRow() {
        // One row with itemid 1011 under catid 101; the storage clear and logout checks expect it
        // gone.
        ARVideoSyncModel row = new ARVideoSyncModel();
        row.itemid = "1011";
        row.catid = "101";
        VideoSyncProvider.getSession().insert(row, null);
    }

    @Test
    public void guestSeesContentPagesVersionAndStorage() throws IOException {
        MainActivity main = profileTab();
        assertTrue(main.findViewById(R.id.guest_box).isShown());
        assertFalse(main.findViewById(R.id.member_box).isShown());

        // The guest box's rows end in _2. Each opens a ContentFragment whose title matches and
        // whose content begins with that title; back returns to the tab.
        int[] rows = {R.id.menu_aboutme_2, R.id.menu_rule_2, R.id.menu_privacy_2, R.id.menu_support_2};
        String[] titles = {"درباره ما", "قوانین", "حریم خصوصی", "پشتیبانی"};
        for (int i = 0; i < rows.length; i++) {
            View page = open(main, rows[i], ContentFragment.class);
            assertEquals(titles[i], text(page, R.id.toolbar_title));
            assertTrue(text(page, R.id.content_view).startsWith(titles[i]));
            main.onBackPressed();
            Host.run(300);
        }

        // The app's version 1.2 is the server's latest.
        tap(main.findViewById(R.id.menu_version_2));
        assertEquals("شما آخرین نسخه را دارید", ShadowToast.getTextOfLatestToast());

        Context ctx = RuntimeEnvironment.getApplication();
        // 2048 zero bytes in the external cache should show as "2 kB".
        try (FileOutputStream out = new FileOutputStream(ctx.getExternalCacheDir() + "/part.tmp")) {
            out.write(new byte[2048]);
        }
        saveVideoRow();
        View storage = open(main, R.id.menu_storage_2, StorageFragment.class);
        assertEquals("2 kB", text(storage, R.id.cache_size));
        storage.findViewById(R.id.btn_clear).performClick();
        Host.run(300);
        // Clearing must empty the cache size and delete the saved video rows.
        assertEquals("0 Bytes", text(storage, R.id.cache_size));
        assertTrue(VideoSyncProvider.getSession().list(ARVideoSyncModel.class).isEmpty());

        // a measurement that outlasts the first waiting tick still ends on the size
        SlowStorage slow = new SlowStorage();
        // The cache was cleared above, so the slow measurement must still end on "0 Bytes".
        main.push(slow);
        Host.run(300);
        assertEquals("0 Bytes", text(slow.getView(), R.id.cache_size));
    }

    /** The storage page on a cache that takes half a second to measure. */
    public static class SlowStorage extends StorageFragment {
        @Override
        public long getDirSize(File dir) {
            // Waits half a second before measuring, so the measurement takes longer than the
            // page's first wait.
            LockSupport.parkNanos(500_000_000L);
            return super.getDirSize(dir);
        }
    }

    /** Leaving a page before its reply arrives neither crashes nor loses an accepted profile. */
    @Test
    public void pagesLeftBeforeTheirRepliesArrive() {
        Host.logIn(Host.newUser("Nima", "secret1"), "secret1");
        MainActivity main = profileTab();
        ContentFragment content = new ContentFragment();
        Bundle args = new Bundle();
        // Pushed and popped right after executePendingTransactions, so the content request for id
        // 99 is still pending when the page goes.
        args.putString("contentid", "99");
        content.setArguments(args);
        main.push(content);
        main.getSupportFragmentManager().executePendingTransactions();
        main.onBackPressed();
        Host.run(1000);

        View edit = open(main, R.id.menu_edit_profile, EditProfileFragment.class);
        type(edit, R.id.name, "Nima Rad");
        sendAndLeave(main, edit, R.id.btn_update);
        // The name is stored in Pref even though the page was left before the reply.
        assertEquals("Nima Rad", pref().getString("name", null));

        View pass = open(main, R.id.menu_edit_password, ChangePasswordFragment.class);
        type(pass, R.id.old_pass, "wrong11");
        type(pass, R.id.newpass, "secret2");
        type(pass, R.id.newpass_rep, "secret2");
        sendAndLeave(main, pass, R.id.btn_update);

        View gift = open(main, R.id.menu_gift, GiftCardFragment.class);
        type(gift, R.id.code, "GIFT-2024");
        sendAndLeave(main, gift, R.id.btn_submit);
    }

    @Test
    public void memberEditsProfileChangesPasswordAndIsRefusedAGiftCard() {
        String mobile = Host.newUser("Sara", "secret1");
        Host.logIn(mobile, "secret1");
        MainActivity main = profileTab();
        assertTrue(main.findViewById(R.id.member_box).isShown());
        assertEquals("Sara", text(main.getWindow().getDecorView(), R.id.user_name));

        View edit = open(main, R.id.menu_edit_profile, EditProfileFragment.class);
        assertEquals("Sara", text(edit, R.id.name));
        type(edit, R.id.name, "Sara Karimi");
        tap(edit.findViewById(R.id.btn_update));
        assertEquals(main.getString(R.string.success_update), ShadowToast.getTextOfLatestToast());
        // profileTab starts a fresh MainActivity, whose header must show the updated name.
        assertEquals("Sara Karimi", text(profileTab().getWindow().getDecorView(), R.id.user_name));

        View pass = open(main, R.id.menu_edit_password, ChangePasswordFragment.class);
        type(pass, R.id.old_pass, "wrong11");
        type(pass, R.id.newpass, "secret2");
        type(pass, R.id.newpass_rep, "secret2");
        tap(pass.findViewById(R.id.btn_update));
        // A wrong current password is refused with this toast; the second try with the real one
        // succeeds.
        assertEquals("رمز عبور فعلی درست نیست", ShadowToast.getTextOfLatestToast());
        type(pass, R.id.old_pass, "secret1");
        tap(pass.findViewById(R.id.btn_update));
        assertEquals(main.getString(R.string.success_update), ShadowToast.getTextOfLatestToast());
        // Logging in with the new password finishes LoginActivity, showing the change took effect
        // on the server.
        assertTrue(Host.logIn(mobile, "secret2").isFinishing());

        main.onBackPressed();
        View gift = open(main, R.id.menu_gift, GiftCardFragment.class);
        type(gift, R.id.code, "GIFT-2024");
        tap(gift.findViewById(R.id.btn_submit));
        assertEquals("این کد هدیه پذیرفته نیست", ShadowToast.getTextOfLatestToast());
        // A refused code keeps the result box hidden.
        assertFalse(gift.findViewById(R.id.box_result).isShown());
    }

    @Test
    public void logoutClearsSignInAccountAndSavedVideos() {
        String mobile = Host.newUser("Reza", "secret1");
        Host.logIn(mobile, "secret1");
        saveVideoRow();
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        // Login adds exactly one account of the app's type.
        assertEquals(1, accounts.getAccountsByType("com.ixrinex.account_type").length);
        MainActivity main = profileTab();

        tap(main.findViewById(R.id.menu_logout));
        assertEquals(0, accounts.getAccountsByType("com.ixrinex.account_type").length);
        // The default is true, so false here means logout stored false; token and username must be
        // removed.
        assertFalse(pref().getBoolean("auth", true));
        assertNull(pref().getString("token", null));
        assertNull(pref().getString("username", null));
        assertTrue(VideoSyncProvider.getSession().list(ARVideoSyncModel.class).isEmpty());
        assertTrue(main.findViewById(R.id.guest_box).isShown());
        assertFalse(main.findViewById(R.id.member_box).isShown());
    }
}
