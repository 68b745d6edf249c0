/*
 * Sets up analytics, ad preloading and the Facebook SDK once per process, and keeps the
 * application context in a static field for the ad managers.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad;

import android.app.Application;
import android.content.Context;

import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.util.AdPreloader;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {
    public static Context appContext;
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before every other step, because the ad managers build their ads from
        // getAppContext(), which returns null until this line runs.
        appContext=getApplicationContext();
        UMConfigure.init(appContext, "YOUR_UMENG_APP_KEY", "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(appContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        AdPreloader.preloadAds();

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }
    public static Context getAppContext(){
        return appContext;
    }
}
