// Stand-in for the mobile ads service (com.google.android.gms.ads), which is not rebuilt here:
// no ads are fetched or shown; it only lets the app's code run. It hands out one rewarded ad.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.reward.RewardedVideoAd

object MobileAds {
    private val rewardedVideoAd = RewardedVideoAd()

    fun initialize(context: Context, applicationId: String) {
    }

    fun getRewardedVideoAdInstance(context: Context): RewardedVideoAd {
        return rewardedVideoAd
    }
}
