/*
 * The adapter's shared state: the last shown banner, whether the host wants the Ut view reports,
 * and the mediation SDK's one-time initialization.
 */
package com.hn.union.miad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdSdk;

public class Entry {
    public static Banner adBanner;
    public static boolean isTop;
    private static boolean isInit;

    public interface IAdInitListener {
        void onSuccess();

        void onFailed(String msg);
    }

    /** Initializes the mediation SDK on the first success; later calls are answered from it. */
    public static void adInit(Activity activity, final IAdInitListener listener) {
        if (isInit) {
            listener.onSuccess();
            return;
        }
        MMAdSdk.init(activity, new MMAdSdk.InitListener() {
            @Override
            public void onSuccess() {
                isInit = true;
                listener.onSuccess();
            }

            @Override
            public void onFailed(MMAdError error) {
                listener.onFailed(error.toString());
            }
        });
    }
}
