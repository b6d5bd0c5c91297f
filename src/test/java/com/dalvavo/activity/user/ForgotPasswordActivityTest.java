/*
 * Covers ForgotPasswordActivity reached from the login screen: sending a code, the order of its
 * field checks, and that the new password works for a later login. Accounts.register creates the
 * user first, and the code sent is read back from the screen's smsCode field.
 */
package com.dalvavo.activity.user;

import static com.dalvavo.activity.user.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalvavo.R;
import com.dalvavo.ScreenTest;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Job 12: a new password with a code sent to the phone. */
public class ForgotPasswordActivityTest extends ScreenTest {

    /**
     * Opens the reset screen through the forgot-password link on the login screen.
     */
    private static ForgotPasswordActivity fromTheLoginScreen() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.forgotPassword);
        return follow(login);
    }

    @Test
    public void resetWithTheCodeSentThenLogInWithTheNewPassword() {
        Accounts.register("13800000301", "secret1");
        ForgotPasswordActivity reset = fromTheLoginScreen();
        reset.edit_login.setText("13800000301");
        click(reset, R.id.acb_sendcode);
        waitUntil(() -> reset.smsCode != null);
        // While a code is pending, the send button stays disabled.
        assertFalse(reset.acb_sendcode.isEnabled());
        reset.edit_smscode.setText(reset.smsCode);
        reset.edit_password.setText("secret2");
        click(reset, R.id.acb_forgotpass);
        waitUntil(reset::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // A login with the new password that finishes the login screen shows the reset reached the
        // server.
        waitUntil(Accounts.login("13800000301", "secret2")::isFinishing);
    }

    @Test
    public void checksRunInTheirOrder() {
        // Each submit stops at the first failing check, in this order: empty phone, empty
        // password, empty code, wrongly formed number (12345678901), no code sent yet, then a
        // wrong code; each field is fixed before the next submit.
        ForgotPasswordActivity reset = fromTheLoginScreen();
        click(reset, R.id.acb_forgotpass);
        assertEquals(reset.getString(R.string.phone_empty), String.valueOf(reset.edit_login.getError()));
        reset.edit_login.setText("12345678901");
        click(reset, R.id.acb_forgotpass);
        assertEquals(reset.getString(R.string.password_empty), String.valueOf(reset.edit_password.getError()));
        reset.edit_password.setText("secret2");
        click(reset, R.id.acb_forgotpass);
        assertEquals(reset.getString(R.string.code_empty), String.valueOf(reset.edit_smscode.getError()));
        reset.edit_smscode.setText("000000");
        click(reset, R.id.acb_forgotpass);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        reset.edit_login.setText("13800000302");
        click(reset, R.id.acb_forgotpass);
        assertEquals("请发送验证码", ShadowToast.getTextOfLatestToast());
        click(reset, R.id.acb_sendcode);
        waitUntil(() -> reset.smsCode != null);
        // Picks a code that differs from the one sent, whichever it is.
        reset.edit_smscode.setText(reset.smsCode.equals("000000") ? "000001" : "000000");
        click(reset, R.id.acb_forgotpass);
        assertEquals(reset.getString(R.string.code_incorrect), ShadowToast.getTextOfLatestToast());
        // A wrong code keeps the screen open.
        assertFalse(reset.isFinishing());
    }

    @Test
    public void sendCodeChecksThePhoneAndTheUpArrowCloses() {
        ForgotPasswordActivity reset = fromTheLoginScreen();
        // Send-code checks the phone by itself: first empty, then wrongly formed.
        click(reset, R.id.acb_sendcode);
        assertEquals(reset.getString(R.string.phone_empty), String.valueOf(reset.edit_login.getError()));
        reset.edit_login.setText("12345678901");
        click(reset, R.id.acb_sendcode);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // The up arrow, android.R.id.home, finishes the screen.
        reset.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(reset.isFinishing());
    }
}
