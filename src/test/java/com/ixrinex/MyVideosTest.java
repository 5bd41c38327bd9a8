/*
 * Checks paging and pull to refresh in the videos tab's MyvideoFragment. A new user is given 11
 * paid courses on ApiServer and signs in; the first page shows 10. A second-page load that fails
 * while offline is retried with retry_more and appends the 11th, and a refresh resets the list to
 * the first page. The static helpers call, session, videosPage and pullToRefresh are
 * package-private, so other tests in the package can use them.
 */
package com.ixrinex;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrinex.fragments.MyvideoFragment;
import com.ixrinex.fragments.main_nav.VideosNavFragment;
import com.ixrinex.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Purchases;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** My videos, paged (a second page keeps the first) and pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class MyVideosTest {

    /** The stand-in's paid courses: with 11 bought, my videos has a second page. */
    private static final String[] PAID = {"103", "104", "107", "108", "111", "112", "113", "114", "115", "116", "117"};

    /** Calls the server's API as a signed-in client (session = token, authKey) and returns the reply. */
    static JsonObject call(String path, String json, String[] session) throws IOException {
        // POSTs JSON to api/v1/path. When a session is given, the token header carries "NO " plus
        // the token and authKey goes in its own header.
        HttpURLConnection http = (HttpURLConnection) new URL(Host.server().baseUrl() + "api/v1/" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        if (session != null) {
            http.setRequestProperty("token", "NO " + session[0]);
            http.setRequestProperty("authKey", session[1]);
        }
        http.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // The path is the failure message, so a non-200 reply names the endpoint. The body must
        // parse as a JSON object, otherwise getAsJsonObject throws.
        assertEquals(path, 200, http.getResponseCode());
        return JsonParser.parseReader(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A server session of the user, as token and authKey. */
    static String[] session(String mobile, String password) throws IOException {
        // Login is sent without session headers. The reply must hold token and authKey, or
        // get(...) returns null and the next line throws.
        JsonObject reply = call("login", "{\"username\":\"" + mobile + "\",\"password\":\"" + password + "\"}", null);
        return new String[]{reply.get("token").getAsString(), reply.get("authKey").getAsString()};
    }

    /** Opens the videos tab and returns its page of the given type. */
    static <T extends Fragment> T videosPage(MainActivity main, Class<T> type) {
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        // Tab 3 is the videos tab; 3000 ms lets its pages and list load.
        Host.run(3000);
        // Pages live in the VideosNavFragment's child manager, not the activity's. The first
        // instance of the type found there is returned.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof VideosNavFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page)) return type.cast(page);
                }
            }
        }
        throw new AssertionError(type.getSimpleName() + " not found");
    }

    /** Pulls the page's list down to refresh, as a person's drag would. */
    static void pullToRefresh(Fragment page) {
        SwipeRefreshLayout swipe = page.getView().findViewById(R.id.swiperefresh);
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh directly,
        // without a drag gesture. This depends on that field name in the support library.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    @Test
    public void secondPageIsAppendedAndRefreshStartsOver() throws Exception {
        // Purchases are added on the server before login, so the first list load already sees all
        // 11.
        String mobile = Host.newUser("Viewer", "secret1");
        for (String id : PAID) {
            Purchases.add(Host.server(), mobile, "cat:" + id);
        }
        Host.logIn(mobile, "secret1");
        MainActivity main = Host.start(MainActivity.class, null);
        Host.run(1000);
        MyvideoFragment page = videosPage(main, MyvideoFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.cat_list);
        assertEquals(10, list.getAdapter().getItemCount());

        // While offline, scrolling to the last of the 10 rows starts the second-page load, which
        // fails. The retry only succeeds after going back online.
        CategoryTest.setOnline(main, false);
        list.scrollToPosition(9);
        Host.run(500);
        CategoryTest.setOnline(main, true);
        list.scrollToPosition(0);
        Host.run(100);
        page.getView().findViewById(R.id.retry_more).performClick();
        Host.run(5000);
        // 11 after the retry shows the second page was appended to the first, not put in its
        // place; the loading row must be gone.
        assertEquals(11, list.getAdapter().getItemCount());
        assertFalse(page.getView().findViewById(R.id.loading_items).isShown());

        pullToRefresh(page);
        Host.run(3000);
        // Refresh starts over at page one, so only 10 rows remain.
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
