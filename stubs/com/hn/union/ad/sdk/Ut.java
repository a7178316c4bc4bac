/*
 * Stand-in for the host ad SDK's utility class, which cannot be had here: logging, the screen
 * orientation check, and the view reports, which are logged under the "HNAd" tag.
 */
package com.hn.union.ad.sdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

public class Ut {
    private static final String TAG = "HNAd";

    public static void logI(String msg) {
        Log.i(TAG, msg);
    }

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static boolean isScreenOriatationLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void vShow(Activity activity, String platform, String version, String adType, String posId) {
        Log.i(TAG, "report vShow " + platform + " " + version + " " + adType + " " + posId);
    }

    public static void vOnShow(String posId) {
        Log.i(TAG, "report vOnShow " + posId);
    }

    public static void vOnClick(String posId) {
        Log.i(TAG, "report vOnClick " + posId);
    }

    public static void vOnClose(String posId) {
        Log.i(TAG, "report vOnClose " + posId);
    }

    public static void vOnFail(String posId) {
        Log.i(TAG, "report vOnFail " + posId);
    }
}
