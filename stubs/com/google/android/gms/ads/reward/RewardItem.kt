// Stand-in for the ads service's reward (see ../MobileAds.kt): the app reads nothing from it.
package com.google.android.gms.ads.reward

class RewardItem
