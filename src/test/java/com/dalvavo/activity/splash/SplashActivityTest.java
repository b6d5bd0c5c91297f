/*
 * Checks SplashActivity's delayed hand-off: two seconds after opening it starts CityActivity on
 * the very first start, and MainActivity once the count preference is 1 or the login flag is set.
 * Time is advanced with idleFor so the delay can be checked just before and at its end.
 */
package com.dalvavo.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.dalvavo.MainActivity;
import com.dalvavo.ScreenTest;
import com.dalvavo.activity.city.CityActivity;
import com.dalvavo.utility.AppPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 3: after 2 s the splash opens the area picker on the first start, else the main screen. */
public class SplashActivityTest extends ScreenTest {

    @Test
    public void firstStartThroughTheGuideOpensTheAreaPicker() {
        GuideActivity guide = follow(open(LauncherActivity.class, new Intent()));
        waitUntil(() -> guide.pageViews.size() == 2);
        guide.mViewPager.setCurrentItem(1);
        guide.pageViews.get(1).performClick();
        SplashActivity splash = follow(guide);
        // The splash image's controller is expected to refer to this resource id.
        assertTrue(String.valueOf(splash.sdv_splash.getController()).contains("2130837628"));

        // At 1900 ms nothing has started; the next 100 ms reaches 2000 ms and CityActivity starts,
        // which pins the delay between those two values.
        idleFor(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(100);
        assertEquals(CityActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartsGoToTheMainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes count 1 at once, so the launcher goes straight to SplashActivity, which
        // then opens the main screen.
        context.getSharedPreferences("count", Context.MODE_PRIVATE).edit().putInt("count", 1).commit();
        SplashActivity second = follow(open(LauncherActivity.class, new Intent()));
        idleFor(2000);
        assertEquals(MainActivity.class.getName(), nextScreen(second));
    }

    @Test
    public void loggedInUsersGoToTheMainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("count", Context.MODE_PRIVATE).edit().putInt("count", 1).commit();
        // The login flag also leads to the main screen, here with the splash opened directly.
        AppPrefs.setFlag(context, true);
        SplashActivity splash = open(SplashActivity.class, new Intent());
        idleFor(2000);
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
    }
}
