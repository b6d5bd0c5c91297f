/*
 * Drives the three-step area picker through CityActivity, DistrictActivity and CommunityActivity,
 * tapping rows by their text and checking each list's contents. Every test starts from cities(),
 * which waits for the city list to fill, then follows each tapped row to the next screen. The
 * flag_register preference decides where the last tap leads: to MainActivity with the picked
 * community id saved as the token, or to RegisterActivity with the three ids as extras. Empty
 * lists are checked for their toasts.
 */
package com.dalvavo.activity.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.dalvavo.MainActivity;
import com.dalvavo.ScreenTest;
import com.dalvavo.activity.user.RegisterActivity;
import com.dalvavo.utility.AppPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 4: city, then district, then community, from the served area list. */
public class AreaPickerTest extends ScreenTest {

    /**
     * Opens the city screen and waits until its adapter has rows, because the list fills after
     * opening and every test taps a city that would not exist yet.
     */
    private static CityActivity cities() {
        CityActivity city = open(CityActivity.class, new Intent());
        waitUntil(() -> city.recyclerView.getAdapter().getItemCount() > 0);
        return city;
    }

    @Test
    public void pickedCommunityOpensTheMainScreenAndClosesThePicker() {
        CityActivity city = cities();
        // Three cities are served, and once they are loaded the list is also expected to be stored
        // in AppPrefs.
        assertEquals(3, city.recyclerView.getAdapter().getItemCount());
        assertNotNull(AppPrefs.getCityList(city));
        tap(city.recyclerView, "海城");
        DistrictActivity district = follow(city);
        assertEquals("[东区, 西区]", rows(district.recyclerView).toString());
        tap(district.recyclerView, "东区");
        CommunityActivity community = follow(district);
        assertEquals("[阳光小区, 花园小区]", rows(community.recyclerView).toString());
        tap(community.recyclerView, "花园小区");

        // The id of 花园小区, 302, ends up as the stored token, and all three picker screens must be
        // finishing so that back from the main screen does not land in the picker.
        MainActivity main = follow(community);
        assertEquals("302", AppPrefs.getToken(main));
        assertTrue(city.isFinishing() && district.isFinishing() && community.isFinishing());
    }

    @Test
    public void afterRegisterOnTheLoginScreenTheCommunityGoesToRegister() {
        Context context = RuntimeEnvironment.getApplication();
        // Setting flag_register before the picker opens sends the final tap to RegisterActivity
        // instead of MainActivity.
        AppPrefs.setBoolean(context, "flag_register", true);
        CityActivity city = cities();
        tap(city.recyclerView, "海城");
        DistrictActivity district = follow(city);
        tap(district.recyclerView, "西区");
        CommunityActivity community = follow(district);
        tap(community.recyclerView, "湖畔小区");

        // Each level passes its id on: 101 for 海城, 202 for 西区 and 303 for 湖畔小区 all arrive as
        // extras on the register intent.
        Intent register = shadowOf(community).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("101", register.getStringExtra("city"));
        assertEquals("202", register.getStringExtra("district"));
        assertEquals("303", register.getStringExtra("community"));
    }

    @Test
    public void emptyStepsShowTheirToast() {
        CityActivity city = cities();
        tap(city.recyclerView, "新城");
        DistrictActivity district = follow(city);
        // 新城 has no districts, so the district list stays empty and the district screen shows its
        // own toast.
        assertEquals(0, district.recyclerView.getAdapter().getItemCount());
        assertEquals("无城市区域记录", ShadowToast.getTextOfLatestToast());

        // The community screen is opened directly with city 102 and district 203, whose community
        // list is empty, so its toast replaces the district one.
        CommunityActivity community = open(CommunityActivity.class,
                new Intent(city, CommunityActivity.class).putExtra("city", "102").putExtra("district", "203"));
        assertEquals(0, community.recyclerView.getAdapter().getItemCount());
        assertEquals("无小区记录,请返回选择其它小区", ShadowToast.getTextOfLatestToast());
    }
}
