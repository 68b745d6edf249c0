// Stand-in for the Facebook SDK, a sign-in and analytics service that is not rebuilt here.
package com.facebook.appevents;

import android.app.Application;

/**
 * App activation events; with no analytics service behind it, activating sends nothing.
 */
public class AppEventsLogger {

    public static void activateApp(Application application) {
    }
}
