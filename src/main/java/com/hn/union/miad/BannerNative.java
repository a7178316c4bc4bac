/*
 * The native banner variant. It loads a native ad for showParam's bannerNativePosId and builds its
 * view here, the ad's title and description and a close control, in a frame that this class keeps
 * in the host container, laid out with Banner's layout params. Callbacks go to the listener Banner
 * hands in.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdNative;
import com.xiaomi.ad.mediation.bannermimo.MMNativeAd;

import org.json.JSONObject;

class BannerNative {
    static boolean isOpenBannerNative;
    static boolean isBannerNativeAdCoexist;
    private static ViewGroup.LayoutParams vlp;
    private static Activity activity;
    private static ViewGroup container;
    private static FrameLayout frame;
    private static String posId;
    private static IHNAdListener listener;
    private static MMNativeAd nativeAd;

    static void initNative(Activity activity, ViewGroup container, JSONObject showParam, ViewGroup.LayoutParams vlp, IHNAdListener listener) {
        isOpenBannerNative = showParam.optBoolean("isOpenBannerNative");
        isBannerNativeAdCoexist = showParam.optBoolean("isBannerNativeAdCoexist");
        posId = showParam.optString("bannerNativePosId");
        BannerNative.vlp = vlp;
        BannerNative.activity = activity;
        BannerNative.container = container;
        BannerNative.listener = listener;
        frame = new FrameLayout(activity);
    }

    static void loadNative() {
        // A close clears the host container, so the frame goes back before the next ad.
        if (frame.getParent() == null) {
            container.addView(frame, vlp);
        }
        new MMAdNative(activity, posId).load(new MMAdNative.NativeAdListener() {
            @Override
            public void onNativeAdLoaded(MMNativeAd ad) {
                nativeAd = ad;
                listener.onAdReady();
                showNative();
            }

            @Override
            public void onNativeAdLoadError(MMAdError error) {
                listener.onAdFailed(new HNAdError(error.errorCode, error.toString()));
            }
        });
    }

    /** Builds the loaded ad's view in the frame and registers it with the SDK, once. */
    static void showNative() {
        if (nativeAd == null) {
            return;
        }
        MMNativeAd ad = nativeAd;
        nativeAd = null;
        LinearLayout view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(ad.getTitle());
        TextView description = new TextView(activity);
        description.setText(ad.getDescription());
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setOnClickListener(v -> listener.onAdDismissed());
        view.addView(title);
        view.addView(description);
        view.addView(close);
        frame.removeAllViews();
        frame.addView(view);
        ad.registerView(view, new MMNativeAd.NativeAdInteractionListener() {
            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdClicked() {
                listener.onAdClick();
            }
        });
    }
}
