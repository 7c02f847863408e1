// Stand-in for the ads service's banner view (see MobileAds.kt): an empty View; loading an ad
// does nothing.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var adSize: AdSize? = null
    var adUnitId: String? = null

    constructor(context: Context) : this(context, null)

    fun loadAd(request: AdRequest) {
    }
}
