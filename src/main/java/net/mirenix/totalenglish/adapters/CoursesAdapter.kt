/*
 * Drives the home RecyclerView. Three holder kinds share one adapter, and every position the view
 * asks about is first mapped through rows to an index in list. Header taps and searches only
 * change state and call notifyDataSetChanged. A header tap goes through
 * SectionHeaderClickListener, which flips a visibility flag; a search goes through getFilter,
 * which stores the query. The observer then rebuilds rows before the next bind. A lesson tap
 * either opens LessonActivity or asks MainActivity to download the lesson.
 */
package net.mirenix.totalenglish.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import net.mirenix.totalenglish.App
import net.mirenix.totalenglish.LessonActivity
import net.mirenix.totalenglish.MainActivity
import net.mirenix.totalenglish.R
import net.mirenix.totalenglish.dataclasses.categories.Lesson
import net.mirenix.totalenglish.services.setCustomText

/**
 * The home list. GetDbDataRunnable builds `list`: a lesson with description "Section" is a
 * section header, one with description "Ad" an ad row, every other one a lesson. The rows shown
 * are indices into that full list, so a hidden section or a search never changes the index a
 * lesson is opened with.
 */
class CoursesAdapter(var context: Context, var list: ArrayList<Lesson>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Throws ClassCastException unless the adapter is built with a MainActivity context.
     */
    val mainActivity = context as MainActivity
    var beginnerVisible = true
    var intermediateVisible = true
    var advancedVisible = true
    /**
     * Set by a header tap and cleared again 5 ms later by the same listener.
     */
    var beginnerHasChanged = false
    var intermediateHasChanged = false
    var advancedHasChanged = false
    /**
     * The search text in lower case. An empty value means no search is active.
     */
    private var query = ""
    /**
     * Must be rebuilt whenever list changes length or order. Only notifyDataSetChanged reaches
     * onChanged; the item-range notifies leave rows as they were.
     */
    private var rows = ArrayList<Int>()

    init {
        // Each notify, from the app's loaders, a header tap or a search, builds the rows anew.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                rows = buildRows()
            }
        })
        rows = buildRows()
    }

    inner class SectionHeaderHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val adapter = this@CoursesAdapter
        /**
         * Mirrors the section's flag. onBindViewHolder resets it from the adapter on each bind.
         */
        var isVisible = true
    }

    inner class LessonHolder(val view: View) : RecyclerView.ViewHolder(view)

    inner class AdHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * While searching, only lesson rows whose lower-cased title contains the query are kept, in
     * any section. Otherwise every header is kept, and each following row takes its header's
     * visibility; rows before the first header are shown. Example: list is [Beginner header, L1,
     * Ad, Intermediate header, L2] and beginnerVisible is false. rows becomes [0, 3, 4].
     */
    private fun buildRows(): ArrayList<Int> {
        val newRows = ArrayList<Int>()
        var sectionVisible = true
        for ((index, lesson) in list.withIndex()) {
            if (query != "") {
                if (getItemViewType(lesson) == lessonType && lesson.title.toLowerCase().contains(query))
                    newRows.add(index)
            } else if (lesson.description == "Section") {
                sectionVisible = isSectionVisible(lesson.title)
                newRows.add(index)
            } else if (sectionVisible) {
                newRows.add(index)
            }
        }
        return newRows
    }

    /**
     * Titles other than the three level names are never hidden.
     */
    private fun isSectionVisible(title: String): Boolean {
        return when (title) {
            "Beginner" -> beginnerVisible
            "Intermediate" -> intermediateVisible
            "Advanced" -> advancedVisible
            else -> true
        }
    }

    private fun getItemViewType(lesson: Lesson): Int {
        return when (lesson.description) {
            "Section" -> sectionType
            "Ad" -> adType
            else -> lessonType
        }
    }

    /**
     * position counts shown rows, so it is mapped to the full list first. In the example above,
     * position 1 gives index 3, the Intermediate header.
     */
    override fun getItemViewType(position: Int): Int {
        return getItemViewType(list[rows[position]])
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            sectionType -> SectionHeaderHolder(inflater.inflate(R.layout.courses_section_ticket, parent, false))
            adType -> AdHolder(inflater.inflate(R.layout.courses_ad_ticket, parent, false))
            else -> LessonHolder(inflater.inflate(R.layout.courses_lesson_ticket, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val index = rows[position]
        val course = list[index]
        when (holder) {
            is SectionHeaderHolder -> {
                holder.view.findViewById<TextView>(R.id.sectionTitle).text = course.title
                holder.isVisible = isSectionVisible(course.title)
                holder.view.findViewById<ImageView>(R.id.icon).setImageResource(
                    if (holder.isVisible)
                        R.drawable.ic_keyboard_arrow_up_black_24dp
                    else
                        R.drawable.ic_keyboard_arrow_down_black_24dp
                )
                holder.view.setOnClickListener(SectionHeaderClickListener(holder, course))
            }
            is AdHolder -> {
                // Each bind, including a rebind after scrolling, requests a new ad.
                holder.view.findViewById<AdView>(R.id.adView).loadAd(AdRequest.Builder().build())
            }
            is LessonHolder -> {
                holder.view.findViewById<TextView>(R.id.lessonTitle).setCustomText(course.title)
                holder.view.findViewById<TextView>(R.id.lessonDesc).setCustomText(course.description)
                holder.view.findViewById<ImageView>(R.id.lessonImage).setImageResource(course.image)
                holder.view.findViewById<ProgressBar>(R.id.lessonProgress).progress = course.progress
                holder.view.findViewById<ImageView>(R.id.lockIcon).visibility =
                    if (course.isLocked) View.VISIBLE else View.GONE
                // The captured index points into the full list, so a filter applied between bind
                // and tap still opens the right lesson.
                holder.view.setOnClickListener { openLesson(index) }
            }
        }
    }

    /**
     * Records the index as the current lesson. Then it either opens the lesson or hands the index
     * to MainActivity.downloadData. lesson.id!! throws if a downloaded lesson has no id.
     */
    private fun openLesson(index: Int) {
        val lesson = list[index]
        mainActivity.currentLesson = index
        if (lesson.isDownloaded) {
            App.instance.loadRewarded()
            val intent = Intent(mainActivity, LessonActivity::class.java)
            intent.putExtra("courseNumber", index)
            intent.putExtra("lessonId", lesson.id!!)
            intent.putExtra("fabClick", false)
            mainActivity.startActivity(intent)
        } else {
            mainActivity.downloadData(index)
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on the Filter's worker thread and only normalizes the text. A null constraint
             * becomes an empty query, which ends the search.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                results.values = constraint?.toString()?.toLowerCase() ?: ""
                return results
            }

            /**
             * Runs on the UI thread. The notify makes the observer rebuild rows with the new
             * query.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                query = results.values as String
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * View-type codes returned by getItemViewType and matched in onCreateViewHolder.
         */
        private const val sectionType = 0
        private const val lessonType = 1
        private const val adType = 2
    }
}
