/*
 * Reacts to lesson pager page changes: it advances and persists progress, stops any previous
 * audio, and wires page-specific behaviour based on the type of object at the new position. It
 * shares state with LessonActivity (currentPage, currentProgress, mp and the quiz flags) and reads
 * page views from the LessonPagerAdapter, so adapter.views must be indexed like
 * activity.objectList. Listen-and-write pages fetch their translate record on a background thread,
 * then set up the MediaPlayer, play button and animation on the UI thread.
 */
package net.mirenix.totalenglish

import android.media.MediaPlayer
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.ohoussein.playpause.PlayPauseView

import kotlin.concurrent.thread

import net.mirenix.totalenglish.adapters.LessonPagerAdapter
import net.mirenix.totalenglish.dataclasses.categories.ListenAndWrite
import net.mirenix.totalenglish.dataclasses.categories.MatchPhrases
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.AdObject
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.EndObject
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.TranslateObject
import net.mirenix.totalenglish.helpers.NonSwipeableViewPager

class LessonPageChangeListener (private val activity: LessonActivity,
                                private val adapter: LessonPagerAdapter) : ViewPager.OnPageChangeListener  {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(currentPosition: Int) {

        // Progress only grows on forward moves. With 6 objects the step is 166, so five forward
        // moves reach 830, and landing on the last index forces exactly 1000.
        if (activity.currentPage < currentPosition) {
            activity.currentProgress += activity.progressIncrement
            if (currentPosition == activity.objectList.size -1){
                activity.currentProgress = 1000
            }
            activity.animateProgress(100)
            // The database write is posted to dbThread only when progress exceeds what was stored
            // when the lesson loaded.
            if (activity.currentProgress > activity.oldProgress) {
                activity.dbThread.postTask {
                    activity.dao.updateLessonProgress(activity.lesson.id!!, activity.currentProgress)
                }
            }
        }

        activity.currentPage = currentPosition

        // The previous page's player is released and cleared so its audio stops and the branches
        // below start from a null player.
        if (activity.mp != null) {
            activity.mp!!.pause()
            activity.mp!!.release()
            activity.mp = null
        }


        if (activity.objectList[currentPosition] is ListenAndWrite) {
            activity.isListenAndWrite = true
            activity.enableButton(false)
            val currentView = adapter.views[currentPosition].view
            val playButton = currentView.findViewById<PlayPauseView>(R.id.playButton)
            val editField = currentView.findViewById<EditText>(R.id.editField)
            val animationView = currentView.findViewById<LottieAnimationView>(R.id.animationView)
            val lwContainer = currentView.findViewById<RelativeLayout>(R.id.lwContainer)

            val translate = activity.objectList[currentPosition] as ListenAndWrite

            // The translate lookup runs on a new thread; only the UI work is posted back.
            thread {
                val rawT = activity.dao.getTranslateForId(translate.translate_id)
                activity.runOnUiThread {
                    // The user may have left the page while its audio was looked up.
                    if (activity.currentPage != currentPosition) return@runOnUiThread
                    // A new player is built from the raw resource if one is set, otherwise from a
                    // file under filesDir, for example filePath "audio/a.mp3" resolves to filesDir
                    // + "/audio/a.mp3".
                    if (activity.mp == null) {
                        if (rawT.rawInt != null) {
                            if (activity.mp == null) {
                                activity.mp = MediaPlayer.create(activity, rawT.rawInt!!)
                            }
                            activity.playPause(true)
                            playButton.change(
                                false,
                                true
                            )

                        } else if (rawT.filePath != "") {
                            val path = activity.filesDir.toString()+ "/" + rawT.filePath
                            if (activity.mp == null) {
                                activity.mp = MediaPlayer.create(activity, Uri.parse(path))
                            }
                            activity.playPause(true)
                            playButton.change(
                                false,
                                true
                            )

                        }
                        animationView.playAnimation()
                    } else {
                        // An existing player is toggled between playing and paused, with the
                        // button icon and animation kept in step.
                        val mp = activity.mp
                        if (mp != null) {
                            if (mp.isPlaying) {
                                playButton.change(
                                    true,
                                    true
                                )
                                activity.playPause(false)
                            } else if (!mp.isPlaying) {
                                playButton.change(
                                    false,
                                    true
                                )
                                activity.playPause(true)
                                animationView.playAnimation()
                            }
                        }
                    }
                    playButton.setOnClickListener {
                        // If no player exists, the click does nothing.
                        if (activity.mp?.isPlaying ?: return@setOnClickListener){


                            playButton.change(
                                true,
                                true
                            )

                            activity.playPause(false)
                        } else {
                            animationView.playAnimation()
                            playButton.change(
                                false,
                                true
                            )
                            activity.playPause(true)
                        }
                    }
                    // When playback ends, the button flips back and the animation pauses.
                    activity.mp?.setOnCompletionListener {
                        playButton.toggle()
                        animationView.pauseAnimation()
                    }
                }
            }
            // Typing anything re-enables the answer button that was disabled on entering this
            // page.
            val textWatcher: TextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    activity.enableButton(true)
                }

                override fun afterTextChanged(s: Editable?) {}
            }
            editField.addTextChangedListener(textWatcher)


            // Tapping the page background hides the soft keyboard.
            lwContainer.setOnClickListener{
                activity.hideKeyboard(it)
            }
        }

        if (activity.objectList[currentPosition] is MatchPhrases){
            activity.isMatchPhrases = true
            activity.enableButton(false)
        }

        if (activity.objectList[currentPosition] is TranslateObject) {
            // The per-page player for translate pages is only set up once the adapter holds more
            // than one view.
            if (adapter.views.size > 1) {
                activity.setupTranslateObjectMp(currentPosition)
            }
        }

        if (activity.objectList[currentPosition] is EndObject){
            // The end page is taken to be the last adapter view; its score is shown with a percent
            // sign and the next button is hidden.
            val lastIndex = adapter.views.size - 1
            val score1 = adapter.views[lastIndex].view.findViewById<TextView>(R.id.scoreText1)
            val text =
                activity.resources?.getString(R.string.score)+ " " + activity.score  +" %"
            score1.text = text
            val button = activity.findViewById<Button>(R.id.nextQuizButton)
            button.visibility = View.GONE
        }

        // Landing on the page after an ad locks swiping and opens the quiz.
        if (currentPosition != 0){
            if (activity.objectList[currentPosition - 1] is AdObject){
                val pager = activity.findViewById<NonSwipeableViewPager>(R.id.lessonPager)
                pager.setSwipeable(false)
                activity.openQuiz()
            }
        }

        // Reaching the last page shows the interstitial.
        if (currentPosition == activity.objectList.size - 1) {
            activity.showInterstitial()
        }
    }
}
