/*
 * Tests WebViewController through WebProfileActivity, which pageScreen opens on one page with
 * token 301, and through the JavaScript interfaces, WebViewClient and loads that the shadowed
 * WebView records. logIn stores a login model and sets the flag. The page reads the login when it
 * reacts, not when it opens: the load-error test logs in after opening, and its repost still
 * carries the user. Tests cover the "order", "android" and "Android" objects, what each load error
 * shows, how links are handled logged in and out, and the pay sign.
 */
package com.dalvavo.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvavo.MainActivity;
import com.dalvavo.R;
import com.dalvavo.ScreenTest;
import com.dalvavo.ShadowPostingWebView;
import com.dalvavo.activity.profile.WebProfileActivity;
import com.dalvavo.activity.user.LoginActivity;
import com.dalvavo.config.Constant;
import com.dalvavo.model.LoginModel;
import com.dalvavo.utility.AppPrefs;
import com.dalvavo.utility.PasswordEncryptor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import java.net.URLEncoder;
import java.util.TreeMap;

/** Job 14: the JavaScript objects, load errors and link interception of the app's pages. */
public class WebViewControllerTest extends ScreenTest {
    private static final String PAGES = "http://www.community-portal.example/property-app/html5/";
    private static final String URL = "http://www.property-portal.example/community/html5/Myself_userInfo.shtml";

    private static WebView pageScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // The token becomes communityId in the post body of a logged-out page.
        AppPrefs.saveToken(context, "301");
        WebProfileActivity activity = open(WebProfileActivity.class,
                new Intent(context, WebProfileActivity.class).putExtra("url", URL));
        return (WebView) activity.findViewById(R.id.webView);
    }

    private static ShadowPostingWebView page(WebView webView) {
        return Shadow.extract(webView);
    }

    private static void logIn(String userId) {
        Context context = RuntimeEnvironment.getApplication();
        LoginModel login = new LoginModel();
        login.setUserId(userId);
        login.setCommunityId("301");
        AppPrefs.saveLoginModel(context, login);
        AppPrefs.setFlag(context, true);
    }

    @Test
    public void javascriptObjectsPayGoBackAndCall() throws Exception {
        WebView webView = pageScreen();
        // The order is URL-encoded and then PasswordEncryptor-encoded, the form the protocol test
        // shows decodes back; setOnAndroid keeps its url as the pay callback.
        String order = "{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\",\"noncestr\":\"n1\","
                + "\"timestamp\":\"1700000000\",\"package\":\"Sign=WXPay\",\"url\":\"http://www.store.example/paid.shtml\"}";
        ((WebViewController.JSObject) page(webView).getJavascriptInterface("order"))
                .setOnAndroid(PasswordEncryptor.encode(URLEncoder.encode(order, "UTF-8")));
        assertEquals("http://www.store.example/paid.shtml", Constant.pay_callback_url);

        ((WebViewController.CallBack) page(webView).getJavascriptInterface("android")).goBack();
        idleFor(0);
        assertEquals(URL, page(webView).getLastLoadedUrl());
        assertEquals("loginFrom=app&loginCode=null&communityId=301", page(webView).getLastPostData());

        ((WebViewController.CallPhone) page(webView).getJavascriptInterface("Android")).call("4008001234");
        Intent dial = shadowOf((Activity) webView.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void loadErrorsShowTheBundledPagesOrRepost() {
        WebView webView = pageScreen();
        logIn("10001");
        WebViewClient client = page(webView).getWebViewClient();
        // An I/O error reposts the same url; logged in, the body holds only loginFrom and the
        // user's loginCode.
        client.onReceivedError(webView, WebViewClient.ERROR_IO, "io", URL);
        assertEquals(URL, page(webView).getLastLoadedUrl());
        assertEquals("loginFrom=app&loginCode=10001", page(webView).getLastPostData());
        client.onReceivedError(webView, WebViewClient.ERROR_FILE_NOT_FOUND, "missing", URL);
        // A missing file shows the bundled 404 page.
        assertEquals("file:///android_asset/404.html", page(webView).getLastLoadedUrl());
        // a network failure shows the offline page, which is not reloaded
        for (int error : new int[] {WebViewClient.ERROR_CONNECT, WebViewClient.ERROR_TIMEOUT}) {
            // Loading the url first means each round's assertion sees the offline page loaded
            // anew.
            webView.loadUrl(URL);
            client.onReceivedError(webView, error, "offline", URL);
            assertEquals("file:///android_asset/nowifi.html", page(webView).getLastLoadedUrl());
        }
    }

    /**
     * True means the controller handled the link itself instead of letting the WebView load it.
     */
    private static boolean follows(WebView webView, String url) {
        return page(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    @Test
    public void linksLoggedInCloseThePageOrOpenAForumPost() {
        logIn("10001");
        WebView home = pageScreen();
        // The user's own profile home, with the matching userId, closes the page screen.
        assertTrue(follows(home, PAGES + "Myself_myselfHome.shtml?userId=10001"));
        assertTrue(((Activity) home.getContext()).isFinishing());

        WebView forum = pageScreen();
        // A forum post opens in a new WebProfileActivity with the same url.
        assertTrue(follows(forum, PAGES + "Xqlt_xqltft.shtml?id=5"));
        Intent post = shadowOf((Activity) forum.getContext()).getNextStartedActivity();
        assertEquals(WebProfileActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(PAGES + "Xqlt_xqltft.shtml?id=5", post.getStringExtra("url"));
        // A link matching none of these is left to the WebView and the screen stays open.
        assertFalse(follows(forum, "http://www.store.example/item.shtml"));
        assertFalse(((Activity) forum.getContext()).isFinishing());

        // in the main screen's tabs the forum home stays
        MainActivity main = pickCommunity("海城", "东区", "阳光小区");
        main.findViewById(R.id.bottomTab2).performClick();
        idleFor(0);
        // In the neighbours tab the forum home link is left to the WebView.
        assertFalse(follows((WebView) main.findViewById(R.id.web_view), PAGES + "Xqlt_xqltHome.shtml?x=1"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void linksLoggedOutSendTheLoginPageToTheLoginScreen() {
        WebView webView = pageScreen();
        // Logged out, the profile home is not handled; the login page is sent to LoginActivity and
        // the page screen closes.
        assertFalse(follows(webView, PAGES + "Myself_myselfHome.shtml?userId=1"));
        assertTrue(follows(webView, PAGES + "Myself_myselfLogin.shtml"));
        Activity activity = (Activity) webView.getContext();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signIsTheUpperCaseMd5OfTheSortedNonEmptyParameters() {
        // The map holds an empty extra and an old sign beside the pay fields; a TreeMap gives its
        // keys in sorted order, and the expected value is the upper-case hex MD5 that createSign
        // must give for this content.
        TreeMap<String, String> order = new TreeMap<>();
        order.put("timestamp", "1700000000");
        order.put("appid", "wx1");
        order.put("partnerid", "p1");
        order.put("prepayid", "pp1");
        order.put("noncestr", "n1");
        order.put("package", "Sign=WXPay");
        order.put("extra", "");
        order.put("sign", "old");
        assertEquals("50AD9832D417743C462D9D75F02286C0", WebViewController.createSign("UTF-8", order));
    }
}
