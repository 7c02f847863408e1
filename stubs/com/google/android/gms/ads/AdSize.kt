// Stand-in for the ads service's banner size (see MobileAds.kt).
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int) {
    companion object {
        val MEDIUM_RECTANGLE = AdSize(300, 250)
    }
}
