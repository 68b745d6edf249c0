// Stand-in for the Facebook SDK, a sign-in and analytics service that is not rebuilt here.
package com.facebook;

import android.content.Context;

/**
 * Keeps the application context that the SDK was started with.
 */
public class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
