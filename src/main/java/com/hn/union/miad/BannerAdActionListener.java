/*
 * Forwards banner action callbacks from the mediation SDK to the owning Banner's host listener. Ut
 * reporting is added when Entry.isTop is set, and the Banner CTR counters are updated for shows
 * and clicks. A dismissal routes into Banner.onCloseBannerResume(), so the refresh loop reloads
 * the banner after a close.
 */
package com.hn.union.miad;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

/**
 * The type Banner ad action listener.
 */
class BannerAdActionListener implements MMBannerAd.AdBannerActionListener {
    final Banner banner;

    /**
     * Instantiates a new Banner ad action listener.
     *
     * @param banner the Banner
     */
    BannerAdActionListener(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void onAdShow() {
        if (Entry.isTop) {
            Ut.vOnShow(banner.mPosId);
        }
        if (banner.mIHNAdListener != null) {
            banner.mIHNAdListener.onAdShow();
        }

        // false records an impression and true, in onAdClicked, records a click for the CTR data.
        GlobalControlMgr.setDataForCTR(GlobalControlMgr.AdTypeCTR.Banner, false);
    }

    @Override
    public void onAdClicked() {
        if (Entry.isTop) {
            Ut.vOnClick(banner.mPosId);
        }
        if (banner.mIHNAdListener != null) {
            banner.mIHNAdListener.onAdClick();
        }

        GlobalControlMgr.setDataForCTR(GlobalControlMgr.AdTypeCTR.Banner, true);
    }

    @Override
    public void onAdDismissed() {
        if (Entry.isTop) {
            Ut.vOnClose(banner.mPosId);
        }
        if (banner.mIHNAdListener != null) {
            banner.mIHNAdListener.onAdDismissed();
        }
        banner.mVisibility = false;

        // Arms isCloseBanner, so the second refresh tick after the dismissal reloads the banner.
        banner.onCloseBannerResume();
    }

    @Override
    public void onAdRenderFail(int errorCode, String message) {
        if (Entry.isTop) {
            Ut.vOnFail(banner.mPosId);
        }
        if (banner.mIHNAdListener != null) {
            banner.mIHNAdListener.onAdFailed(new HNAdError(errorCode, message));
        }
        // Unlike a dismissal, a render failure does not set isCloseBanner, so no reload happens
        // until setVisibility(true) is called again.
        banner.mVisibility = false;
    }

}
