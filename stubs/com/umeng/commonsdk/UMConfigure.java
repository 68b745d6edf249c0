// Stand-in for the Umeng analytics SDK, an analytics service that is not rebuilt here.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Starts analytics for the app key; with no analytics service behind it, nothing is sent.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
