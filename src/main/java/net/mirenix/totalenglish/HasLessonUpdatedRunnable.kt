/*
 * Re-reads the lesson at currentLesson from the database, replaces it in the activity's lesson
 * list at the same index, and refreshes the course list on the UI thread when the home fragment's
 * view is initialised.
 */
package net.mirenix.totalenglish

import androidx.recyclerview.widget.RecyclerView

class HasLessonUpdatedRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        val newLessonObject = activity.dao.getLesson(activity.lessonList[activity.currentLesson].id!!)
        activity.lessonList[activity.currentLesson] = newLessonObject
        activity.runOnUiThread {
            if (activity.homeFr.isViewInit) {
                val recycler =
                    activity.homeFr.requireView().findViewById<RecyclerView>(R.id.coursesRecycler)
                recycler.adapter!!.notifyDataSetChanged()
            }
        }
    }
}
