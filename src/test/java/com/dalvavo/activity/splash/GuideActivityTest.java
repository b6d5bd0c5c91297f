/*
 * Exercises GuideActivity, which builds its pages from the guide list in the served backend data
 * and falls back to three bundled images. The backend.data system property points at a JSON file:
 * serveGuide writes a temporary one with an empty areas list plus the given guide part. The After
 * hook clears the property so the next test reads the default data again. Images load in the
 * background, so tests wait for pageViews to reach the expected size before tapping pages or
 * moving the pager.
 */
package com.dalvavo.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import com.dalvavo.ScreenTest;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Job 2: the guide shows the served images, or the bundled ones when there are none. */
public class GuideActivityTest extends ScreenTest {

    @After
    public void servedDataAgain() {
        // Without clearing, the next test would keep reading the last temporary file.
        System.clearProperty("backend.data");
    }

    /** Points the backend at a data file whose guide part is {@code guide}. */
    private static void serveGuide(String guide) throws IOException {
        // deleteOnExit removes the file when the JVM ends, not when the test ends.
        File file = File.createTempFile("backend", ".json");
        file.deleteOnExit();
        // For guide "\"guide\":[]" the file holds {"areas":[],"guide":[]}.
        Files.write(file.toPath(), ("{\"areas\":[]," + guide + "}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("backend.data", file.getPath());
    }

    @Test
    public void servedPagesAndTapOnLastPageOpensSplash() {
        GuideActivity guide = follow(open(LauncherActivity.class, new Intent()));
        // the served list has three entries, one of them with an empty url
        waitUntil(() -> guide.pageViews.size() == 2);
        assertEquals(2, guide.mViewPager.getAdapter().getCount());

        // A tap on a page other than the last does nothing; only a tap on the last page starts
        // SplashActivity and finishes the guide.
        guide.pageViews.get(0).performClick();
        assertFalse(guide.isFinishing());
        guide.mViewPager.setCurrentItem(1);
        guide.pageViews.get(1).performClick();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    private static GuideActivity guideServing(String guide) throws IOException {
        serveGuide(guide);
        return open(GuideActivity.class, new Intent());
    }

    @Test
    public void bundledImagesWhenNothingUsableIsServed() throws IOException {
        // Each of these served cases ends with the three bundled pages: no guide key, an empty
        // list, an image that fails to load, and an entry with an empty url.
        GuideActivity noGuide = guideServing("\"avatarUrl\":\"\"");
        waitUntil(() -> noGuide.pageViews.size() == 3);

        GuideActivity empty = guideServing("\"guide\":[]");
        waitUntil(() -> empty.pageViews.size() == 3);

        GuideActivity failedImage = guideServing("\"guide\":[{\"imgUrl\":\"{base}/img/missing.png\"}]");
        waitUntil(() -> failedImage.pageViews.size() == 3);

        GuideActivity noUrl = guideServing("\"guide\":[{\"imgUrl\":\"\"}]");
        waitUntil(() -> noUrl.pageViews.size() == 3);

        // A path that cannot be read makes the data request fail, which also falls back to the
        // bundled pages.
        System.setProperty("backend.data", "/nonexistent/backend.json");
        GuideActivity error = open(GuideActivity.class, new Intent());
        waitUntil(() -> error.pageViews.size() == 3);
    }

    @Test
    public void aSinglePageLeavesOnATap() throws IOException {
        // With one served page, that page is also the last, so the first tap already leaves.
        GuideActivity guide = guideServing("\"guide\":[{\"imgUrl\":\"{base}/img/guide1.png\"}]");
        waitUntil(() -> guide.pageViews.size() == 1);
        guide.pageViews.get(0).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void anImageFailingOnALaterPageLeavesOnlyTheBundledPages() throws IOException {
        String page = "{\"imgUrl\":\"{base}/img/guide1.png\"},";
        // Four good pages and then a missing image start as five pages; once the failing image
        // loads, all served pages are replaced by the three bundled ones.
        GuideActivity guide = guideServing("\"guide\":[" + page + page + page + page + "{\"imgUrl\":\"{base}/img/missing.png\"}]");
        waitUntil(() -> guide.pageViews.size() == 5);
        // Moving to index 3 makes the pager create its neighbour, the last page, whose image then
        // fails.
        guide.mViewPager.setCurrentItem(3);
        waitUntil(() -> guide.pageViews.size() == 3);
        // Every child still attached to the pager must be one of the current page views, so no
        // served page is left behind.
        for (int i = 0; i < guide.mViewPager.getChildCount(); i++) {
            assertTrue(guide.pageViews.contains(guide.mViewPager.getChildAt(i)));
        }
    }

    @Test
    public void nullListGoesToSplash() throws IOException {
        // A null guide list skips the guide entirely and goes straight to SplashActivity.
        GuideActivity guide = guideServing("\"guide\":null");
        waitUntil(guide::isFinishing);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
