/*
 * Loads a logout page in a JavaScript-enabled WebView whose window is shrunk to zero size, so
 * nothing is shown to the user. LogoutWebViewClient closes the activity once the page has finished
 * loading.
 */
package com.dalvavo.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

public class LogoutActivity extends Activity {
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        View decor = getWindow().getDecorView();
        // Resizes the decor view's window to 0 by 0 after it is attached, the point at which the
        // decor view carries window layout params.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) decor.getLayoutParams();
        params.width = 0;
        params.height = 0;
        getWindowManager().updateViewLayout(decor, params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.setWebChromeClient(new LogoutChromeClient(this));
        webView.setWebViewClient(new LogoutWebViewClient(this));
        webView.loadUrl("http://www.portal.example/wygl/w3c/AppInterface_loginOutH5.shtml");
    }
}
