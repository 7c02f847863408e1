/*
 * Rebuilds the activity's flat lesson list from the database, where each section, in orderNumber
 * order, adds a header entry followed by its lessons with ad placeholders between them. The
 * finished list is shared with App.instance and the course list is refreshed on the UI thread.
 * Favourites are then loaded, and initialDataRunComplete is set last.
 */
package net.mirenix.totalenglish

import androidx.recyclerview.widget.RecyclerView
import net.mirenix.totalenglish.dataclasses.categories.Lesson
import net.mirenix.totalenglish.dataclasses.categories.Section

class GetDbDataRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        val bigSections: List<Section> = activity.dao.getSections()
        // Cleared first so a rerun does not append duplicates.
        activity.lessonList.clear()
        for (section in bigSections.sortedBy { it.orderNumber }) {
            val sectionLessons = activity.dao.getLessonsForSection(section.id!!)
            // Section headers are plain Lesson objects marked by the description "Section" and
            // carrying only the section title.
            val sectionLesson = Lesson()
            sectionLesson.title = section.title
            sectionLesson.description = "Section"
            activity.lessonList.add(sectionLesson)
            for ((i, lesson) in sectionLessons.withIndex()) {
                activity.lessonList.add(lesson)
                // An ad placeholder follows every eighth lesson, starting after the first
                if (i % 8 == 0) {
                    val adObject = Lesson()
                    adObject.description = "Ad"
                    // For example, a section of 10 lessons yields header, L0, Ad, L1 to L8, Ad,
                    // L9, which is thirteen entries. Titles other than the three listed leave
                    // level at its default.
                    when (section.title) {
                        "Beginner" -> {
                            adObject.level = 0
                        }
                        "Intermediate" -> {
                            adObject.level = 1
                        }
                        "Advanced" -> {
                            adObject.level = 2
                        }
                    }
                    activity.lessonList.add(adObject)
                }
                if (i == sectionLessons.size - 1) break
            }
        }
        // Assigns the same list object, so later changes through activity.lessonList show here
        // too.
        App.instance.appLessonList = activity.lessonList
        activity.runOnUiThread {
            if (activity.homeFr.isViewInit) {
                val recycler =
                    activity.homeFr.requireView().findViewById<RecyclerView>(R.id.coursesRecycler)
                recycler.adapter!!.notifyDataSetChanged()
            }
        }
        activity.getDbFavourites()
        activity.initialDataRunComplete = true
    }
}
