/*
 * Tests LoginActivity against accounts made with Accounts.register: a good login saves the login
 * model and the login flag and finishes, a refused one shows the server's message and stays open.
 * Invalid fields are refused before any screen is started, and the two links open password reset
 * and the area picker.
 */
package com.dalvavo.activity.user;

import static com.dalvavo.activity.user.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalvavo.R;
import com.dalvavo.ScreenTest;
import com.dalvavo.activity.city.CityActivity;
import com.dalvavo.model.LoginModel;
import com.dalvavo.utility.AppPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 10: login stores the login model and the flag; its checks and links. */
public class LoginActivityTest extends ScreenTest {

    @Test
    public void loginStoresTheModelAndTheFlagAndCloses() {
        Accounts.register("13800000101", "secret1");
        LoginActivity login = Accounts.login("13800000101", "secret1");
        waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppPrefs.isFlagSet(login));
        LoginModel model = AppPrefs.getLoginModel(login);
        assertEquals("13800000101", model.getUserCode());
        // The community id is 301 because Accounts.registerScreen registers under that community.
        assertEquals("301", model.getCommunityId());
        // The user id comes from the server, so only that it is not empty is checked.
        assertTrue(model.getUserId().length() > 0);
    }

    @Test
    public void wrongPasswordOrUnknownUserShowsTheServersMessage() {
        Accounts.register("13800000102", "secret1");
        LoginActivity wrong = Accounts.login("13800000102", "secret2");
        // The refusal arrives asynchronously, so the test waits for its toast; the login flag must
        // stay unset.
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
        assertFalse(AppPrefs.isFlagSet(wrong));
        // This phone was never registered.
        LoginActivity unknown = Accounts.login("13800000199", "secret1");
        waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void emptyFieldsAndAShortPasswordAreRefused() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.phone_empty), String.valueOf(login.edit_login.getError()));
        login.edit_login.setText("13800000103");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.password_empty), String.valueOf(login.edit_password.getError()));
        // A five-character password passes the empty check but fails the length check, and no
        // screen is started.
        login.edit_password.setText("12345");
        click(login, R.id.btn_login);
        assertEquals("请输入正确的密码,大于6位", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(login));
    }

    @Test
    public void linksOpenPasswordResetAndRegisterThroughTheAreaPicker() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.forgotPassword);
        assertEquals(ForgotPasswordActivity.class.getName(), nextScreen(login));
        // The register link goes through the area picker and sets flag_register, so the picker
        // ends on RegisterActivity.
        click(login, R.id.acb_register);
        assertEquals(CityActivity.class.getName(), nextScreen(login));
        assertTrue(AppPrefs.getBoolean(login, "flag_register", false));
    }
}
