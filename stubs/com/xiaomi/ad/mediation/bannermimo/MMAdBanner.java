/*
 * Stand-in for the mediation ad SDK's banner loader; the SDK cannot be had here. A position ID
 * gets one banner ad at once; an empty one gets an error.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    private final String posId;

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }

    public MMAdBanner(Context context, String posId) {
        this.posId = posId;
    }

    /** Nothing to set up in this stand-in. */
    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        if (posId == null || posId.isEmpty()) {
            listener.onBannerAdLoadError(new MMAdError(MMAdError.NO_POSITION_ID, "empty position id"));
        } else {
            listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config, posId)));
        }
    }
}
