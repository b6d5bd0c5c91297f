/*
 * Calls the WeChat token endpoint through APIProvider's WXApi with an unknown code and blocks on
 * the first WXModel emitted; a refusal carries no token or openid, so those stay null and
 * expires_in stays 0.
 */
package com.dalvavo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalvavo.ScreenTest;
import com.dalvavo.model.weixin.WXModel;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** Job 17: the sign-in token call reaches WeChat's stand-in, whose refusal parses into WXModel. */
public class WXApiTest extends ScreenTest {

    @Test
    public void tokenAnswerParsesIntoWXModel() {
        Map<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("code", "unknown");
        params.put("grant_type", "authorization_code");
        // toBlocking().first() waits for the Observable's first item, so the request completes
        // inside the test.
        WXModel model = APIProvider.getWXApi().getWeiXinAccessToken(params).toBlocking().first();
        assertNull(model.access_token);
        assertNull(model.openid);
        assertEquals(0, model.expires_in);
    }
}
