// Stand-in for the ads service's rewarded video (see ../MobileAds.kt): it is loaded as soon as
// loadAd is called, and show() plays it through to the end at once, as a user who watched it
// all, calling the listener as the service would.
package com.google.android.gms.ads.reward

import com.google.android.gms.ads.AdRequest

class RewardedVideoAd {
    var rewardedVideoAdListener: RewardedVideoAdListener? = null
    var isLoaded = false
        private set

    fun loadAd(adUnitId: String, request: AdRequest) {
        isLoaded = true
        rewardedVideoAdListener?.onRewardedVideoAdLoaded()
    }

    fun show() {
        if (!isLoaded) return
        isLoaded = false
        rewardedVideoAdListener?.apply {
            onRewardedVideoAdOpened()
            onRewardedVideoStarted()
            onRewardedVideoCompleted()
            onRewarded(RewardItem())
            onRewardedVideoAdClosed()
        }
    }
}
