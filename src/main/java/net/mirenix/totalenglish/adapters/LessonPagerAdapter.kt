/*
 * Builds one pager page per element of a mixed lesson list: translation cards, an ad or logo page,
 * multiple-choice, listen-and-write and match-phrases quizzes, and a finish screen.
 * instantiateItem picks an init* builder from the runtime type of list[position], records the
 * result in views, currentView and currentPosition, and adds it to the container. Every page works
 * through the hosting LessonActivity and its NonSwipeableViewPager. Buttons move the pager's
 * currentItem and call activity methods for audio, scoring, quiz opening and lesson navigation.
 * The context must be a LessonActivity whose layout already contains R.id.lessonPager, because
 * both are resolved when the adapter is constructed.
 */
package net.mirenix.totalenglish.adapters

import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.viewpager.widget.PagerAdapter

import com.airbnb.lottie.LottieAnimationView

import java.util.ArrayList

import kotlin.random.Random

import net.mirenix.totalenglish.LessonActivity
import net.mirenix.totalenglish.R
import net.mirenix.totalenglish.dataclasses.ViewData
import net.mirenix.totalenglish.dataclasses.categories.ListenAndWrite
import net.mirenix.totalenglish.dataclasses.categories.MatchPhrases
import net.mirenix.totalenglish.dataclasses.categories.Multichoice
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.AdObject
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.EndObject
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.TranslateObject
import net.mirenix.totalenglish.helpers.MatchPhrasesContainer
import net.mirenix.totalenglish.helpers.NonSwipeableViewPager
import net.mirenix.totalenglish.services.fade
import net.mirenix.totalenglish.services.setCustomText
import net.mirenix.totalenglish.services.setWhite

class LessonPagerAdapter (var context:Context, var list:ArrayList<Any>):PagerAdapter() {
    /**
     * Container that last received the activity's single intermediateAdView; it is emptied before
     * that view is added to a new page, since a View can have only one parent.
     */
    private var currentAdContainer: RelativeLayout? = null
    /**
     * The cast throws ClassCastException when the adapter is created with any other Context.
     */
    internal val lessonAct = context as LessonActivity
    /**
     * Most recently instantiated page, which need not be the visible one because ViewPager builds
     * neighbouring pages ahead; reading it before the first instantiateItem throws.
     */
    lateinit var currentView: View
    /**
     * Holds one ViewData per position built so far, appended in build order.
     */
    var views = ArrayList<ViewData>()
    private val lessonPager = lessonAct.findViewById<NonSwipeableViewPager>(R.id.lessonPager)

    /**
     * Receives a new entry every time a MatchPhrases page is built; this adapter never removes
     * entries.
     */
    var matchPhrasesViews = ArrayList<MatchPhrasesContainer>()
    var currentPosition = 0


    /**
     * Works because instantiateItem returns the page view itself as the page key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        Log.i("Size", list.size.toString())
        Log.i("Position", position.toString())

        // Any element type not listed falls back to the ad page.
        val view            = when (list[position]) {
            is TranslateObject  -> { initLessonView(container, position)                 }
            is AdObject         -> { initAdView(container)                               }
            is Multichoice      -> { initMultichoice(container, position)                }
            is ListenAndWrite   -> { initListenAndWrite(container, position)             }
            is MatchPhrases     -> { initMatchPhrases(container, position)               }
            is EndObject        -> { initLastView(container)                             }
            else -> initAdView(container)
        }

        currentView     = view
        currentPosition = position
        var exists      = false

        // When an entry with this position already exists, the new view is written into
        // views[position]; otherwise a ViewData is appended, so a position is added at most once.
        for (i in views) { if (i.position == position) { views[position].view = view; exists = true } }
            if (!exists) { views.add(ViewData(position, view)) }


        // True only when the very first page built is position 0, so translation audio for the
        // opening card is prepared once on first layout.
        if (views.size == 1 && position == 0) {
            lessonAct.setupTranslateObjectMp(currentPosition)
        }

        container.addView(view, 0)
        return view
    }

    /**
     * Deprecated View-based overload; the ViewGroup overload at the end of the class is the one
     * that removes pages.
     */
    override fun destroyItem(container: View, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }



