/*
 * Robolectric tests that drive Banner the way the host does: each test builds a fresh Activity and
 * container through show(), records listener callbacks as short strings in events, and checks them
 * against the container's views, the CTR counters and ShadowLog. The stub loaders answer at once,
 * so the tests expect ready and show right after show() with no idling. idle() moves the main
 * looper's clock forward to reach refresh ticks. Flags in BannerNative, BannerNativeTemplet and
 * Entry are static and outlive a test, so reset clears them first.
 */
package com.hn.union.miad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.MMAdError;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    /**
     * The counters live on the enum constant, so they accumulate across every test in the run;
     * checks compare against values read beforehand.
     */
    private static final GlobalControlMgr.AdTypeCTR CTR = GlobalControlMgr.AdTypeCTR.Banner;
    private List<String> events;
    private Activity activity;
    private FrameLayout container;
    private Banner banner;

    @Before
    public void reset() {
        // A true left by an earlier test would otherwise carry over, because these fields are
        // static.
        BannerNativeTemplet.isOpenBannerNativeTempletAd = false;
        BannerNative.isOpenBannerNative = false;
        Entry.isTop = false;
    }

    /** As the host does it: show(), then setVisibility(true). */
    private void show(String posId, String showParam) throws Exception {
        // events is replaced on each call, so a test that calls show() several times checks only
        // the latest run's callbacks.
        final List<String> log = events = new ArrayList<>();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        banner = new Banner();
        banner.show(activity, container, posId, new JSONObject(showParam), new IHNAdListener() {
            public void onAdShow() { log.add("show"); }
            public void onAdFailed(HNAdError error) { log.add("failed " + error.code); }
            public void onAdReady() { log.add("ready"); }
            public void onAdClick() { log.add("click"); }
            public void onAdDismissed() { log.add("dismissed"); }
            public void onAdReward() { log.add("reward"); }
        });
        banner.setVisibility(true);
    }

    private static void idle(int seconds) {
        // Runs every main-looper task that falls due within the given span of the Robolectric
        // clock, such as a refresh tick.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private View find(String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matching is a case-insensitive substring test on TextView text, so "Banner ad" also
        // finds "Banner ad banner-1". The first match is returned, or null if none.
        container.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private int count(String event) {
        return (int) events.stream().filter(event::equals).count();
    }

    private static boolean logged(String text) {
        // ShadowLog holds every Log call, including Ut's "HNAd" lines, so reports are checked by
        // their message text.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void showLoadsAndRendersTheBannerInTheContainer() throws Exception {
        // With isTop set, the test expects both the vShow and vOnShow reports in the log.
        Entry.isTop = true;
        show("banner-1", "{\"bannerRefreshTime\":8}");
        assertEquals(Arrays.asList("ready", "show"), events);
        assertSame(banner, Entry.adBanner);
        assertNotNull(find("Banner ad banner-1"));
        assertTrue(logged("report vShow miad 1.8.2 Banner banner-1") && logged("report vOnShow banner-1"));
    }

    /** Click and close reach the listener and the CTR counts; the ad is back on the second tick after. */
    private void clickCloseAndReturn(String adText) {
        int shows = CTR.shows, clicks = CTR.clicks;
        ((View) find(adText).getParent()).performClick();
        find("Close").performClick();
        assertEquals(Arrays.asList("ready", "show", "click", "dismissed"), events);
        assertEquals(clicks + 1, CTR.clicks);
        // With the default 8-second interval, the container is still empty after the first tick at
        // 8 s. The ad returns at 16 s, which also adds one show to the CTR count.
        assertEquals(0, container.getChildCount());
        idle(8);
        assertEquals(0, container.getChildCount());
        idle(8);
        assertNotNull(find(adText));
        assertEquals(shows + 1, CTR.shows);
    }

    @Test
    public void clickAndCloseAreForwardedAndTheBannerReturnsOnTheSecondTick() throws Exception {
        show("banner-1", "{}");
        clickCloseAndReturn("Banner ad banner-1");
    }

    @Test
    public void hiddenBannerIsNotReloadedAndShowsAgain() throws Exception {
        show("banner-1", "{}");
        banner.setVisibility(false);
        // Hiding is expected to set the container itself to GONE and to skip the reload while
        // hidden. After showing again, the second ready arrives only on the next tick.
        assertEquals(View.GONE, container.getVisibility());
        idle(8);
        assertEquals(1, count("ready"));
        banner.setVisibility(true);
        assertEquals(View.VISIBLE, container.getVisibility());
        idle(8);
        assertEquals(2, count("ready"));
    }

    @Test
    public void refreshIntervalDefaultsToEightSecondsAndNegativeStopsIt() throws Exception {
        // Both an empty object and 0 give the 8-second default: one ready at 7 s, two at 8 s. The
        // -1 case below sees no reload across 16 s, which spans two would-be ticks.
        for (String showParam : new String[] {"{}", "{\"bannerRefreshTime\":0}"}) {
            show("banner-1", showParam);
            idle(7);
            assertEquals(1, count("ready"));
            idle(1);
            assertEquals(2, count("ready"));
        }
        show("banner-1", "{\"bannerRefreshTime\":-1}");
        idle(16);
        assertEquals(1, count("ready"));
    }

    @Test
    public void loadErrorReportsTheSdkCode() throws Exception {
        // An empty position ID makes the stub loader fail with NO_POSITION_ID, and the test
        // expects that code to reach HNAdError.code with no other callback.
        show("", "{}");
        assertEquals(Arrays.asList("failed " + MMAdError.NO_POSITION_ID), events);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeFrameIsAsWideAsTheDisplayIsHigh() throws Exception {
        show("banner-1", "{}");
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // The first child is the frame Banner adds. In landscape its width is expected to equal
        // the display height in pixels.
        assertEquals(height, container.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void templetShowsAloneUnlessCoexistAndForwardsClickAndClose() throws Exception {
        // The string is left open so each case can append its own ending.
        String templet = "{\"isOpenBannerNativeTempletAd\":true,\"bannerNativeTempletPosId\":\"templet-1\"";
        show("banner-1", templet + "}");
        // Without the coexist flag, the plain banner is expected to be absent.
        assertNull(find("Banner ad"));
        clickCloseAndReturn("Template ad templet-1");
        show("banner-1", templet + ",\"isBannerNativeTempletAdCoexist\":true}");
        assertNotNull(find("Template ad templet-1"));
        assertNotNull(find("Banner ad banner-1"));
    }

    @Test
    public void templetLoadErrorReportsTheSdkCode() throws Exception {
        show("banner-1", "{\"isOpenBannerNativeTempletAd\":true,\"bannerNativeTempletPosId\":\"\"}");
        assertEquals(Arrays.asList("failed " + MMAdError.NO_POSITION_ID), events);
    }

    @Test
    public void nativeShowsItsTextsAloneUnlessCoexistAndForwardsClickAndClose() throws Exception {
        String nativeAd = "{\"isOpenBannerNative\":true,\"bannerNativePosId\":\"native-1\"";
        show("banner-1", nativeAd + "}");
        assertNull(find("Banner ad"));
        assertNotNull(find("Served for position native-1"));
        clickCloseAndReturn("Native ad native-1");
        show("banner-1", nativeAd + ",\"isBannerNativeAdCoexist\":true}");
        assertNotNull(find("Native ad native-1"));
        assertNotNull(find("Banner ad banner-1"));
    }

    @Test
    public void nativeLoadErrorReportsTheSdkCode() throws Exception {
        show("banner-1", "{\"isOpenBannerNative\":true,\"bannerNativePosId\":\"\"}");
        assertEquals(Arrays.asList("failed " + MMAdError.NO_POSITION_ID), events);
    }
}
