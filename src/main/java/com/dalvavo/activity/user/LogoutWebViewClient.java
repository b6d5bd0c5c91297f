/*
 * Ends the logout screen: when the WebView reports a finished page load, it finishes the owning
 * LogoutActivity, so the hidden activity lives only as long as that load.
 */
package com.dalvavo.activity.user;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LogoutWebViewClient extends WebViewClient {

    final LogoutActivity activity;

    LogoutWebViewClient(LogoutActivity logoutactivity) {
        super();
        activity = logoutactivity;
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        activity.finish();
    }
}
