/*
 * Stand-in for the mediation ad SDK's native ad; the SDK cannot be had here. It carries texts made
 * from its position ID; the adapter builds the view, and a registered view reports its show and
 * its clicks.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;

public class MMNativeAd {
    private final String posId;

    public interface NativeAdInteractionListener {
        void onAdShow();

        void onAdClicked();
    }

    MMNativeAd(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "Native ad " + posId;
    }

    public String getDescription() {
        return "Served for position " + posId;
    }

    public void registerView(View view, final NativeAdInteractionListener listener) {
        view.setOnClickListener(v -> listener.onAdClicked());
        listener.onAdShow();
    }
}
