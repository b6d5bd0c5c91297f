/*
 * Checks the neighbours and store tabs, which load their pages by POST into WebViews whose
 * ShadowPostingWebView records the url, the post body, the history and the goBack calls. tab taps
 * a bottom tab and returns the fragment now in the container. progress feeds the page's
 * WebChromeClient a percentage and runs queued work. payState is a static shared across tests, so
 * the reset to -1 after each test keeps a pay result from leaking into the next.
 */
package com.dalvavo.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.dalvavo.MainActivity;
import com.dalvavo.R;
import com.dalvavo.ScreenTest;
import com.dalvavo.ShadowPostingWebView;
import com.dalvavo.activity.user.Accounts;
import com.dalvavo.config.Constant;
import com.dalvavo.loading.LoadingDialog;
import com.dalvavo.utility.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 and 8: the neighbours and store tabs, their pages, back, and the pay result. */
public class WebTabsTest extends ScreenTest {

    @After
    public void noPayResult() {
        Constant.payState = -1;
    }

    private static Fragment tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idleFor(0);
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static ShadowPostingWebView page(WebView webView) {
        return Shadow.extract(webView);
    }

    private static void progress(WebView webView, int percent) {
        page(webView).getWebChromeClient().onProgressChanged(webView, percent);
        idleFor(0);
    }

    private static void assertDialogFollowsProgress(WebView webView, LoadingDialog dialog) {
        // The 30 step is not idled on; the dialog must be showing by 60 and gone at 100.
        page(webView).getWebChromeClient().onProgressChanged(webView, 30);
        progress(webView, 60);
        assertTrue(dialog.isAdded());
        progress(webView, 100);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void neighboursTabPostsTheForumWithTheTokenAndGoesBackInIt() {
        MainActivity main = pickCommunity("海城", "东区", "阳光小区");
        NeighborsFragment neighbours = (NeighborsFragment) tab(main, R.id.bottomTab2);
        assertEquals("http://www.community-portal.example/property-app/html5/Xqlt_xqltHome.shtml",
                page(neighbours.webView).getLastLoadedUrl());
        // Logged out, loginCode is the literal null and the community is the picked one; random
        // varies, so a regex is used.
        assertTrue(page(neighbours.webView).getLastPostData().matches("loginFrom=app&loginCode=null&communityId=301&random=\\d+"));
        assertDialogFollowsProgress(neighbours.webView, neighbours.progressDialog);

        // With a page in its history, back goes back inside the WebView once and the tab stays;
        // with no history, back returns to home.
        page(neighbours.webView).pushEntryToHistory("http://www.community-portal.example/property-app/html5/Xqlt_xqltft.shtml");
        main.onBackPressed();
        idleFor(0);
        assertEquals(1, page(neighbours.webView).getGoBackInvocations());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NeighborsFragment);
        main.onBackPressed();
        idleFor(0);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }

    @Test
    public void storeTabPostsTheStoreWithTheUserAndReportsAPayResultOnce() {
        Accounts.register("13800000601", "secret1");
        MainActivity main = pickCommunity("海城", "东区", "阳光小区");
        // The activity login returns finishes when the sign-in succeeds.
        waitUntil(Accounts.login("13800000601", "secret1")::isFinishing);
        StoreFragment store = (StoreFragment) tab(main, R.id.bottomTab3);
        String userId = AppPrefs.getLoginModel(main).getUserId();
        assertEquals("https://www.store.example/shop-wygl/html5/ShoppingCenter_index.shtml", page(store.webView).getLastLoadedUrl());
        // The store's body carries the user's id and, unlike the neighbours tab, no community.
        assertTrue(page(store.webView).getLastPostData().matches("loginFrom=app&loginCode=" + userId + "&random=\\d+"));
        assertDialogFollowsProgress(store.webView, store.progressDialog);

        // On resume a pay state of 0 gives the success toast and is reset to -1, so a second
        // resume shows nothing.
        Constant.payState = 0;
        backTo(main);
        assertEquals("支付成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, Constant.payState);
        ShadowToast.reset();
        backTo(main);
        assertNull(ShadowToast.getLatestToast());

        main.onBackPressed();
        idleFor(0);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }

    @Test
    public void eachPayResultHasItsToastOnlyWhenLoggedIn() {
        MainActivity main = pickCommunity("海城", "东区", "阳光小区");
        tab(main, R.id.bottomTab3);
        // Logged out, state 1 gives no toast and is left unchanged.
        Constant.payState = 1;
        backTo(main);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(1, Constant.payState);

        AppPrefs.setFlag(main, true);
        String[] toasts = {"支付成功~", "您取消了支付~", "授权出现了问题,请联系客服~"};
        // Logged in, states 0, 1 and 2 each give their own toast in this order.
        for (int state = 0; state < toasts.length; state++) {
            Constant.payState = state;
            backTo(main);
            assertEquals(toasts[state], ShadowToast.getTextOfLatestToast());
        }
    }
}
