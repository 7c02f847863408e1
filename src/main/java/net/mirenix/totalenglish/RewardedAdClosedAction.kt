/*
 * Unlocks the current lesson once a rewarded ad closes. It marks the in-memory lesson unlocked,
 * fades in the start button and banner, and persists the unlock on the database thread. Finally it
 * removes the rewarded ad fragment.
 */
package net.mirenix.totalenglish

import android.view.View
import android.widget.Button

import com.google.android.gms.ads.AdView

import net.mirenix.totalenglish.services.fade

internal class RewardedAdClosedAction (private val activity: LessonActivity):  () ->Unit {
    override operator fun invoke(){
        val lesson = activity.lesson
        lesson.isLocked = false
        val lessonBtn = activity.findViewById<Button>(R.id.lessonStartBtn)
        lessonBtn.fade(0f, 1f)
        val bannerAd = activity.findViewById<AdView>(R.id.adViewLessonStart)
        bannerAd.fade(0f, 1f)
        val dl = activity.findViewById<View>(R.id.dottedLine)
        dl.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        activity.dbThread.postTask {
            activity.dao.updateLessonLock(lesson.id, false)

        }
        activity.supportFragmentManager.beginTransaction().remove(activity.rewardedAdFragment).commit()
    }
}
