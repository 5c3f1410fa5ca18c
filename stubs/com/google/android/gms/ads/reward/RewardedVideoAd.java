// Stand-in for the ads SDK's RewardedVideoAd. There is no ad server: each load is logged under the
// tag "Ads" with its ad unit id and answers the listener that no ad was filled.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always answers no fill, at once and within this call, unlike the SDK, which requests an ad
     * over the network and calls back later.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        Log.i("Ads", "rewarded " + adUnitId + ": no fill");
        if (listener != null) {
            listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
    }
}
