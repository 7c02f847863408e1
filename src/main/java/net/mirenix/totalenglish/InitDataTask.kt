/*
 * Loads a lesson and all of its page objects from the DAO on the thread that runs it, then hands
 * them to the UI thread to build the lesson pager. Because the reads happen directly in run, it
 * has to execute off the main thread. The UI block fills activity.objectList in a fixed order
 * (translates, ads, multichoice, listen-and-write, match phrases, end), and that order is the page
 * order. It then derives the score and progress steps and may restore the saved pager position.
 */
package net.mirenix.totalenglish

import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import net.mirenix.totalenglish.dataclasses.categories.ListenAndWrite
import net.mirenix.totalenglish.dataclasses.categories.MatchPhrases
import net.mirenix.totalenglish.dataclasses.categories.Multichoice
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.AdObject
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.EndObject
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.TranslateObject
import net.mirenix.totalenglish.helpers.NonSwipeableViewPager
import net.mirenix.totalenglish.services.fade

internal class InitDataTask (private val activity: LessonActivity,
                             private val lessonId: Long?) : Runnable{

    override fun run() {
        // The !! throws NullPointerException when the task was created with a null id, so none of
        // the reads below run in that case.
        activity.lesson = activity.dao.getLesson(lessonId!!)

        val translates: List<TranslateObject> = activity.dao.getLessonTranslates(lessonId)
        val mcQuizes: List<Multichoice> = activity.dao.getLessonMultichoices(lessonId)
        val lwQuizes: List<ListenAndWrite> = activity.dao.getLessonListenAndWrites(lessonId)
        val mpQuizes: List<MatchPhrases> = activity.dao.getLessonMatchPhrases(lessonId)
        val ads: List<AdObject> = activity.dao.getLessonAds(lessonId)
        var endObject: List<EndObject> = activity.dao.getLessonEnd(lessonId)

        // The views are set up on the UI thread, and only once the lesson is read, since
        // checkLock reads it.
        activity.runOnUiThread {
            activity.initTitleAndDesc()
            activity.checkLock()

            activity.objectList.addAll(translates)
            activity.objectList.addAll(ads)
            activity.objectList.addAll(mcQuizes)
            activity.objectList.addAll(lwQuizes)
            activity.objectList.addAll(mpQuizes)
            activity.objectList.addAll(endObject)

            activity.instantiatePager()

            // Score points per quiz page, for example 2 multichoice + 1 listen-and-write + 1 match
            // = 4 gives 25 each; maxOf keeps the divisor at least 1 when a lesson has no quizzes.
            activity.incrementAmount = 100 / maxOf(1, mcQuizes.size + lwQuizes.size + mpQuizes.size)
            // Progress is kept on a 0 to 1000 scale; 8 objects give 125 per page, while 6 give 166
            // because integer division truncates; an empty objectList makes this divide by zero.
            activity.progressIncrement = 1000/activity.objectList.size

            val pagerCtr:Int = activity.session.getCurrentPagerPosition()

            val extras = activity.intent.extras
            // The !! requires the intent to carry extras, otherwise this throws.
            if (extras?.getBoolean("fabClick")!!){
                // Reopening the same lesson: skip the description and jump back to the saved page
                if (lessonId != null ) {
                    // The saved position is only restored for the same lesson and only when it
                    // falls within the translate pages, which occupy the first translates.size
                    // slots.
                    if (activity.session.getCurrentLesson() == lessonId && pagerCtr < translates.size) {
                        val pagerContainer = activity.findViewById<RelativeLayout>(R.id.pagerContainer)
                        pagerContainer.fade(0f, 1f)
                        val descContainer = activity.findViewById<RelativeLayout>(R.id.descContainer)
                        descContainer.visibility = View.GONE
                        val pager = activity.findViewById<NonSwipeableViewPager>(R.id.lessonPager)
                        // The pager is set to page 0 first; the saved page is applied 150 ms later
                        // by a Handler created on this UI thread.
                        pager.currentItem = 0
                        Handler().postDelayed({
                            activity.runOnUiThread {
                                val pager =
                                    activity.findViewById<NonSwipeableViewPager>(R.id.lessonPager)
                                pager.currentItem = pagerCtr
                            }
                        }, 150)
                    }
                }
            }

            // Stored progress at load time, which the page listener compares against before
            // writing new progress.
            activity.oldProgress = activity.lesson.progress
            val text = activity.resources?.getString(R.string.score)+ " "+ activity.score +"/"+ activity.maxScore
            val scoreText = activity.findViewById<TextView>(R.id.scoreText)
            scoreText .text = text
        }
    }
}
