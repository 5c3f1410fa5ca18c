// Stand-in for the ads SDK's MobileAds entry point: nothing to initialise without an ad server.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /**
     * Only logs; the SDK initializes itself here.
     */
    public static void initialize(Context context, String appId) {
        Log.i("Ads", "initialized " + appId);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
