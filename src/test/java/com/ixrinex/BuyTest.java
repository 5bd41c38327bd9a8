/*
 * Covers the ways a course page starts a payment: buying one locked video, buying the whole
 * course, a paid result coming back, and a signed-out buyer. openCourse and videoRow are shared
 * helpers that other tests also call. payUnpaid takes the PayActivity intent the page started and
 * checks the URL its WebView loads. It then fetches that URL itself and passes the finished page
 * to the WebView's client. It expects the activity to finish with the failure toast.
 */
package com.ixrinex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.ixrinex.fragments.pages.VideoPageFragment;
import com.ixrinex.models.CatModel;
import com.ixrinex.ui.LoginActivity;
import com.ixrinex.ui.MainActivity;
import com.ixrinex.ui.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a locked video and a whole course goes to the billing stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    @Before
    public void setUp() {
        // Only makes sure the server is running; each test logs in, or stays signed out, by
        // itself.
        Host.server();
    }

    /** Pushes the course page of the given course id onto the current tab and lets it load. */
    static VideoPageFragment openCourse(MainActivity main, String id) {
        // Only the id is set; the page gets the rest of the course from the server, which is why a
        // wait follows the push.
        CatModel cat = new CatModel();
        cat.id = id;
        VideoPageFragment page = new VideoPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("cat", cat);
        page.setArguments(args);
        main.push(page);
        Host.run(2500);
        return page;
    }

    /** The row of the course page's video list at the given position. */
    static View videoRow(VideoPageFragment page, int position) {
        RecyclerView list = page.getView().findViewById(R.id.video_list);
        // findViewHolderForAdapterPosition returns null for a position not laid out, so callers
        // only ask for rows already on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void videoAndCoursePaymentsEndUnpaid() throws Exception {
        Host.logIn(Host.newUser("Buyer", "secret1"), "secret1");
        MainActivity main = Host.start(MainActivity.class, null);
        VideoPageFragment page = openCourse(main, "103");

        // Row 1 of course 103 is a locked video. Tapping it opens a dialog, and its buy button
        // starts the payment.
        videoRow(page, 1).findViewById(R.id.card_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy).performClick();
        Host.run(1000);
        payUnpaid(main);

        // Tapping the price box buys the whole course and goes through the same unpaid flow.
        page.getView().findViewById(R.id.box_price_group).performClick();
        Host.run(1000);
        payUnpaid(main);
    }

    /** Opens the PayActivity the page asked for and plays the host's part of its WebView. */
    private static void payUnpaid(MainActivity main) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each call to payUnpaid uses up
        // exactly one started activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        String code = intent.getStringExtra("CODE");
        PayActivity pay = Host.start(PayActivity.class, intent);
        WebView web = pay.findViewById(R.id.webViewpay);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL must be the server base, then the pay path with the intent's code, then an
        // authKey of exactly 32 lowercase hex digits. Pattern.quote keeps the dots and question
        // mark of the fixed part literal.
        assertTrue(url, url.matches(Pattern.quote(Host.server().baseUrl() + "api/pay/action?code=" + code) + "&authKey=[0-9a-f]{32}"));

        // The test loads the page itself and reports it finished to the page's WebViewClient,
        // taking the WebView's part.
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, http.getResponseCode());
        // After the response, getURL gives the address the connection ended at, including any
        // redirect it followed.
        shadowOf(web).getWebViewClient().onPageFinished(web, http.getURL().toString());
        Host.run(5500);
        assertTrue(pay.isFinishing());
        assertEquals(pay.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidCourseReloadsThePage() {
        Host.logIn(Host.newUser("Payer", "secret1"), "secret1");
        MainActivity main = Host.start(MainActivity.class, null);
        VideoPageFragment page = openCourse(main, "103");
        page.getView().findViewById(R.id.box_price_group).performClick();
        Host.run(1000);
        // PayActivity's answer to a paid payment
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("result", "checked"));
        Host.run(1500);
        // After an OK result carrying "checked", the reloaded page still has its price box on
        // screen.
        assertTrue(page.getView().findViewById(R.id.box_price_group).isShown());
    }

    @Test
    public void buyingSignedOutAsksToLogIn() {
        MainActivity main = Host.start(MainActivity.class, null);
        VideoPageFragment page = openCourse(main, "103");
        videoRow(page, 1).findViewById(R.id.card_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy).performClick();
        // Signed out, the buy tap starts LoginActivity straight away, with no wait.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
