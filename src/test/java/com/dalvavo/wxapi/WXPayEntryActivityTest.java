/*
 * Opens WXPayEntryActivity with an empty intent, and answered hands it a PayResp with a chosen
 * errCode; the tests then check Constant.payState and whether the screen stays. errCode 0 sets
 * state 0 and posts the callback page into the screen's WebView; -2 gives 1 and -4 gives 2, and
 * both close the screen. -1 closes the screen without touching the state. Both statics outlive a
 * test, so they are reset after each one.
 */
package com.dalvavo.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalvavo.R;
import com.dalvavo.ScreenTest;
import com.dalvavo.ShadowPostingWebView;
import com.dalvavo.config.Constant;
import com.dalvavo.utility.AppPrefs;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

/** Job 15: WeChat's pay answer sets the pay result; a payment posts the callback page. */
public class WXPayEntryActivityTest extends ScreenTest {

    @After
    public void noPayResult() {
        Constant.payState = -1;
        Constant.pay_callback_url = null;
    }

    private static WXPayEntryActivity answered(int errCode) {
        WXPayEntryActivity activity = open(WXPayEntryActivity.class, new Intent());
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        activity.onResp(resp);
        return activity;
    }

    @Test
    public void paidPostsTheCallbackPage() {
        // The token's 301 appears as communityId in the callback's post body.
        AppPrefs.saveToken(RuntimeEnvironment.getApplication(), "301");
        Constant.pay_callback_url = "http://www.store.example/paid.shtml";
        WXPayEntryActivity activity = answered(0);
        assertEquals(0, Constant.payState);
        ShadowPostingWebView page = Shadow.extract(activity.findViewById(R.id.web_view));
        assertEquals("http://www.store.example/paid.shtml", page.getLastLoadedUrl());
        // random varies, so the body is matched by a regex.
        assertTrue(page.getLastPostData().matches("loginFrom=app&loginCode=null&communityId=301&random=\\d+"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancelledAndRefusedCloseWithTheirResultAndAnErrorJustCloses() {
        assertTrue(answered(-2).isFinishing());
        assertEquals(1, Constant.payState);
        assertTrue(answered(-4).isFinishing());
        assertEquals(2, Constant.payState);
        // The state stays 2 from the answer before, showing that -1 only closes the screen.
        assertTrue(answered(-1).isFinishing());
        assertEquals(2, Constant.payState);
    }
}
