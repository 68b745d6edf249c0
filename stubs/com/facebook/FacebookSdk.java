// Stand-in for the Facebook SDK, a sign-in and analytics service that is not rebuilt here.
package com.facebook;

import android.content.Context;

/**
 * Starting the SDK; with no service behind it, nothing is set up.
 */
public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
