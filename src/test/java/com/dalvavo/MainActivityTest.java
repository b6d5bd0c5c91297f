/*
 * Checks the main screen's tab switching, back handling and bus reactions, after picking a
 * community through the area picker as every test does first. The helpers tap a tab, read the
 * fragment in the container and compare a tab icon's tint. Each step idles the main looper, so
 * fragment transactions and posted work have run before the asserts.
 */
package com.dalvavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.dalvavo.bus.BusProvider;
import com.dalvavo.bus.event.CityChangedEvent;
import com.dalvavo.bus.event.CommunityChangedEvent;
import com.dalvavo.bus.event.NoNetworkEvent;
import com.dalvavo.fragment.main.HomeFragment;
import com.dalvavo.fragment.main.NeighborsFragment;
import com.dalvavo.fragment.main.ProfileFragment;
import com.dalvavo.fragment.main.StoreFragment;
import com.dalvavo.model.LoginModel;
import com.dalvavo.utility.AppPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the four tabs, back on each tab, and the bus events of the main screen. */
public class MainActivityTest extends ScreenTest {

    private static Fragment shown(MainActivity main) {
        // Idling first lets a pending fragment transaction commit, so the container reports the
        // fragment that the last action asked for.
        idleFor(0);
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void tapTab(MainActivity main, int index) {
        main.mRadioGroup.getChildAt(index).performClick();
        idleFor(0);
    }

    private static boolean tinted(MainActivity main, int index, int color) {
        RadioButton tab = (RadioButton) main.mRadioGroup.getChildAt(index);
        // Index 1 of getCompoundDrawables is the top drawable. The tint counts as applied only
        // when it equals an SRC_IN filter of the given color resource.
        return new PorterDuffColorFilter(main.getResources().getColor(color), PorterDuff.Mode.SRC_IN)
                .equals(tab.getCompoundDrawables()[1].getColorFilter());
    }

    @Test
    public void eachTabShowsItsFragmentWithItsIconTinted() {
        MainActivity main = pickCommunity("海城", "东区", "阳光小区");
        assertTrue(shown(main) instanceof HomeFragment);
        assertTrue(tinted(main, 0, R.color.tab_selected_color));
        tapTab(main, 1);
        assertTrue(shown(main) instanceof NeighborsFragment);
        tapTab(main, 2);
        assertTrue(shown(main) instanceof StoreFragment);
        tapTab(main, 3);
        assertTrue(shown(main) instanceof ProfileFragment);
        assertTrue(tinted(main, 3, R.color.tab_selected_color));
        assertTrue(tinted(main, 0, R.color.tab_normal_color));
    }

    @Test
    public void tabsAreReusedByTag() {
        MainActivity main = pickCommunity("海城", "东区", "阳光小区");
        // Getting the same instances after switching back shows that the screen finds earlier
        // fragments again instead of making new ones.
        Fragment home = shown(main);
        tapTab(main, 2);
        Fragment store = shown(main);
        tapTab(main, 0);
        assertSame(home, shown(main));
        tapTab(main, 2);
        assertSame(store, shown(main));
    }

    @Test
    public void backGoesToTheHomeTabThenExitsOnASecondPress() {
        MainActivity main = pickCommunity("海城", "东区", "阳光小区");
        // Each of tabs 1 to 3 returns to home on one back press, which also checks the first radio
        // button.
        for (int tab = 1; tab <= 3; tab++) {
            tapTab(main, tab);
            main.onBackPressed();
            assertTrue("back on tab " + tab, shown(main) instanceof HomeFragment);
            assertTrue(((RadioButton) main.mRadioGroup.getChildAt(0)).isChecked());
        }
        // On the home tab, the first back press only shows the exit toast and the second finishes
        // the screen.
        main.onBackPressed();
        assertEquals(main.getString(R.string.msg_press_back_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void busEventsSwitchTabsAndSetTheTitle() {
        MainActivity main = pickCommunity("海城", "东区", "阳光小区");
        // CommunityChangedEvent shows the store tab and NoNetworkEvent shows the home tab. Otto
        // delivers each post during the call, so shown() only needs to idle for the fragment
        // transaction.
        BusProvider.getBus().post(new CommunityChangedEvent());
        assertTrue(shown(main) instanceof StoreFragment);
        BusProvider.getBus().post(new NoNetworkEvent());
        assertTrue(shown(main) instanceof HomeFragment);

        LoginModel login = new LoginModel();
        login.setCommunityId("303");
        // With community 303 saved, the expected title is the app name while the flag is unset,
        // and that community's name once setFlag(true) has been stored.
        AppPrefs.saveLoginModel(main, login);
        // the main screen hides its title; shown here so that the toolbar holds it
        main.getSupportActionBar().setDisplayShowTitleEnabled(true);
        BusProvider.getBus().post(new CityChangedEvent());
        assertEquals(main.getString(R.string.app_name), main.getSupportActionBar().getTitle());
        AppPrefs.setFlag(main, true);
        BusProvider.getBus().post(new CityChangedEvent());
        assertEquals("湖畔小区", main.getSupportActionBar().getTitle());
    }
}
