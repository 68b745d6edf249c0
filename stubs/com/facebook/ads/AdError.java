// Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here.
package com.facebook.ads;

/**
 * Why an ad failed, by its numeric code.
 */
public class AdError {
    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
