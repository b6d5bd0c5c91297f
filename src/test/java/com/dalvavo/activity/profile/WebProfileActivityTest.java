/*
 * Covers WebProfileActivity, which posts a login query to a page URL in a WebView, shows a loading
 * dialog, answers file-chooser requests and reacts to a payment result. Each test opens the screen
 * through openPage, which stores token 301 and passes the url and a profile flag. The tests then
 * use page to get the WebView's shadow, read what was posted and fire the chrome client's
 * callbacks by hand. Constant.payState is static and shared by every test, so it is reset after
 * each one.
 */
package com.dalvavo.activity.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.dalvavo.ScreenTest;
import com.dalvavo.ShadowPostingWebView;
import com.dalvavo.config.Constant;
import com.dalvavo.model.LoginModel;
import com.dalvavo.utility.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Job 13: the web page screen, its post, dialog, file chooser, back and pay result. */
public class WebProfileActivityTest extends ScreenTest {
    /**
     * Page address passed as the url extra; the post must target it unchanged.
     */
    private static final String URL = "http://www.property-portal.example/community/html5/Wygl_repairHome.shtml";

    @After
    public void noPayResult() {
        // payState is static and outlives a test, and -1 is the value under which an opened page
        // stays open, as the payment test relies on.
        Constant.payState = -1;
    }

    /**
     * The token saved here, 301, appears as communityId in the posted data, and profile true adds
     * flag=profile to it.
     */
    private static WebProfileActivity openPage(boolean profile) {
        Context context = RuntimeEnvironment.getApplication();
        AppPrefs.saveToken(context, "301");
        return open(WebProfileActivity.class, new Intent(context, WebProfileActivity.class)
                .putExtra("url", URL).putExtra("flag", profile));
    }

    private static ShadowPostingWebView page(WebProfileActivity activity) {
        // Returns the WebView's shadow as ShadowPostingWebView, the class these tests read the
        // post body, the chrome client and the back-navigation count from.
        return Shadow.extract(activity.webView);
    }

    @Test
    public void postsItsUrlWithTheLoginQueryAndShowsTheDialogWhileLoading() {
        WebProfileActivity activity = openPage(true);
        assertEquals(URL, page(activity).getLastLoadedUrl());
        // No login model is saved before this test, and loginCode is expected as the literal text
        // null; radom is matched as any run of digits, so its changing value does not break the
        // match.
        assertTrue(page(activity).getLastPostData()
                .matches("loginFrom=app&loginCode=null&communityId=301&radom=\\d+&flag=profile"));
        // Progress below 100 must show the loading dialog and reaching 100 must remove it;
        // idleFor(0) runs the pending main-looper work before isAdded is checked.
        page(activity).getWebChromeClient().onProgressChanged(activity.webView, 10);
        page(activity).getWebChromeClient().onProgressChanged(activity.webView, 40);
        idleFor(0);
        assertTrue(activity.loadingDialog.isAdded());
        page(activity).getWebChromeClient().onProgressChanged(activity.webView, 100);
        idleFor(0);
        assertFalse(activity.loadingDialog.isAdded());

        // With profile false the flag extra is false and the post leaves out flag=profile.
        assertFalse(openPage(false).getIntent().getBooleanExtra("flag", false));
        assertFalse(page(openPage(false)).getLastPostData().contains("flag=profile"));
    }

    @Test
    public void fileChooserAnswersThePageWithThePickedImageOrNothing() {
        WebProfileActivity activity = openPage(false);
        List<Uri[]> answers = new ArrayList<>();
        // Every answer the page receives is appended, so answers.get(0) and get(1) are the first
        // and second chooser results, null included.
        ValueCallback<Uri[]> callback = answers::add;
        ShadowActivity screen = shadowOf(activity);

        page(activity).getWebChromeClient().onShowFileChooser(activity.webView, callback, null);
        Intent chooser = screen.getNextStartedActivityForResult().intent;
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        screen.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/images/7")));
        assertArrayEquals(new Uri[] {Uri.parse("content://media/images/7")}, answers.get(0));

        page(activity).getWebChromeClient().onShowFileChooser(activity.webView, callback, null);
        // A cancelled chooser must still answer the page, with null; a WebView that never gets its
        // callback answered will not offer the chooser again.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(answers.get(1));
    }

    @Test
    public void backGoesBackInThePageElseCloses() {
        WebProfileActivity activity = openPage(false);
        // One extra history entry lets the first back go back inside the page; the second back has
        // no history left and finishes the screen.
        page(activity).pushEntryToHistory("http://www.property-portal.example/community/html5/Other.shtml");
        activity.onBackPressed();
        assertEquals(1, page(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCancelledOrRefusedPaymentLeavesThePageWhenLoggedIn() {
        // Without the login flag, payState 1 on returning to the screen leaves the page open.
        WebProfileActivity loggedOut = openPage(false);
        Constant.payState = 1;
        backTo(loggedOut);
        assertFalse(loggedOut.isFinishing());

        // Once logged in, payState 1 and 2 each finish the screen on return; payState is set to -1
        // before each open and the page is checked to be open, so only the value set afterwards
        // causes the finish.
        AppPrefs.setFlag(loggedOut, true);
        AppPrefs.saveLoginModel(loggedOut, new LoginModel());
        for (int state = 1; state <= 2; state++) {
            Constant.payState = -1;
            WebProfileActivity activity = openPage(false);
            assertFalse(activity.isFinishing());
            Constant.payState = state;
            backTo(activity);
            assertTrue("pay state " + state, activity.isFinishing());
        }
    }
}
