// Stand-in for the Umeng analytics SDK, an analytics service that is not rebuilt here.
package com.umeng.analytics;

import android.content.Context;

/**
 * Page and session statistics; with no analytics service behind it, nothing is recorded.
 */
public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }
}
