/*
 * Shows a banner ad through the mediation SDK's MMAdBanner for one position ID, optionally
 * alongside the template and native banners driven by BannerNativeTemplet and BannerNative. show()
 * stores the caller's state, starts a main-thread refresh loop, wires the optional native
 * variants, and after SDK init creates a FrameLayout inside the host container and calls
 * loadBanner(). setVisibility() toggles the host container and the native variants. mVisibility
 * and isCloseBanner together decide whether each refresh tick reloads. Close callbacks route into
 * onCloseBannerResume(), which clears the container and arms a delayed reload.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.banner.BaseBanner;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Each show() registers the instance as Entry.adBanner, so code elsewhere in the package reaches
 * the most recently shown banner through that static field.
 */
public class Banner extends BaseBanner {

    private MMBannerAd mMMBannerAd;
    private MMAdBanner mAdBanner;
    private Activity mActivity;
    private JSONObject mShowParam;
    /**
     * Package-visible so BannerAdActionListener can forward SDK callbacks to the host listener and
     * use the position ID in its reports.
     */
    IHNAdListener mIHNAdListener;
    String mPosId;
    private ViewGroup.LayoutParams vlp;
    public ViewGroup mContainer;
    private ViewGroup mBannerContainer;
    /**
     * True while the host wants the banner visible, and each refresh tick reloads while it is
     * true. The close, dismiss and render-fail paths reset it to false.
     */
    public boolean mVisibility;
    private List<MMBannerAd> mAdBannerList = new ArrayList<>();
    private int bannerRefreshTime; // refresh interval in seconds
    private Handler refreshHandler;
    private Runnable refreshRunnable;
    /**
     * Set by onCloseBannerResume() and cleared by the tick that reloads. It lets a closed banner
     * come back even though mVisibility is false.
     */
    public boolean isCloseBanner = false;

