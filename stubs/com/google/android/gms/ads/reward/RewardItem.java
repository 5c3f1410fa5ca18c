// Stand-in for the ads SDK's RewardItem: no reward is ever given without an ad server.
package com.google.android.gms.ads.reward;

/**
 * No members, unlike the SDK's getType and getAmount.
 */
public interface RewardItem {
}
