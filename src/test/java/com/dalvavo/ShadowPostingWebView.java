/*
 * Lets tests read what a WebView posted, through getLastPostData, and navigate back from a posted
 * page.
 */
package com.dalvavo;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

/**
 * Robolectric's WebView keeps what loadUrl loads but drops postUrl, the app's way to open its
 * pages: here a post loads its url as a new history entry and keeps its body.
 */
@Implements(WebView.class)
public class ShadowPostingWebView extends ShadowWebView {
    private String lastPostData;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        // The body is decoded as UTF-8, so one sent in another charset reads back differently.
        lastPostData = new String(postData, StandardCharsets.UTF_8);
        loadUrl(url);
        // Recording the entry lets canGoBack and goBack see posted pages, which the back handling
        // of the web tabs depends on.
        pushEntryToHistory(url);
    }

    public String getLastPostData() {
        return lastPostData;
    }
}
