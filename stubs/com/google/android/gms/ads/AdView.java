// Stand-in for the ads SDK's banner AdView. There is no ad server: a load is logged under the
// tag "Ads" and fills nothing, so the banner stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs; the SDK's AdView sends a request and shows the ad.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner: no fill");
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
