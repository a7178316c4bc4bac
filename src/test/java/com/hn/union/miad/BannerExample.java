/*
 * Plays the host's part for one run, under Robolectric: builds an Activity with a FrameLayout
 * container, creates Banner, calls show() and setVisibility(true), lets the main looper run, and
 * prints the listener callbacks, Ut's logs and reports, and what the container holds at the end.
 * Left out of the test run by its name; see README.md for the command.
 */
package com.hn.union.miad;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BannerExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Entry.isTop = Boolean.getBoolean("isTop");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        new Banner().show(activity, container, System.getProperty("posId", "banner-1"),
                new JSONObject(System.getProperty("showParam", "{}")), new IHNAdListener() {
                    public void onAdShow() { print("onAdShow"); }
                    public void onAdFailed(HNAdError error) { print("onAdFailed " + error); }
                    public void onAdReady() { print("onAdReady"); }
                    public void onAdClick() { print("onAdClick"); }
                    public void onAdDismissed() { print("onAdDismissed"); }
                    public void onAdReward() { print("onAdReward"); }
                });
        Entry.adBanner.setVisibility(true);
        int seconds = Integer.getInteger("seconds", 20);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        System.out.println("container after " + seconds + " s:");
        dump(container, "  ");
    }

    private static void print(String callback) {
        System.out.println("listener " + callback);
    }

    private static void dump(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
