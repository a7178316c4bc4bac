/*
 * Counts impressions and clicks of each ad type for the CTR data.
 */
package com.hn.union.miad;

import com.hn.union.ad.sdk.Ut;

public class GlobalControlMgr {

    public enum AdTypeCTR {
        Banner;

        int shows;
        int clicks;
    }

    public static void setDataForCTR(AdTypeCTR type, boolean isClick) {
        if (isClick) {
            type.clicks++;
        } else {
            type.shows++;
        }
        Ut.logI("CTR " + type.name() + " shows=" + type.shows + " clicks=" + type.clicks);
    }
}
