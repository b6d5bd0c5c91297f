/*
 * Base class for screen tests and the start command. open builds each screen through a Robolectric
 * controller and records it. follow and nextScreen read the intent a screen started, and the
 * picker helpers lay out lists to find and tap rows. The recorded controllers are a static list
 * shared by all tests and emptied after each one, so a later test never pauses screens opened by
 * an earlier one.
 */
package com.dalvavo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvavo.activity.city.CityActivity;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Opens screens as the app starts them and lets the backend stand-in's answers arrive. The event
 * bus and ButterKnife's click debouncing outlive a test, so after it the pending posts run (the
 * debouncing re-enables clicks) and every screen still resumed is paused (and leaves the bus).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @After
    public void pauseScreens() {
        idleFor(0);
        for (ActivityController<?> controller : OPENED) {
            // The stage is read from the lifecycle monitor, not tracked here, so screens that the
            // test itself paused or finished are skipped.
            Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(controller.get());
            if (stage == Stage.RESUMED) {
                controller.pause();
            }
        }
        OPENED.clear();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        OPENED.add(controller);
        // setup runs create, start and resume and makes the window visible, so the returned screen
        // is ready for clicks.
        return controller.setup().get();
    }

    /** The user comes back to a screen that another one covered: it is paused and resumed. */
    public static void backTo(Activity activity) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == activity) {
                // Pausing and then resuming mirrors another screen covering this one and leaving,
                // so onResume work such as bus registration runs again.
                controller.pause().resume();
                idleFor(0);
                return;
            }
        }
        throw new AssertionError("not opened here");
    }

    /** Opens the screen that the app started last. */
    public static <T extends Activity> T follow(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started screen is followed
        // once, and a second call sees the next intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return open(intent);
    }

    /** Opens the screen that an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name a component class; Class.forName turns that name back into the
            // screen type.
            return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String nextScreen(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // This also consumes the started intent, so a later follow on the same screen will not see
        // it.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The names that a list of the area picker shows, after a layout pass. */
    public static List<String> rows(RecyclerView list) {
        // An exact 480 by 800 pass makes the list create its rows. Only the rows that fit in that
        // height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row must hold a TextView with the id text1, or the lookup and cast fail.
            names.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
        }
        return names;
    }

    /** Taps the row of a picker list that shows {@code name}. */
    public static void tap(RecyclerView list, String name) {
        // Laying out first makes sure the rows exist. A name outside the visible rows ends in the
        // AssertionError below.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(android.R.id.text1)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Picks a community in the area picker, as on the first start, and opens the main screen. */
    public static MainActivity pickCommunity(String city, String district, String community) {
        CityActivity cities = open(CityActivity.class, new Intent());
        RecyclerView list = (RecyclerView) cities.findViewById(R.id.recycler_view);
        // The city list fills asynchronously, so the taps wait until it has at least one item.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        tap(list, city);
        Activity districts = follow(cities);
        tap((RecyclerView) districts.findViewById(R.id.recycler_view), district);
        Activity communities = follow(districts);
        tap((RecyclerView) communities.findViewById(R.id.recycler_view), community);
        // Each tap starts the next picker screen, which follow opens; the last tap starts the main
        // screen.
        return follow(communities);
    }

    /** Runs the main looper until the condition holds, for up to 20 s of real time. */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            // Each round runs the main-looper work that is due, then sleeps 20 ms of real time so
            // background answers can arrive. About 1000 rounds fit in the 20 s limit.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    public static void idleFor(long millis) {
        // Advances Robolectric's clock by millis and runs the work that falls due; 0 runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
