// Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * The AdChoices mark of a native ad, a plain view here.
 */
public class AdChoicesView extends View {

    /**
     * Ignores ad and expandable, unlike the real view.
     */
    public AdChoicesView(Context context, NativeBannerAd ad, boolean expandable) {
        super(context);
    }
}
