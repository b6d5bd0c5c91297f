/*
 * Test helpers that create an account by filling RegisterActivity and log in by filling
 * LoginActivity, both through their real views, so tests can start from a registered user.
 * register must run before login for the same phone, and each helper opens its own screen.
 */
package com.dalvavo.activity.user;

import static com.dalvavo.ScreenTest.idleFor;
import static com.dalvavo.ScreenTest.open;
import static com.dalvavo.ScreenTest.waitUntil;

import android.content.Intent;

import com.dalvavo.R;

import org.robolectric.RuntimeEnvironment;

/** Registers and logs in through the app's own screens, against the backend stand-in. */
public final class Accounts {
    private Accounts() {
    }

    /** The register screen as the area picker opens it, for 海城 / 东区 / 阳光小区. */
    static RegisterActivity registerScreen() {
        // Accounts made through this screen belong to community 301, which a later login reports
        // back.
        return open(RegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("city", "101").putExtra("district", "201").putExtra("community", "301"));
    }

    /** Clicks a view once ButterKnife's debouncing lets clicks through again. */
    static void click(android.app.Activity screen, int id) {
        idleFor(0);
        screen.findViewById(id).performClick();
    }

    public static void register(String phone, String password) {
        RegisterActivity register = registerScreen();
        register.edit_login.setText(phone);
        click(register, R.id.acb_sendcode);
        // The sent code is read from the screen's field once the request returns, since the test
        // receives no SMS.
        waitUntil(() -> register.identifyingCode != null);
        register.edit_smscode.setText(register.identifyingCode);
        register.edit_password.setText(password);
        register.accb_deal.setChecked(true);
        click(register, R.id.bt_register);
        // The screen finishes only on a successful registration, so waiting for that means the
        // account exists.
        waitUntil(register::isFinishing);
    }

    public static LoginActivity login(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.edit_login.setText(phone);
        login.edit_password.setText(password);
        click(login, R.id.btn_login);
        // Returns without waiting: callers wait on isFinishing for a success or on a toast for a
        // refusal.
        return login;
    }
}
