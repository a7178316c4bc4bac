/*
 * Stand-in for the mediation ad SDK's template ad; the SDK cannot be had here. show() renders the
 * ad's own view, its text and a close control, into the container it is given.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.view.ViewGroup;

public class MMTemplateAd {
    private final Context context;
    private final String posId;

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    MMTemplateAd(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public void show(ViewGroup container, TemplateAdInteractionListener listener) {
        MMBannerAd.render(context, container, "Template ad " + posId, listener::onAdClicked, listener::onAdDismissed);
        listener.onAdShow();
    }
}
