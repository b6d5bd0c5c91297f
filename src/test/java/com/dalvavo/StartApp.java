/*
 * Walks the app's screens from the launcher intent, printing each one's visible texts, images and
 * pager page counts, and stops when a screen starts nothing else. Each screen gets about three
 * seconds of both real and looper time before it is read. The next intent is taken from the screen
 * that was just read.
 */
package com.dalvavo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.DraweeView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The README's start command (not a test): launches the manifest's launcher activity as Android
 * does, prints each screen it opens and what the screen shows, and follows every screen that a
 * screen starts by itself.
 */
public class StartApp extends ScreenTest {
    /**
     * Pulls the image address out of a Drawee controller's text form, up to the next comma or
     * closing brace.
     */
    private static final Pattern IMAGE_URI = Pattern.compile("uri=([^,}]+)");

    @Test
    public void start() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            Activity activity = open(intent);
            // Waiting before reading the screen matters, because a screen that starts the next one
            // after a delay would otherwise show no next intent yet.
            settle();
            System.out.println("== " + activity.getClass().getSimpleName() + " opened");
            // A LinkedHashSet drops repeated lines, such as a pager child met once per page, and
            // keeps the order in which lines were first seen.
            Collection<String> lines = new LinkedHashSet<>();
            describe(activity.getWindow().getDecorView(), lines);
            for (String line : lines) {
                System.out.println("   " + line);
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Lets the screen's network answers and delayed posts (the splash's 2 s) arrive. */
    private static void settle() throws InterruptedException {
        // 30 rounds of 100 ms real sleep and 100 ms looper time give 3 s, which covers the 2 s
        // splash delay.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            idleFor(100);
        }
    }

    /** Adds a line for each page count, image and text shown; a pager is swiped through its pages. */
    private static void describe(View view, Collection<String> lines) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            ViewPager pager = (ViewPager) view;
            lines.add("pages: " + pager.getAdapter().getCount());
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                // Jumping to a page without animation lays that page out at once, before its
                // children are read. The pager stays on its last page afterwards.
                pager.setCurrentItem(page, false);
                describeChildren(pager, lines);
            }
            // Returning here keeps the ViewGroup branch below from describing the pager's children
            // a second time.
            return;
        }
        if (view instanceof DraweeView && ((DraweeView<?>) view).getController() != null) {
            Matcher m = IMAGE_URI.matcher(((DraweeView<?>) view).getController().toString());
            if (m.find()) {
                lines.add("image: " + m.group(1));
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            describeChildren((ViewGroup) view, lines);
        }
    }

    private static void describeChildren(ViewGroup group, Collection<String> lines) {
        for (int i = 0; i < group.getChildCount(); i++) {
            describe(group.getChildAt(i), lines);
        }
    }
}
