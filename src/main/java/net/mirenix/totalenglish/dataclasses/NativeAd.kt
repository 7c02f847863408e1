/*
 * Holds one ad's list position, texts and drawables; equality compares every field.
 */
package net.mirenix.totalenglish.dataclasses

import android.graphics.drawable.Drawable

data class NativeAd(
        var positionId: Int,
        var title: String,
        var desc: String,
        var logo: Drawable,
        var image: Drawable,
        var actionCall: String
)
