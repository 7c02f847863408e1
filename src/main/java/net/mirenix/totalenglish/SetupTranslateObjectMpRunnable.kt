/*
 * Starts, pauses or resumes the audio of one translate page in a lesson and wires that page's play
 * button to the player. run() finds the page view at this position, then posts all player and
 * button work through runOnUiThread. The MediaPlayer in activity.mp is shared across pages. When
 * it is null, one is built from the page's raw resource or downloaded file; otherwise the existing
 * one is toggled. The button's click listener and the player's completion listener are set again
 * on each run.
 */
package net.mirenix.totalenglish

import android.media.MediaPlayer
import android.net.Uri
import android.view.View

import com.ohoussein.playpause.PlayPauseView

import net.mirenix.totalenglish.adapters.LessonPagerAdapter
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.TranslateObject
import net.mirenix.totalenglish.helpers.NonSwipeableViewPager

class SetupTranslateObjectMpRunnable(
        private val activity: LessonActivity,
        private val position: Int): Runnable {
    override fun run() {
        val pager = activity.findViewById<NonSwipeableViewPager>(R.id.lessonPager)
        val adapter = pager.adapter as LessonPagerAdapter
        var button: PlayPauseView? = null
        var view: View? = null
        // Find the page view that belongs to this position
        for(data in adapter.views) {
            // If several entries share the position, the last one wins. If none matches, the
            // button stays null and only playback changes.
            if(data.position == position)
                view = data.view
        }
        if(view != null)
            button = view.findViewById<PlayPauseView>(R.id.playButton)
        // Throws ClassCastException if the object at this position is not a TranslateObject.
        val translateObject = activity.objectList[position] as TranslateObject
        val playButton = button
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                if(activity.mp == null) {
                    // rawInt is tried first, and filePath counts only when rawInt is null. With no
                    // rawInt and an empty filePath, the player stays unset and the button is
                    // untouched.
                    if(translateObject.rawInt != null) {
                        if(activity.mp == null)
                            activity.mp = MediaPlayer.create(activity, translateObject.rawInt!!)
                        activity.playPause(true)
                        playButton?.change(false, true)
                    } else if(translateObject.filePath != "") {
                        val path = activity.filesDir.toString() + "/" + translateObject.filePath
                        if(activity.mp == null)
                            activity.mp = MediaPlayer.create(activity, Uri.parse(path))
                        activity.playPause(true)
                        playButton?.change(false, true)
                    }
                } else {
                    if (activity.mp!!.isPlaying) {
                        playButton?.change(true, true)
                        activity.playPause(false)
                    } else if (!activity.mp!!.isPlaying) {
                        playButton?.change(false, true)
                        activity.playPause(true)
                    }
                }
                playButton?.setOnClickListener {
                    // With no player yet, a tap returns at once and nothing changes.
                    if (activity.mp?.isPlaying ?: return@setOnClickListener) {
                        playButton.change(true, true)
                        activity.playPause(false)
                    } else {
                        playButton.change(false, true)
                        activity.playPause(true)
                    }
                }
                activity.mp?.setOnCompletionListener {
                    playButton?.toggle()
                }
            }
        })
    }
}
