package com.dalvavo.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the launcher opens the guide on the first launch and the splash screen afterwards. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private Intent launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchOpensGuideThenSplash() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(SplashActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(2, context.getSharedPreferences("count", Context.MODE_PRIVATE).getInt("count", 0));
    }
}
