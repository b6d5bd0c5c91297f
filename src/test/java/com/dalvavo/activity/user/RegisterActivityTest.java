/*
 * Covers RegisterActivity: the full path from the login screen through the area picker to a new
 * account, the send-code countdown, the order of checks on submit, and the agreement dialog. The
 * picker passes the community id as an extra, so a later login reports the community that was
 * picked. submitShows clicks the register button and checks the latest toast.
 */
package com.dalvavo.activity.user;

import static com.dalvavo.activity.user.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalvavo.R;
import com.dalvavo.ScreenTest;
import com.dalvavo.activity.city.CityActivity;
import com.dalvavo.utility.AppPrefs;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 11: register from the login screen through the area picker. */
public class RegisterActivityTest extends ScreenTest {

    @Test
    public void registerWithTheCodeSentAndThePickedArea() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.acb_register);
        CityActivity cities = follow(login);
        // After the first screen the picker screens are held as plain activities, so their lists
        // are found by id.
        RecyclerView list = (RecyclerView) cities.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        tap(list, "海城");
        Activity districts = follow(cities);
        tap((RecyclerView) districts.findViewById(R.id.recycler_view), "东区");
        Activity communities = follow(districts);
        tap((RecyclerView) communities.findViewById(R.id.recycler_view), "花园小区");
        RegisterActivity register = follow(communities);
        // Reaching the register screen must clear flag_register, so a later picker run ends on the
        // main screen again.
        assertFalse(AppPrefs.getBoolean(register, "flag_register", true));

        register.edit_login.setText("13800000201");
        click(register, R.id.acb_sendcode);
        waitUntil(() -> register.identifyingCode != null);
        // One second into the countdown the button is disabled and its text ends with 秒.
        idleFor(1000);
        assertFalse(register.acb_sendcode.isEnabled());
        assertTrue(register.acb_sendcode.getText().toString().endsWith("秒"));
        register.edit_smscode.setText(register.identifyingCode);
        register.edit_password.setText("secret1");
        register.accb_deal.setChecked(true);
        click(register, R.id.bt_register);
        waitUntil(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        waitUntil(Accounts.login("13800000201", "secret1")::isFinishing);
        // The account belongs to 302, the id of 花园小区, not to the 301 that registerScreen uses.
        assertEquals("302", AppPrefs.getLoginModel(register).getCommunityId());

        // By this time the countdown has ended, and the button is enabled again with its original
        // label.
        idleFor(60000);
        assertTrue(register.acb_sendcode.isEnabled());
        assertEquals(register.getString(R.string.react_native), register.acb_sendcode.getText().toString());
    }

    private static void submitShows(RegisterActivity register, String toast) {
        click(register, R.id.bt_register);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksRunInTheirOrder() {
        RegisterActivity register = Accounts.registerScreen();
        click(register, R.id.bt_register);
        // Order of checks: empty phone, wrongly formed phone, empty password, short password,
        // empty code, no code sent, wrong code, and last the agreement box left unchecked.
        assertEquals(register.getString(R.string.validation_enter_phone_error), String.valueOf(register.edit_login.getError()));
        register.edit_login.setText("12345678901");
        submitShows(register, "请输入正确的手机号码");
        register.edit_login.setText("13800000202");
        click(register, R.id.bt_register);
        assertEquals(register.getString(R.string.validation_enter_password_error), String.valueOf(register.edit_password.getError()));
        register.edit_password.setText("12345");
        submitShows(register, "请输入正确的密码,大于6位");
        register.edit_password.setText("secret1");
        click(register, R.id.bt_register);
        assertEquals(register.getString(R.string.validation_smscode_error), String.valueOf(register.edit_smscode.getError()));
        register.edit_smscode.setText("000000");
        submitShows(register, "请发送验证码");
        click(register, R.id.acb_sendcode);
        waitUntil(() -> register.identifyingCode != null);
        // Any code other than the one sent.
        register.edit_smscode.setText(register.identifyingCode.equals("000000") ? "000001" : "000000");
        submitShows(register, register.getString(R.string.identityerror));
        register.edit_smscode.setText(register.identifyingCode);
        // With every field right but the agreement box never checked, submit still refuses and the
        // screen stays open.
        submitShows(register, register.getString(R.string.error_notice));
        assertFalse(register.isFinishing());
    }

    @Test
    public void agreementOpensInADialogAndTheUpArrowCloses() {
        RegisterActivity register = Accounts.registerScreen();
        click(register, R.id.tv_deal);
        // Tapping the agreement text shows it in a dialog.
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        register.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(register.isFinishing());
    }
}
