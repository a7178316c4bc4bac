/*
 * Stand-in for the mediation ad SDK's banner ad; the SDK cannot be had here. show() renders a
 * plain view, the ad's text and a close control, into the config's banner container.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    private final MMAdConfig config;
    private final String posId;

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int errorCode, String message);
    }

    MMBannerAd(MMAdConfig config, String posId) {
        this.config = config;
        this.posId = posId;
    }

    public void show(final AdBannerActionListener listener) {
        ViewGroup container = config.getBannerContainer();
        if (container == null) {
            listener.onAdRenderFail(-200, "no banner container");
            return;
        }
        render(config.getBannerActivity(), container, "Banner ad " + posId, listener::onAdClicked, listener::onAdDismissed);
        listener.onAdShow();
    }

    /** Replaces the container's views with the ad's text and a close control that removes it. */
    static void render(Context context, final ViewGroup container, String text, final Runnable onClick, final Runnable onClose) {
        LinearLayout view = new LinearLayout(context);
        TextView ad = new TextView(context);
        ad.setText(text);
        view.setOnClickListener(v -> onClick.run());
        TextView close = new TextView(context);
        close.setText("Close");
        close.setOnClickListener(v -> {
            container.removeAllViews();
            onClose.run();
        });
        view.addView(ad);
        view.addView(close);
        container.removeAllViews();
        container.addView(view);
    }
}
