/*
 * Loads every link followed in a WebView inside that same view instead of handing it elsewhere.
 */
package com.ixrinex.element.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