    private fun initLessonView(container: ViewGroup, position: Int):View {
        val translateObject   = list[position] as TranslateObject
        // Cards with an image get the image layout, whose background is set from the resource id
        // in translateObject.image.
        val view    = when (translateObject.image == null) {
                                         true   -> { LayoutInflater.from(context).inflate(R.layout.lesson_view_translation,        container, false) }
                                         false  -> { LayoutInflater.from(context).inflate(R.layout.lesson_view_translation_image,  container, false) }
                        }

        if (translateObject.image != null) { initLessonImage(view); view.findViewById<RelativeLayout>(R.id.translationImage).setBackgroundResource(translateObject.image!!) }

        val prevButton  = view.findViewById<ImageView>(R.id.previousButton)
        val nextButton  = view.findViewById<ImageView>(R.id.nextButton)
                            // Caps the Lottie animation at full progress; favourites start at 1.0
                            // so they show the finished state without playing.
                            view.findViewById<LottieAnimationView>(R.id.favouriteButton).setMaxProgress(1.0f)
        if (translateObject.isFavourite) { view.findViewById<LottieAnimationView>(R.id.favouriteButton).progress = 1.0f }

        prevButton.setOnClickListener  {
            // On the first page nothing happens; otherwise the pager steps back and audio is
            // prepared for the new current item.
            if (lessonPager.currentItem != 0) {
                lessonPager.currentItem = lessonPager.currentItem - 1
                lessonAct.setupTranslateObjectMp(lessonPager.currentItem)
            }
        }

        nextButton.setOnClickListener {
            // After incrementing, the check looks one element past the new item, e.g. leaving page
            // 2 sets currentItem to 3 and tests list[4].
            lessonPager.currentItem++
            if (list[lessonPager.currentItem + 1] is TranslateObject) { lessonAct.setupTranslateObjectMp(lessonPager.currentItem) }
        }

        val englishText     = view.findViewById<TextView>(R.id.englishText)
        englishText.setCustomText(translateObject.englishString)

        val userLanguageText     = view.findViewById<TextView>(R.id.userLanguageText)
        userLanguageText.setCustomText(translateObject.translatedString)

        view.findViewById<LottieAnimationView>(R.id.favouriteButton).setOnClickListener {
            lessonAct.apply {
                // Adding a favourite plays the animation between two fades; removing one snaps
                // progress back to 0 between fades.
                if (!translateObject.isFavourite) {
                    view.findViewById<View>(R.id.favouriteButton).fade(1f, 0.2f, 250)
                    view.findViewById<LottieAnimationView>(R.id.favouriteButton).playAnimation()
                    view.findViewById<View>(R.id.favouriteButton).fade(0.2f, 1f, 250)
                }
                else                       {
                    view.findViewById<View>(R.id.favouriteButton).fade(1f, 0f, 350)
                    view.findViewById<LottieAnimationView>(R.id.favouriteButton).progress = 0f
                    view.findViewById<View>(R.id.favouriteButton).fade(0f, 1f, 350)
                }

                // The flag flips after the visual change and the updated object is handed to the
                // activity.
                translateObject.isFavourite = !translateObject.isFavourite
                lessonAct.updateTranslateObject(translateObject)
            }
        }


        // Speech recognition is given the English text of this card.
        view.findViewById<Button>(R.id.micButton).setOnClickListener { lessonAct.recognizeSpeech(translateObject.englishString) }

        return view
    }




