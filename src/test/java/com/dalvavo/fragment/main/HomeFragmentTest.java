/*
 * Drives the home tab of MainActivity under Robolectric with the helpers ScreenTest provides
 * (pickCommunity, open, idleFor, waitUntil). home fetches the tab's fragment once queued work has
 * run. refreshed also lets the delayed refresh fire and waits for the bulletin text, which is the
 * sign that served data was bound. slides, servicePage and opened read back the slider pages, the
 * service grids and the web page a tap started. The tests cover served data and taps, a second
 * refresh and the title bar on scroll, cached data shown at once, which community the refresh asks
 * for, and a failed refresh.
 */
package com.dalvavo.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.dalvavo.MainActivity;
import com.dalvavo.R;
import com.dalvavo.ScreenTest;
import com.dalvavo.activity.profile.WebProfileActivity;
import com.dalvavo.model.LoginModel;
import com.dalvavo.utility.AppPrefs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/** Job 6: the home tab binds the cached and the served home data, and opens what is tapped. */
public class HomeFragmentTest extends ScreenTest {
    /**
     * Base of every web page the home tab opens; assertions append the page name to it.
     */
    private static final String PAGES = "http://www.property-portal.example/community/html5/";

    private static HomeFragment home(MainActivity main) {
        // Runs what is already queued, so a pending fragment transaction has taken effect before
        // the lookup.
        idleFor(0);
        // Tab fragments are tagged by their index from 0, so "0" is home (the profile test uses
        // "3" for the fourth tab).
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0");
    }

    /** Lets the automatic refresh start (100 ms after the view) and its answer arrive. */
    private static HomeFragment refreshed(MainActivity main) {
        HomeFragment home = home(main);
        idleFor(100);
        // The bulletin stays empty until served data is bound (the error test shows it stays "" on
        // failure), so non-empty text marks the answer as arrived.
        waitUntil(() -> home.tv_press_release.getText().length() > 0);
        return home;
    }

    private static int slides(SliderLayout slider) {
        // The slider wraps its adapter in an InfinitePagerAdapter, whose own count is not the
        // number of slides; getRealCount gives the slides actually added.
        ViewPagerEx pager = (ViewPagerEx) slider.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        return ((InfinitePagerAdapter) pager.getAdapter()).getRealCount();
    }

    private static GridView servicePage(HomeFragment home, int page) {
        // Selecting the page keeps its grid attached, but ViewPager children come in no set order,
        // so the grid is picked below by its item count.
        home.mViewPager.setCurrentItem(page);
        for (int i = 0; i < home.mViewPager.getChildCount(); i++) {
            GridView grid = (GridView) home.mViewPager.getChildAt(i);
            int count = grid.getAdapter().getCount();
            // A full first page holds eight services and a later page fewer; with nine served,
            // page 0 has 8 and page 1 has 1, and a later page of exactly eight would not be found
            // and would throw.
            if (page == 0 ? count == 8 : count < 8) {
                return grid;
            }
        }
        throw new AssertionError("no page " + page);
    }

