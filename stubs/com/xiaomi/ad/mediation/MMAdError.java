/*
 * Stand-in for the mediation ad SDK's error; the SDK cannot be had here.
 */
package com.xiaomi.ad.mediation;

public class MMAdError {
    /** The code of a load without a position ID. */
    public static final int NO_POSITION_ID = -100;

    public final int errorCode;
    private final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + ", errorMessage=" + errorMessage + "}";
    }
}
