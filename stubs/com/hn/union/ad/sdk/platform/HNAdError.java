/*
 * Stand-in for the host ad SDK's ad error, which cannot be had here: a code and a message.
 */
package com.hn.union.ad.sdk.platform;

public class HNAdError {
    public final int code;
    public final String message;

    public HNAdError(String message) {
        this(-1, message);
    }

    public HNAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "HNAdError{code=" + code + ", message=" + message + "}";
    }
}