    /** The page a tap opened; the taps' debouncing lets the next tap through once the looper ran. */
    private static String opened(MainActivity main) {
        idleFor(0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Every tap on the home tab goes through WebProfileActivity with the page in the "url"
        // extra.
        assertEquals(WebProfileActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    @Test
    public void servedHomeDataIsBoundAndEachTapOpensItsPage() {
        MainActivity main = pickCommunity("海城", "东区", "阳光小区");
        HomeFragment home = refreshed(main);
        assertEquals("阳光小区", home.tv_location.getText().toString());
        assertEquals("本周六上午九点小区停水检修,请提前储水。", home.tv_press_release.getText().toString());
        assertTrue(String.valueOf(home.sdv_ad12.getController()).contains("/img/ad.png"));
        // Served data has two banners, two bottom ads and nine services, which make two grid pages
        // with one service on the second.
        assertEquals(2, slides(home.slider_banner));
        assertEquals(2, slides(home.slider_ad));
        assertEquals(2, home.mViewPager.getAdapter().getCount());
        assertEquals(1, servicePage(home, 1).getAdapter().getCount());

        home.sdv_ad7.performClick();
        assertEquals(PAGES + "Ad_7.shtml", opened(main));
        home.tv_press_release.performClick();
        assertEquals(PAGES + "Bulletin_1.shtml", opened(main));
        home.slider_banner.getCurrentSlider().getView().performClick();
        // The current slide may be either of the two, so only the page prefix is checked.
        assertTrue(opened(main).startsWith(PAGES + "Banner_"));
        home.slider_ad.getCurrentSlider().getView().performClick();
        assertTrue(opened(main).startsWith(PAGES + "AdBottom_"));
        GridView first = servicePage(home, 0);
        // a row view reused for another service opens that service
        first.getAdapter().getView(1, first.getAdapter().getView(0, null, first), first).performClick();
        // Service_2 belongs to position 1, not to position 0, whose view was passed in for reuse.
        assertEquals(PAGES + "Service_2.shtml", opened(main));

        main.findViewById(R.id.ll_services_phone).performClick();
        // This idle both delivers the phone row's intent and clears the debounce, so the next tap
        // gets through without another idle.
        idleFor(0);
        // The phone row's action is not checked, only its tel: data; the center row below must use
        // ACTION_DIAL.
        assertEquals("tel:01088886666", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.ll_services_center).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        // the mall service switches to the store tab
        GridView second = servicePage(home, 1);
        // Position 0 of the second page is the mall service, which switches tabs instead of
        // opening a web page.
        second.getAdapter().getView(0, null, second).performClick();
        idleFor(0);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof StoreFragment);
    }

    @Test
    public void aSecondRefreshDoesNotDoubleTheSlidesAndTheTitleBarFollowsTheScroll() {
        HomeFragment home = refreshed(pickCommunity("海城", "东区", "阳光小区"));
        idleFor(3000);
        // Clearing the bulletin means the wait below can only end on the second answer.
        home.tv_press_release.setText("");
        home.autoRefreshIfAdded();
        waitUntil(() -> home.tv_press_release.getText().length() > 0);
        // Still two slides each, so the second bind replaces the slides instead of adding to them.
        assertEquals(2, slides(home.slider_banner));
        assertEquals(2, slides(home.slider_ad));

        home.scrollView.scrollTo(0, 300);
        idleFor(0);
        // After a 300 px scroll the title bar has a fully opaque ColorDrawable background of this
        // colour.
        assertEquals(0xFF47B34E, ((ColorDrawable) home.ll_title_bar.getBackground()).getColor());
    }

    @Test
    public void cachedDataShowsAtOnceWithEightServicesOnOnePage() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // the stand-in's home data with eight services
        try (Reader data = new InputStreamReader(getClass().getResourceAsStream("/backend/data.json"), "UTF-8")) {
            JsonObject cached = new JsonParser().parse(data).getAsJsonObject().getAsJsonObject("home");
            // The served list has nine services, so removing index 8 leaves exactly eight for one
            // grid page.
            cached.getAsJsonArray("serviceList").remove(8);
            // A marker bulletin tells cached text apart from anything served.
            cached.addProperty("bulletin", "cached");
            // Removing ad3's url leaves that ad with nothing to open.
            cached.remove("ad3_Url");
            AppPrefs.saveHomeJson(context, cached.toString());
        }
        // Community 999 gets no served home data, so what shows can only come from the saved JSON.
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class).putExtra("community", "999"));
        HomeFragment home = home(main);
        // home idles only for queued work, before the refresh 100 ms after the view, so this text
        // is the cache's.
        assertEquals("cached", home.tv_press_release.getText().toString());
        assertEquals(1, home.mViewPager.getAdapter().getCount());
        assertEquals(8, servicePage(home, 0).getAdapter().getCount());
        // an ad with no url opens nothing
        home.sdv_ad3.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Stores a LoginModel that holds only a community id.
     */
    private static void saveLoginModelOf(String communityId) {
        LoginModel login = new LoginModel();
        login.setCommunityId(communityId);
        AppPrefs.saveLoginModel(RuntimeEnvironment.getApplication(), login);
    }

    /** The community sent is the login model's when logged in, else the stored token. */
    @Test
    public void refreshAsksForTheLoggedInUsersCommunityElseTheToken() {
        Context context = RuntimeEnvironment.getApplication();
        saveLoginModelOf("302");
        // The flag marks the user as logged in, so the login model's community 302 is sent instead
        // of the token.
        AppPrefs.setFlag(context, true);
        // the token names no community: only the login model's id gets home data
        refreshed(open(MainActivity.class, new Intent(context, MainActivity.class).putExtra("community", "999")));
    }

    @Test
    public void refreshErrorLeavesTheViewsAndTapsBeforeDataDoNothing() {
        Context context = RuntimeEnvironment.getApplication();
        // logged out, the stored token is sent, though a login model with a known community is kept
        saveLoginModelOf("302");
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class).putExtra("community", "999"));
        HomeFragment home = home(main);
        // Steps the clock 100 ms per check until pull-to-refresh starts, then until the failed
        // refresh ends.
        waitUntil(() -> {
            idleFor(100);
            return home.mPtrFrameLayout.isRefreshing();
        });
        waitUntil(() -> {
            idleFor(100);
            return !home.mPtrFrameLayout.isRefreshing();
        });
        // After the error nothing was bound: no bulletin, no service adapter, and the title bar
        // stays visible.
        assertEquals("", home.tv_press_release.getText().toString());
        assertNull(home.mViewPager.getAdapter());
        assertEquals(View.VISIBLE, home.ll_title_bar.getVisibility());

        // Each tap is idled so the debounce lets the next through; none may start an activity or
        // finish the screen.
        home.sdv_ad3.performClick();
        idleFor(0);
        home.tv_press_release.performClick();
        idleFor(0);
        main.findViewById(R.id.ll_services_phone).performClick();
        idleFor(0);
        main.findViewById(R.id.ll_services_center).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
