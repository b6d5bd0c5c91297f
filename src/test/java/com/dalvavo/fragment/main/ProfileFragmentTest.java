/*
 * Exercises the profile tab logged out and logged in. click idles before and after a tap, so each
 * tap passes the debounce and its effects have run. started pops the next activity the screen
 * launched. One test registers an account, logs in through LoginActivity, checks that the served
 * user info replaces the stored community, saves an address through the popup and logs out. The
 * other checks the page each row opens, the service row's flag, and the logged-out avatar and
 * address taps.
 */
package com.dalvavo.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dalvavo.MainActivity;
import com.dalvavo.R;
import com.dalvavo.ScreenTest;
import com.dalvavo.activity.profile.WebProfileActivity;
import com.dalvavo.activity.user.Accounts;
import com.dalvavo.activity.user.LoginActivity;
import com.dalvavo.activity.user.LogoutActivity;
import com.dalvavo.model.LoginModel;
import com.dalvavo.utility.AppPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the profile tab logged out and logged in, the address, its rows and logout. */
public class ProfileFragmentTest extends ScreenTest {

    private static ProfileFragment profileTab(MainActivity main) {
        // The fourth bottom tab shows the profile, tagged "3" because tab tags count from 0.
        main.findViewById(R.id.bottomTab4).performClick();
        idleFor(0);
        return (ProfileFragment) main.getSupportFragmentManager().findFragmentByTag("3");
    }

    private static void click(View view) {
        idleFor(0);
        view.performClick();
        idleFor(0);
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void logInFromTheProfileThenSaveTheAddressAndLogOut() {
        Accounts.register("13800000401", "secret1");
        MainActivity main = pickCommunity("海城", "东区", "阳光小区");
        ProfileFragment profile = profileTab(main);
        // Logged out: placeholder name, zero points, no logout button, and the avatar showing the
        // login drawable, whose id appears in the controller's text.
        assertEquals(main.getString(R.string.username_placeholder), profile.tv_username.getText().toString());
        assertEquals(main.getString(R.string.integral_count, "0"), profile.tv_integral.getText().toString());
        assertEquals(View.GONE, profile.btn_logout.getVisibility());
        assertTrue(String.valueOf(profile.sdv_avatar.getController()).contains(String.valueOf(R.drawable.user_btn_getin)));

        click(main.findViewById(R.id.login));
        LoginActivity login = follow(main);
        ((EditText) login.findViewById(R.id.edit_login)).setText("13800000401");
        ((EditText) login.findViewById(R.id.edit_password)).setText("secret1");
        click(login.findViewById(R.id.btn_login));
        // The login screen finishes once the sign-in answer has arrived.
        waitUntil(login::isFinishing);
        // a community stored before is replaced by the one the user info serves
        LoginModel stored = AppPrefs.getLoginModel(main);
        // Overwriting the stored community with 303 lets the wait below prove that the served user
        // info rewrote it to 301.
        stored.setCommunityId("303");
        AppPrefs.saveLoginModel(main, stored);
        main.getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Resuming the main screen makes the profile refresh from the user info.
        backTo(main);
        waitUntil(() -> profile.tv_integral.getText().toString().equals(main.getString(R.string.integral_count, "0"))
                && "301".equals(AppPrefs.getLoginModel(main).getCommunityId()));
        assertEquals("昵称:13800000401", profile.tv_username.getText().toString());
        assertEquals(View.VISIBLE, profile.btn_logout.getVisibility());
        assertTrue(String.valueOf(profile.sdv_avatar.getController()).contains("/img/avatar.png"));
        assertEquals("阳光小区", main.getSupportActionBar().getTitle());

        click(main.findViewById(R.id.address_container));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Saving an empty address shows a prompt toast and keeps the popup open.
        click(popup.getContentView().findViewById(R.id.profile_save_address));
        assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.getContentView().findViewById(R.id.et_ps)).setText("幸福路1号 3栋");
        click(popup.getContentView().findViewById(R.id.profile_save_address));
        // A non-empty address is shown in the tab and the popup closes.
        waitUntil(() -> "幸福路1号 3栋".equals(profile.tv_address_description.getText().toString()));
        assertFalse(popup.isShowing());

        click(profile.btn_logout);
        // Logout clears the logged-in flag, starts LogoutActivity and resets the tab to its
        // logged-out state at once.
        assertFalse(AppPrefs.isFlagSet(main));
        assertEquals(LogoutActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(View.GONE, profile.btn_logout.getVisibility());
        assertEquals(main.getString(R.string.username_placeholder), profile.tv_username.getText().toString());
    }

    @Test
    public void rowsOpenTheirPages() {
        MainActivity main = pickCommunity("海城", "东区", "阳光小区");
        ProfileFragment profile = profileTab(main);
        String pages = "http://www.property-portal.example/community/html5/";
        // Rows and page names pair by index; the points row is among them.
        View[] rows = {profile.tv_favorite, profile.tv_red_bag, profile.tv_redeem, profile.tv_order,
                profile.tv_cart, profile.tv_moments, profile.tv_integral};
        String[] urls = {"Myself_getSc", "Myself_getHb", "Myself_getDh", "ShoppingCenter_mydj",
                "ShoppingCenter_tocast", "Myself_getTz", "Jfdhsp_jfdhsp"};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            Intent page = started(main);
            assertEquals(WebProfileActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages + urls[i] + ".shtml", page.getStringExtra("url"));
        }
        click(profile.tv_service);
        // The service row is checked only for its true "flag" extra, not for its activity class.
        assertTrue(started(main).getBooleanExtra("flag", false));

        // logged out, the avatar opens the login screen and the address asks for a login
        click(profile.sdv_avatar);
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        click(main.findViewById(R.id.address_container));
        // Logged out, the address row shows a toast instead of the popup.
        assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
    }
}
