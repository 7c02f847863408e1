/*
 * Toggles one level section of the home list when its header is tapped. The matching visibility
 * flag in CoursesAdapter is flipped, the header's arrow is swapped, and notifyDataSetChanged makes
 * the adapter rebuild its rows.
 */
package net.mirenix.totalenglish.adapters

import android.os.Handler
import android.view.View
import android.widget.ImageView

import net.mirenix.totalenglish.R
import net.mirenix.totalenglish.dataclasses.categories.Lesson

class SectionHeaderClickListener(
        val holder: CoursesAdapter.SectionHeaderHolder,
        val course: Lesson
): View.OnClickListener{

    override fun onClick(v: View?) {

        when(course.title) {
            "Beginner" -> {
                holder.adapter.beginnerVisible = !holder.adapter.beginnerVisible
                holder.adapter.beginnerHasChanged = true
            }
            "Intermediate" -> {
                holder.adapter.intermediateVisible = !holder.adapter.intermediateVisible
                holder.adapter.intermediateHasChanged = true
            }
            "Advanced" -> {
                holder.adapter.advancedVisible = !holder.adapter.advancedVisible
                holder.adapter.advancedHasChanged = true
            }
        }



        // For a title other than the three, no flag changes. The rebind after the notify then sets
        // isVisible and the arrow back from the adapter.
        holder.isVisible = !holder.isVisible

        if(holder.isVisible) {
            holder.view.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp)
        } else {
            holder.view.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
        }

        holder.adapter.notifyDataSetChanged()

        // Posted to the looper of the tapping thread. After 5 ms, all three changed flags are
        // cleared, not only the one that was set.
        Handler().postDelayed({
            // This method will be executed once the timer is over
            holder.adapter.beginnerHasChanged = false
            holder.adapter.intermediateHasChanged = false
            holder.adapter.advancedHasChanged = false
        }, 5)

    }

}
