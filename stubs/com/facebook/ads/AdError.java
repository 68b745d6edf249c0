// Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here.
package com.facebook.ads;

/**
 * Why an ad failed, by its numeric code.
 */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
