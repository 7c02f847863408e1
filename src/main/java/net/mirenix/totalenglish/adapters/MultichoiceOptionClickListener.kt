/*
 * Handles a tap on one multichoice option. The tapped view is checked against the correct one,
 * then all three options stop taking taps and the lesson's button is enabled.
 */
package net.mirenix.totalenglish.adapters

import android.view.View
import android.widget.TextView

class MultichoiceOptionClickListener(val adapter: LessonPagerAdapter,
                               val answersView: TextView,
                               val correctAnsView: TextView,
                               val otherAnswersView1: TextView,
                               val otherAnswersView2: TextView): View.OnClickListener  {

    override fun onClick(v: View?) {
        adapter.checkAnswer(answersView,correctAnsView)

        answersView.setOnClickListener(null)
        otherAnswersView1.setOnClickListener(null)
        otherAnswersView2.setOnClickListener(null)
        adapter.lessonAct.enableButton(true)
    }

}
