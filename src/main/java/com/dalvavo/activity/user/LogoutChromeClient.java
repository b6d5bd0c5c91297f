/*
 * Default Chrome client for the logout WebView; it keeps its LogoutActivity but overrides no
 * callbacks.
 */
package com.dalvavo.activity.user;

import android.webkit.WebChromeClient;

class LogoutChromeClient extends WebChromeClient {
    final LogoutActivity activity;

    LogoutChromeClient(LogoutActivity logoutactivity) {
        super();
        activity = logoutactivity;
    }
}
