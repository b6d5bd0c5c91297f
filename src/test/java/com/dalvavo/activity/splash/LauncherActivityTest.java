/*
 * Checks that LauncherActivity picks its next screen from a launch counter kept in the count
 * preferences: GuideActivity on the first launch, SplashActivity on later ones.
 */
package com.dalvavo.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.dalvavo.ScreenTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the launcher opens the guide on the first launch and the splash screen afterwards. */
public class LauncherActivityTest extends ScreenTest {

    /**
     * Opens the launcher with the package's own launch intent and returns the intent it started
     * next.
     */
    private Intent launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return shadowOf(open(LauncherActivity.class, intent)).getNextStartedActivity();
    }

    @Test
    public void firstLaunchOpensGuideThenSplash() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(SplashActivity.class.getName(), launch().getComponent().getClassName());
        // Each launch adds one to the stored count, so two launches leave it at 2.
        assertEquals(2, context.getSharedPreferences("count", Context.MODE_PRIVATE).getInt("count", 0));
    }
}
