/*
 * Installs MultiDex before startup, exposes the created Application through a static accessor, and
 * holds app-wide state: a lesson list and a rewarded video ad that loads only when requested.
 */
package net.mirenix.totalenglish

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardedVideoAd

import net.mirenix.totalenglish.dataclasses.categories.Lesson

class App: Application() {

    companion object {
        private var singleton: App? = null
        /**
         * Throws NullPointerException if read before onCreate has stored the instance.
         */
        val instance: App
            get() = singleton!!
    }
    override fun onCreate() {
        super.onCreate()
        singleton = this
    }
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext so secondary dex files are available before any other app code
        // loads.
        MultiDex.install(this)
    }

    fun loadRewarded(){
       mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this)
        mRewardedVideoAd.loadAd(resources.getString(R.string.videoAdId),
            AdRequest.Builder().build())
    }

    lateinit var appLessonList: ArrayList<Lesson>
    private var hasLessonBeenChanged: Boolean = false
    /**
     * Assigned only by loadRewarded; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRewardedVideoAd: RewardedVideoAd


}
