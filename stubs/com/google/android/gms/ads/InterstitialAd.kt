// Stand-in for the ads service's full-screen ad (see MobileAds.kt): loading and showing it do
// nothing.
package com.google.android.gms.ads

import android.content.Context

class InterstitialAd(context: Context) {
    var adUnitId: String? = null

    fun loadAd(request: AdRequest) {
    }

    fun show() {
    }
}
