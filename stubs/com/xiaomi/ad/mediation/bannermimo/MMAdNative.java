/*
 * Stand-in for the mediation ad SDK's native ad loader; the SDK cannot be had here. A position ID
 * gets one native ad at once; an empty one gets an error.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdError;

public class MMAdNative {
    private final String posId;

    public interface NativeAdListener {
        void onNativeAdLoaded(MMNativeAd ad);

        void onNativeAdLoadError(MMAdError error);
    }

    public MMAdNative(Context context, String posId) {
        this.posId = posId;
    }

    public void load(NativeAdListener listener) {
        if (posId == null || posId.isEmpty()) {
            listener.onNativeAdLoadError(new MMAdError(MMAdError.NO_POSITION_ID, "empty position id"));
        } else {
            listener.onNativeAdLoaded(new MMNativeAd(posId));
        }
    }
}
