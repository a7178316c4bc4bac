/*
 * Stand-in for the mediation ad SDK's initialization; the SDK cannot be had here. It needs a
 * context and answers at once.
 */
package com.xiaomi.ad.mediation;

import android.content.Context;

public class MMAdSdk {

    public interface InitListener {
        void onSuccess();

        void onFailed(MMAdError error);
    }

    public static void init(Context context, InitListener listener) {
        if (context == null) {
            listener.onFailed(new MMAdError(-1, "no context"));
        } else {
            listener.onSuccess();
        }
    }
}