    private fun initLessonImage(view: View) {
        val dottedLine = view.findViewById<ImageView>(R.id.dividerLine)
        dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    private fun initAdView(container: ViewGroup):View {
        val view                = LayoutInflater.from(context).inflate(R.layout.lesson_view_ad, container, false)
        val previousButton      = view.findViewById<ImageView>(R.id.previousButton)
        val nextButton          = view.findViewById<ImageView>(R.id.nextButton)
        val adContainer         = view.findViewById<RelativeLayout>(R.id.adContainer)
        val textContainer       = view.findViewById<LinearLayout>(R.id.textContainer)


        // With a network the shared ad view is moved into this page; without one a logo is shown.
        if (lessonAct.session.isNetworkAvailable()){
            val adView              = lessonAct.intermediateAdView

            if (currentAdContainer != null) { currentAdContainer!!.removeAllViews() }

            adContainer.addView(adView)

            // The params are RelativeLayout.LayoutParams because adContainer is a RelativeLayout;
            // -1 equals RelativeLayout.TRUE, and the margins are raw pixels.
            val adParams  = adView.layoutParams as RelativeLayout.LayoutParams
            adParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
            adParams.width = MATCH_PARENT
            adParams.marginStart = 50
            adParams.marginEnd = 50
            adView.layoutParams = adParams
            ViewCompat.setElevation(adView, 1f)

            currentAdContainer = adContainer

        }
        else {
            val logo                = ImageView(context)
            logo.setImageResource(R.drawable.logo)
            adContainer.addView(logo)
            val adParams   = logo.layoutParams as RelativeLayout.LayoutParams
            // The logo is sized at 400 by 400 pixels and centred.
            adParams.width = 400
            adParams.height = 400
            adParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
            logo.layoutParams = adParams

        }

        /******************* CLICK LISTENERS ***********************************/

        previousButton.setOnClickListener  {
            if (lessonPager.currentItem != 0) {
                lessonPager.currentItem--
            }
        }

        // Both the next arrow and the text area advance the pager and open the quiz.
        nextButton.setOnClickListener {
            lessonPager.currentItem++
            lessonAct.openQuiz()
        }

        textContainer.setOnClickListener {
            lessonPager.currentItem++
            lessonAct.openQuiz()
        }

        /******************* STYLING ***********************************/

        val dividerLine             = view.findViewById<ImageView>(R.id.dotted)

        // Renders the dotted divider in a software layer, as initLessonImage does for translation
        // cards.
        dividerLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        return view
    }


    private fun initMultichoice (container: ViewGroup, position: Int):View {
        val multi                      = list[position] as Multichoice
        val view                       = LayoutInflater.from(context).inflate(R.layout.quiz_multichoice, container, false)
        val question                   = view.findViewById<TextView>(R.id.questionText)
        val title                      = view.findViewById<TextView>(R.id.chooseAnswerTitle)
        val containerLayout            = view.findViewById<LinearLayout>(R.id.answersContainer)

        question.setCustomText(multi.question)

        // Each option is a separate inflated ticket TextView added to answersContainer in order.
        val option1View  = LayoutInflater.from(context).inflate(R.layout.quiz_multichoice_ticket, containerLayout, false) as TextView
        option1View.setCustomText(multi.option1)
        title.setCustomText(multi.titleQuestion)

        containerLayout.addView(option1View)

        val option2View  = LayoutInflater.from(context).inflate(R.layout.quiz_multichoice_ticket, containerLayout, false) as TextView
        option2View.setCustomText(multi.option2)
        containerLayout.addView(option2View)

        val option3View = LayoutInflater.from(context).inflate(R.layout.quiz_multichoice_ticket, containerLayout, false) as TextView
        // correctAnswer 0, 1 or 2 maps to the first, second or third option view; any other value
        // maps to the first.
        val correctAns = when (multi.correctAnswer) {
            0    -> { option1View }
            1    -> { option2View }
            2    -> { option3View }
            else -> { option1View }
        }




        // The third option is shown only when multi.option3 is set.
        if (multi.option3 != null) {
            option3View.setCustomText(multi.option3!!)
            containerLayout.addView(option3View)

            // After the first tap every option's listener is cleared, so one answer per question
            // is scored, and the activity's button is enabled.
            option3View.setOnClickListener {
                checkAnswer(option3View, correctAns)
                option1View.setOnClickListener(null)
                option2View.setOnClickListener(null)
                option3View.setOnClickListener(null)
                lessonAct.enableButton(true) }
        }


        // The first option uses MultichoiceOptionClickListener, which receives this adapter, the
        // tapped view, the correct view and the other two options.
        option1View.setOnClickListener(MultichoiceOptionClickListener(this, option1View, correctAns, option2View, option3View))

        option2View.setOnClickListener {
            checkAnswer(option2View, correctAns)
            option1View.setOnClickListener(null)
            option2View.setOnClickListener(null)
            option3View.setOnClickListener(null)
            lessonAct.enableButton(true) }

        return view
    }

    /**
     * Comparison is by view identity, so the tapped ticket counts as correct only when it is the
     * exact view chosen as correctAns.
     */
    internal fun checkAnswer(textView: TextView, correctAnsView: View) {
        if (textView == correctAnsView) {
            lessonAct.incrementScore()
            // Each answer creates a new MediaPlayer and stores it in lessonAct.mp before
            // playPause(true) is called.
            lessonAct.mp        = MediaPlayer.create(context, R.raw.correct_answer)
            lessonAct.playPause(true)
            textView.setBackgroundResource(R.drawable.answer_bg_green)
            textView.setWhite()
        } else {
            lessonAct.mp        = MediaPlayer.create(context, R.raw.wrong_answer)
            lessonAct.playPause(true)
            textView.setBackgroundResource(R.drawable.answer_bg_red)
            // On a wrong answer the correct option is also highlighted green so the user sees it.
            correctAnsView.setBackgroundResource(R.drawable.answer_bg_green)
            textView.setWhite()
            (correctAnsView as TextView).setWhite()
        }
    }


    private fun initListenAndWrite(container: ViewGroup, position: Int):View {
        val writeObj                      = list[position] as ListenAndWrite

        val view                       = LayoutInflater.from(context).inflate(R.layout.quiz_listen_write, container, false)

        view.findViewById<TextView>(R.id.skipThis)
            .setOnClickListener {
                // Skipping calls the activity's listen-and-write handler with true.
                lessonAct.listenAndWriteClickListener(true)
            }

        // On screens at most 800 pixels tall, the edit field shrinks to its content and moves
        // below the animation with a 10 pixel top margin instead of being centred.
        if (lessonAct.metrics.heightPixels <= 800) {
            val editText = view.findViewById<EditText>(R.id.editField)
            editText.layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT

            (editText.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.CENTER_IN_PARENT)
            (editText.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, R.id.animationView)
            (editText.layoutParams as RelativeLayout.LayoutParams).topMargin = 10
        }


        return view
    }

    private fun initMatchPhrases (container: ViewGroup, position: Int):View {
        val phraseObj       = list[position] as MatchPhrases
        val view            = LayoutInflater.from(context).inflate(R.layout.quiz_match_phrases, container, false)

        // MatchPhrasesContainer is given the phrase data and the inflated view.
        matchPhrasesViews.add(MatchPhrasesContainer(context, phraseObj, view))

        return view
    }

    private fun initLastView   (container: ViewGroup):View {
        val view                   = LayoutInflater.from(context).inflate(R.layout.quiz_finish_screen, container, false)
        val trophy                 = view.findViewById<ImageView>(R.id.trophy)
        val scoreText          = view.findViewById<TextView>(R.id.scoreText1)



        view.findViewById<Button>(R.id.nextLessonBtn).setOnClickListener {
            lessonAct.nextLesson()
        }

        view.findViewById<RelativeLayout>(R.id.redoButton).setOnClickListener {
            lessonAct.resetLesson()
        }

        // Random.nextInt(1, 11) excludes 11, so the name is award1 through award10; getIdentifier
        // returns 0 when no drawable has that name.
        val imageName               = "award${Random.nextInt(1, 11)}"
        trophy.setImageResource(context.resources.getIdentifier(imageName, "drawable", context.packageName))

        // On short screens the trophy is placed below the subtitle.
        if (lessonAct.metrics.heightPixels <= 800) {
            (trophy.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, R.id.subTitle)
        }


        return view
    }


    fun fadeInViews() {
        // Only acts when the last page built is the finish screen, the only layout here that has
        // nextLessonBtn; the two buttons then fade in over 1750 ms.
        if (currentView.findViewById<Button>(R.id.nextLessonBtn) != null) {
            currentView.findViewById<View>(R.id.nextLessonBtn).fade(0f, 1f, 1750)
            currentView.findViewById<View>(R.id.redoButton).fade(0f, 1f, 1750)
        }
    }


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object is the page view returned by instantiateItem, so it can be removed directly.
        container.removeView(`object` as View)
    }
}
