// Stand-in for the ads service's rewarded video listener (see ../MobileAds.kt).
package com.google.android.gms.ads.reward

interface RewardedVideoAdListener {
    fun onRewarded(rewardItem: RewardItem)
    fun onRewardedVideoAdClosed()
    fun onRewardedVideoAdLoaded()
    fun onRewardedVideoCompleted()
    fun onRewardedVideoAdLeftApplication()
    fun onRewardedVideoAdFailedToLoad(errorCode: Int)
    fun onRewardedVideoAdOpened()
    fun onRewardedVideoStarted()
}
