/*
 * The template banner variant. It loads a template ad for showParam's bannerNativeTempletPosId;
 * the mediation SDK renders the ad's view itself into a frame that this class keeps in the host
 * container, laid out with Banner's layout params. Callbacks go to the listener Banner hands in.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdTemplate;
import com.xiaomi.ad.mediation.bannermimo.MMTemplateAd;

import org.json.JSONObject;

class BannerNativeTemplet {
    static boolean isOpenBannerNativeTempletAd;
    static boolean isBannerNativeTempletAdCoexist;
    private static ViewGroup.LayoutParams vlp;
    private static Activity activity;
    private static ViewGroup container;
    private static FrameLayout frame;
    private static String posId;
    private static IHNAdListener listener;
    private static MMTemplateAd templateAd;

    static void initNativeTemplet(ViewGroup.LayoutParams vlp, Activity activity, ViewGroup container, JSONObject showParam, IHNAdListener listener) {
        isOpenBannerNativeTempletAd = showParam.optBoolean("isOpenBannerNativeTempletAd");
        isBannerNativeTempletAdCoexist = showParam.optBoolean("isBannerNativeTempletAdCoexist");
        posId = showParam.optString("bannerNativeTempletPosId");
        BannerNativeTemplet.vlp = vlp;
        BannerNativeTemplet.activity = activity;
        BannerNativeTemplet.container = container;
        BannerNativeTemplet.listener = listener;
        frame = new FrameLayout(activity);
    }

    static void loadNativeTemplet() {
        // A close clears the host container, so the frame goes back before the next ad.
        if (frame.getParent() == null) {
            container.addView(frame, vlp);
        }
        new MMAdTemplate(activity, posId).load(new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(MMTemplateAd ad) {
                templateAd = ad;
                listener.onAdReady();
                showNativeTemplet();
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                listener.onAdFailed(new HNAdError(error.errorCode, error.toString()));
            }
        });
    }

    /** Shows the loaded ad, once. */
    static void showNativeTemplet() {
        if (templateAd == null) {
            return;
        }
        MMTemplateAd ad = templateAd;
        templateAd = null;
        ad.show(frame, new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdClicked() {
                listener.onAdClick();
            }

            @Override
            public void onAdDismissed() {
                listener.onAdDismissed();
            }
        });
    }
}
