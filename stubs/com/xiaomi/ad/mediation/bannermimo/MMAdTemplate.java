/*
 * Stand-in for the mediation ad SDK's template ad loader; the SDK cannot be had here. A position
 * ID gets one template ad at once; an empty one gets an error.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdError;

public class MMAdTemplate {
    private final Context context;
    private final String posId;

    public interface TemplateAdListener {
        void onTemplateAdLoaded(MMTemplateAd ad);

        void onTemplateAdLoadError(MMAdError error);
    }

    public MMAdTemplate(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public void load(TemplateAdListener listener) {
        if (posId == null || posId.isEmpty()) {
            listener.onTemplateAdLoadError(new MMAdError(MMAdError.NO_POSITION_ID, "empty position id"));
        } else {
            listener.onTemplateAdLoaded(new MMTemplateAd(context, posId));
        }
    }
}
