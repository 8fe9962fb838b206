package com.brirevan.calendar;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links that the note editor follows inside its own WebView.
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