    @Override
    public void show(final Activity activity, final ViewGroup container, String posId, JSONObject showParam, final IHNAdListener adListener) {
        mPosId = posId;
        mActivity = activity;
        mShowParam = showParam;
        mIHNAdListener = adListener;
        // Overwritten on every call, so Entry always sees the latest shown instance.
        Entry.adBanner = this;
        mContainer = container;

        // Computed once and shared by the native variants and the SDK frame; the landscape branch
        // below changes this same object.
        vlp = genLayoutParams(container, showParam);
        // A missing key or a value of 0 becomes 8. A negative value stays below zero, so
        // refreshBanner() starts no loop.
        bannerRefreshTime = showParam.optInt("bannerRefreshTime", 8);
        if (bannerRefreshTime == 0) bannerRefreshTime = 8;
        // Started before SDK init finishes, but a tick reloads only once init has created the frame.
        // The refreshHandler null check makes later show() calls reuse the first loop instead of
        // stacking another.
        this.refreshBanner();
        Ut.logI("xiaomi banner bannerRefreshTime=" + bannerRefreshTime);

        /** native template banner */
        boolean isOpenBannerNativeTempletAd = showParam.optBoolean("isOpenBannerNativeTempletAd");
        // Both native variants wrap the host listener. A show feeds the Banner CTR counter with
        // false and a click with true, and a dismissal clears the container through
        // onCloseBannerResume().
        if (isOpenBannerNativeTempletAd) {
            BannerNativeTemplet.initNativeTemplet(vlp, activity, container, showParam, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                    GlobalControlMgr.setDataForCTR(GlobalControlMgr.AdTypeCTR.Banner, false);
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Ut.logI("xiaomi NativeTemplet ----- onAdFailed : " + error.toString());
                    if (adListener != null) {
                        adListener.onAdFailed(error);
                    }
                }

                @Override
                public void onAdReady() {
                    Ut.logI("xiaomi NativeTemplet ----- onAdReady");
                    if (adListener != null) {
                        adListener.onAdReady();
                    }
                }

                @Override
                public void onAdClick() {
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                    GlobalControlMgr.setDataForCTR(GlobalControlMgr.AdTypeCTR.Banner, true);
                }

                @Override
                public void onAdDismissed() {
                    // Cleared here even when mContainer is null, a case where
                    // onCloseBannerResume() would leave it set.
                    mVisibility = false;
                    if (adListener != null) {
                        adListener.onAdDismissed();
                    }

                    onCloseBannerResume();
                }

                @Override
                public void onAdReward() {
                    if (adListener != null) {
                        adListener.onAdReward();
                    }
                }
            });
        }
        /** native banner */
        boolean isOpenBannerNative = showParam.optBoolean("isOpenBannerNative");
        if (isOpenBannerNative) {
            BannerNative.initNative(activity, container, showParam, vlp, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                    GlobalControlMgr.setDataForCTR(GlobalControlMgr.AdTypeCTR.Banner, false);
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Ut.logI("xiaomi Native -----  onAdFailed : " + error.toString());
                    if (adListener != null) {
                        adListener.onAdFailed(error);
                    }
                }

                @Override
                public void onAdReady() {
                    Ut.logI("xiaomi Native ----- onAdReady");
                    if (adListener != null) {
                        adListener.onAdReady();
                    }
                }

                @Override
                public void onAdClick() {
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                    GlobalControlMgr.setDataForCTR(GlobalControlMgr.AdTypeCTR.Banner, true);
                }

                @Override
                public void onAdDismissed() {
                    mVisibility = false;
                    if (adListener != null) {
                        adListener.onAdDismissed();
                    }

                    onCloseBannerResume();
                }

                @Override
                public void onAdReward() {
                    if (adListener != null) {
                        adListener.onAdReward();
                    }
                }
            });
        }

        /** SDK init, then create the banner container and load */
        Entry.adInit(activity, new Entry.IAdInitListener() {
            @Override
            public void onSuccess() {

                // The frame is created only on the first successful init; later callbacks reuse it
                // and go straight to loadBanner().
                if (mBannerContainer == null) {
                    if (Ut.isScreenOriatationLandscape(activity)) {
                        // In landscape the frame's width becomes the display height in pixels, so
                        // the banner spans the shorter screen side rather than the full width.
                        vlp.width = activity.getResources().getDisplayMetrics().heightPixels;
                    }

                    FrameLayout frameLayout = new FrameLayout(activity);
                    // The SDK later renders into this frame through setBannerContainer() in
                    // loadBanner().
                    mContainer.addView(frameLayout, vlp);
                    mBannerContainer = frameLayout;
                }

                loadBanner();
            }

            @Override
            public void onFailed(String msg) {
                // Init failure goes only to the host listener; no frame is created and nothing is
                // loaded.
                if (adListener != null)
                    adListener.onAdFailed(new HNAdError(msg));
            }
        });
    }

    /**
     * Left empty: loading happens inside show() and on refresh ticks.
     */
    @Override
    public void load(Activity activity, ViewGroup container, String posId, JSONObject showParam, IHNAdListener adListener) {
    }

    /**
     * Also called by every refresh tick. The template variant loads first, then native, and either
     * returns early when its coexist flag is false, so the standard banner loads only when every
     * enabled variant allows coexistence. Each call builds a fresh MMAdBanner.
     */
    public void loadBanner() {
        if (BannerNativeTemplet.isOpenBannerNativeTempletAd) {
            Ut.logI("banner templet\u521b\u5efa");
            BannerNativeTemplet.loadNativeTemplet();
            if (BannerNativeTemplet.isBannerNativeTempletAdCoexist == false) {
                Ut.logI("banner\u548c\u539f\u751f\u6a21\u677f\u5e7f\u544a\u4e0d\u5171\u5b58");
                return;
            }
        }
        if (BannerNative.isOpenBannerNative) {
            Ut.logI("banner native");
            BannerNative.loadNative();
            if (BannerNative.isBannerNativeAdCoexist == false) {
                Ut.logI("banner\u548c\u539f\u751f\u5e7f\u544a\u4e0d\u5171\u5b58");
                return;
            }
        }

        Ut.logI("banner\u521b\u5efa");
        mAdBanner = new MMAdBanner(mActivity, mPosId);
        mAdBanner.onCreate();
        // Fixed image and view sizes are passed to the SDK. The ad renders into mBannerContainer,
        // so show()'s init callback must have created it before this runs.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        // A close removes the frame from the host container, so it goes back before the reload.
        if (mBannerContainer != null && mBannerContainer.getParent() == null) mContainer.addView(mBannerContainer, vlp);
        adConfig.setBannerContainer(mBannerContainer);
        adConfig.setBannerActivity(mActivity);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                if (list != null && list.size() > 0) {
                    Ut.logD("onBannerAdLoaded size=" + list.size());
                    // Only the first ad in the list is kept. A null or empty list is reported as a
                    // failure rather than ignored.
                    mMMBannerAd = list.get(0);
                    if (mIHNAdListener != null) {
                        mIHNAdListener.onAdReady();
                    }
                    showBanner();
                } else {
                    if (mIHNAdListener != null) {
                        mIHNAdListener.onAdFailed(new HNAdError("MMBannerAd is null"));
                    }
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                if (mIHNAdListener != null) {
                    // The SDK's error code is carried into HNAdError along with the error's text.
                    mIHNAdListener.onAdFailed(new HNAdError(mmAdError.errorCode, mmAdError.toString()));
                }
            }
        });

    }

    // Renders the loaded ad once, with its callbacks routed through BannerAdActionListener.
    public void showBanner() {
        if (mMMBannerAd != null) {
            mMMBannerAd.show(new BannerAdActionListener(this));
            mMMBannerAd = null;
        }
    }

    @Override
    public void setVisibility(boolean visibility) {
        // Stored even when mContainer is null, so the refresh loop still follows the request.
        mVisibility = visibility;

        if (mContainer != null) {
            if (visibility) {
                Ut.logI("banner\u663e\u793a");

                // View reporting through Ut happens only when Entry.isTop is set.
                if (Entry.isTop) {
                    Ut.vShow(mActivity, "miad", "1.8.2", GlobalControlMgr.AdTypeCTR.Banner.name(), mPosId);
                }

                mContainer.setVisibility(View.VISIBLE);
                showBanner();

                // The native variants are asked to show on every visible call, but hiding only
                // hides mContainer and does not call into them.
                BannerNativeTemplet.showNativeTemplet();
                BannerNative.showNative();
            } else {
                Ut.logI("banner\u9690\u85cf");
                mContainer.setVisibility(View.GONE);
            }
        }
    }

    // Periodically reloads the banner while it is visible, or on the second tick after it was closed.
    public void refreshBanner() {

        // The interval is in seconds; with 8, the first tick is posted 8000 ms after show().
        if (bannerRefreshTime > 0 && refreshHandler == null) {

            refreshHandler = new Handler(Looper.getMainLooper());
            refreshRunnable = new Runnable() {
                private int countClose = 0;

                @Override
                public void run() {

                    // Trace after a close with an 8 s interval: the next tick raises countClose to
                    // 1 and skips, and the one after raises it to 2 and reloads. A closed banner
                    // therefore returns 8 to 16 s later, depending on where in the interval it
                    // closed.
                    if (isCloseBanner) {
                        countClose++;
                    }
                    if (mBannerContainer != null && (mVisibility || (isCloseBanner && countClose > 1))) {
                        Ut.logI("banner ================================== refresh");
                        isCloseBanner = false;
                        countClose = 0;

                        loadBanner();
                    }
                    // Reschedules itself on every tick, whether or not it reloaded.
                    refreshHandler.postDelayed(this, bannerRefreshTime * 1000);
                }
            };

            refreshHandler.postDelayed(refreshRunnable, bannerRefreshTime * 1000);
        }
    }

    // Marks the banner as closed and clears its container so the refresh loop can reload it.
    public void onCloseBannerResume() {
        // All child views of the container are removed, including the SDK frame. mVisibility is
        // reset only when mContainer exists.
        isCloseBanner = true;
        if (mContainer != null) {
            mContainer.removeAllViews();
            mVisibility = false;
        }
    }

    /**
     * This and the lifecycle hooks below are empty, so activity lifecycle events do not touch the
     * ad. Only onDestroy() acts: it stops the refresh loop, which a later show() starts again.
     */
    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        if (refreshHandler != null) refreshHandler.removeCallbacks(refreshRunnable);
        refreshHandler = null;
    }
}
