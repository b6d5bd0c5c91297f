/*
 * Checks that LogoutActivity's WebView loads the logout page and that the screen finishes only
 * after the page-finished callback fires.
 */
package com.dalvavo.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalvavo.ScreenTest;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/** Job 16: the logout page loads and the screen closes once it has finished. */
public class LogoutActivityTest extends ScreenTest {

    @Test
    public void loadsTheLogoutPageAndClosesWhenItHasFinished() {
        LogoutActivity activity = open(LogoutActivity.class, new Intent());
        // The WebView is the first child of the content view, so the screen uses it as its whole
        // layout.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ShadowWebView page = Shadow.extract(webView);
        assertEquals("http://www.portal.example/wygl/w3c/AppInterface_loginOutH5.shtml", page.getLastLoadedUrl());
        assertFalse(activity.isFinishing());
        // Robolectric loads no pages, so onPageFinished is fired by hand, and idleFor(0) runs any
        // work it posted before the finish is checked.
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        idleFor(0);
        assertTrue(activity.isFinishing());
    }
}
