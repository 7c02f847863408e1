/*
 * Runs one lesson screen: it loads the lesson on a background DbThread, shows a description page
 * with banner and interstitial ads, then a pager of quiz pages driven by one shared next button.
 * The button's click path is chosen by the isListenAndWrite and isMatchPhrases flags, and each
 * path checks the answer, updates the score, plays a sound and advances the pager. Speech answers
 * go out through recognizeSpeech and come back through onActivityResult, which compares them with
 * the stored target text. Locked lessons overlay a RewardedAdFragment and take over the app-wide
 * rewarded ad listener, which onDestroy gives back. resetLesson returns to the description page,
 * and nextLesson opens the next real lesson in the app's list.
 */
package net.mirenix.totalenglish

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.jeevandeshmukh.glidetoastlib.GlideToast

import java.util.Locale

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.activity_lesson.*

import net.mirenix.totalenglish.adapters.LessonPagerAdapter
import net.mirenix.totalenglish.database.TotalDao
import net.mirenix.totalenglish.database.TotalDb
import net.mirenix.totalenglish.dataclasses.categories.Lesson
import net.mirenix.totalenglish.dataclasses.categories.ListenAndWrite
import net.mirenix.totalenglish.dataclasses.categories.MatchPhrases
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.TranslateObject
import net.mirenix.totalenglish.helpers.DbThread
import net.mirenix.totalenglish.helpers.EnglishNumberToWords
import net.mirenix.totalenglish.helpers.MatchPhrasesContainer
import net.mirenix.totalenglish.helpers.NonSwipeableViewPager
import net.mirenix.totalenglish.services.fade
import net.mirenix.totalenglish.services.makeLoader
import net.mirenix.totalenglish.services.setCustomText
import net.mirenix.totalenglish.services.setWhite
import net.mirenix.totalenglish.services.Session
import net.mirenix.totalenglish.subfragments.RewardedAdFragment

class LessonActivity : AppCompatActivity(), RewardedAdFragment.RewardedAdFrInterface, RewardedVideoAdListener {
    /**
     * Taken from the TotalDb singleton in onCreate; the `!!` there throws if getInstance returns
     * null.
     */
    lateinit var dao: TotalDao
    /**
     * Started in onCreate before initData posts its task, and quit in onDestroy; database work is
     * handed to it through postTask.
     */
    lateinit var dbThread: DbThread
    /**
     * initTitleAndDesc and checkLock read this, so calling them before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lesson: Lesson
    lateinit var intermediateAdView: AdView
    private lateinit var tts: TextToSpeech
    /**
     * Assigned only in setupRewarded, which runs only for locked lessons; that is why onDestroy
     * checks isInitialized before touching it.
     */
    private lateinit var mRewardedVideoAd: RewardedVideoAd
    private lateinit var mInterstitialAd: InterstitialAd
    lateinit var rewardedAdFragment: RewardedAdFragment
    lateinit var session: Session
    /**
     * Kept at or below 100 by incrementScore and shown as "score/maxScore".
     */
    var score = 0
    var incrementAmount = 0
    /**
     * Player for the current translate object; setupTranslateObjectMp and onDestroy release it and
     * set it to null.
     */
    var mp: MediaPlayer? = null
    val maxScore = 100
    var currentPage = 0
    /**
     * animateProgress animates from currentProgress - progressIncrement up to currentProgress, so
     * these two must be updated together.
     */
    var currentProgress = 0
    var oldProgress = 0
    var progressIncrement = 0
    /**
     * Set by resetLesson so that the next startLesson builds a fresh adapter.
     */
    private var isRedo = false
    /**
     * When true, the next button checks a listen-and-write answer; it is cleared once the pager
     * leaves that kind of page.
     */
    var isListenAndWrite = false
    var isMatchPhrases = false
    /**
     * Request code passed to startActivityForResult; onActivityResult only handles results
     * carrying it.
     */
    private val speechInputCode = 100
    /**
     * Target text for the pending speech result, stored by recognizeSpeech and read by
     * compareSpeech.
     */
    private var toMatch = "1"
    /**
     * Match-phrases pages take two clicks: the first reveals the results, the second advances.
     * This flag tracks which one is next.
     */
    private var matchPhrasesFirstRun = true
    private var currentLoader: AlertDialog? = null
    val metrics = DisplayMetrics()
    /**
     * Set when the user asks for the rewarded ad before it has loaded, so that
     * onRewardedVideoAdLoaded shows it then.
     */
    private var adLoading = false
    /**
     * Pager items; entries are indexed by the pager's currentItem, so positions in this list and
     * in the pager must match.
     */
    var objectList = arrayListOf<Any>()


//    ----------------------------------------------------<  Lifecycle >---------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson)
        session = Session(this)
        dbThread = DbThread("dbThread")
        dbThread.start()
        dao = TotalDb.getInstance(this)!!.dao()
        initData()
        tts = TextToSpeech(this, TtsInitListener)
        tts.language = Locale.US
        loadInterstitial()
        loadMidLessonBanner()
        initDisplayMetrics()
    }

    override fun onDestroy() {
        mp?.release()
        mp = null
        tts.shutdown()
        dbThread.quitSafely()
        // The rewarded ad is shared, so it lets go of this screen unless another has taken it since.
        if (::mRewardedVideoAd.isInitialized && mRewardedVideoAd.rewardedVideoAdListener === this)
            mRewardedVideoAd.rewardedVideoAdListener = null
        super.onDestroy()
    }

    override fun onStop() {
        // Saves the pager position to the session so it is kept when the screen goes to the
        // background.
        session.setCurrentPagerPosition(lessonPager.currentItem)
        super.onStop()
    }

    override fun onPause() {
        session.setCurrentPagerPosition(lessonPager.currentItem)
        super.onPause()
    }

    private fun setCurrentLesson() {
        // getLong returns 0 when the key is missing, so the `!!` below throws only when the intent
        // carries no extras at all.
        var lessonId = intent.extras?.getLong("lessonId")
        session.setCurrentLesson(lessonId!!)
    }

//      ----------------------------------------------------<  Clicks >---------------------------------------------------------------

    fun startLesson(view: View) {
        // resetLesson leaves the old adapter behind, so a redo builds a new pager before it is
        // shown.
        if (isRedo)
            instantiatePager()
        crossfade()
        setCurrentLesson()
    }

    fun back(view: View) {
        super.onBackPressed()
    }

    fun openQuiz() {
        scoreText.fade(0f, 1f)
        nextQuizButton.fade(0f, 1f)
        setStandardClickListener()
        // The button starts out unclickable; enableButton(true) is needed before a click does
        // anything.
        enableButton(false)
    }

    private fun setStandardClickListener() {
        nextQuizButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                when {
                    isListenAndWrite -> listenAndWriteClickListener()
                    isMatchPhrases -> matchPhrasesClickListener()
                    else -> {
                        enableButton(false)
                        // Plain pages just advance; no answer is checked on this path.
                        lessonPager.currentItem = lessonPager.currentItem + 1
                        val adapter = lessonPager.adapter as LessonPagerAdapter

                        // Reaching the last index (list.size - 1) hides the button and score and
                        // lets the adapter fade in its end views; with 8 items this happens at
                        // index 7.
                        if (lessonPager.currentItem == adapter.list.size - 1) {
                            nextQuizButton.fade(1f, 0f)
                            scoreText.fade(1f, 0f)
                            adapter.fadeInViews()
                        }
                    }
                }
            }
        })
    }

    fun listenAndWriteClickListener(isSkip: Boolean = false) {
        val adapter = lessonPager.adapter as LessonPagerAdapter
        val views = adapter.views
        val editField = views[lessonPager.currentItem].view.findViewById<EditText>(R.id.editField)
        val textToMatch = (objectList[lessonPager.currentItem] as ListenAndWrite).text
        val userInput = editField.text.toString()

        // Case-insensitive exact match: "Hello World" equals "hello world", but an extra space or
        // punctuation makes it wrong.
        if (textToMatch.toLowerCase() == userInput.toLowerCase()) {
            // Even when isSkip is true, a correct entry still scores; isSkip only silences the
            // wrong-answer feedback.
            incrementScore()
            GlideToast.makeToast(this, resources.getString(R.string.success), GlideToast.LENGTHLONG, GlideToast.SUCCESSTOAST).show()
            // Each feedback player releases itself when playback ends, so none are kept in fields.
            MediaPlayer.create(this, R.raw.correct_answer).apply { setOnCompletionListener { it.release() } }.start()
        } else {
            if (!isSkip) {
                GlideToast.makeToast(this, resources.getString(R.string.wrongans), GlideToast.LENGTHLONG, GlideToast.FAILTOAST).show()
                MediaPlayer.create(this, R.raw.wrong_answer).apply { setOnCompletionListener { it.release() } }.start()
            }
        }

        lessonPager.currentItem = lessonPager.currentItem + 1
        if (lessonPager.currentItem == adapter.list.size - 1) {
            nextQuizButton.fade(1f, 0f)
            scoreText.fade(1f, 0f)
            adapter.fadeInViews()
        }
        // Reads the page the pager now shows; if it is not listen-and-write, later clicks go back
        // to the standard path.
        if (objectList[lessonPager.currentItem] !is ListenAndWrite)
            isListenAndWrite = false
    }

    private fun matchPhrasesClickListener() {
        val adapter = lessonPager.adapter as LessonPagerAdapter
        // The front container always belongs to the current match-phrases page, because the second
        // click removes it before advancing.
        val container = adapter.matchPhrasesViews[0] as MatchPhrasesContainer
        val correctAnswers = container.correctAnswers

        if (matchPhrasesFirstRun) {
            container.foreignPhrase1.fade(0.5f, 1.0f)
            // correctAnswers holds the indices (0 to 2) of the phrases matched correctly; each
            // phrase is tinted green or red to match.
            if (correctAnswers.contains(0)) {
                container.foreignPhrase1.setBackgroundResource(R.drawable.match_phrases_bg_green)
            } else {
                container.foreignPhrase1.setBackgroundResource(R.drawable.match_phrases_bg_red)
            }

            container.foreignPhrase2.fade(0.5f, 1.0f)
            if (correctAnswers.contains(1)) {
                container.foreignPhrase2.setBackgroundResource(R.drawable.match_phrases_bg_green)
            } else {
                container.foreignPhrase2.setBackgroundResource(R.drawable.match_phrases_bg_red)
            }

            // The third phrase is optional, so it is handled with safe calls and skipped when
            // absent.
            container.foreignPhrase3?.fade(0.5f, 1.0f)
            if (correctAnswers.contains(2)) {
                container.foreignPhrase3?.setBackgroundResource(R.drawable.match_phrases_bg_green)
            } else {
                container.foreignPhrase3?.setBackgroundResource(R.drawable.match_phrases_bg_red)
            }

            container.foreignPhrase1.setWhite()
            container.foreignPhrase2.setWhite()
            container.foreignPhrase3?.setWhite()

            // Full marks only when every expected answer is right; for example, with numAnswers 3
            // and correctAnswers {0, 2}, the size is 2, so setCorrect runs and the wrong sound
            // plays.
            if (correctAnswers.size == container.numAnswers) {
                incrementScore()
                MediaPlayer.create(this, R.raw.correct_answer).apply { setOnCompletionListener { it.release() } }.start()
            } else {
                container.setCorrect()
                MediaPlayer.create(this, R.raw.wrong_answer).apply { setOnCompletionListener { it.release() } }.start()
            }

            matchPhrasesFirstRun = false
        } else {
            // Drops the finished container so that index 0 points to the next match-phrases page.
            adapter.matchPhrasesViews.removeAt(0)
            lessonPager.currentItem = lessonPager.currentItem + 1
            if (lessonPager.currentItem == adapter.list.size - 1) {
                nextQuizButton.fade(1f, 0f)
                scoreText.fade(1f, 0f)
                adapter.fadeInViews()
            }
            if (objectList[lessonPager.currentItem] !is MatchPhrases)
                isMatchPhrases = false
            // Resets for the next match-phrases page, which again starts with a reveal click.
            matchPhrasesFirstRun = true
        }
    }

    fun playPause(play: Boolean) {
        mp?.let {
            if (play)
                it.start()
            else
                it.pause()
        }
    }

    fun incrementScore(divider: Int = 1) {
        var scoreAnimator = ObjectAnimator.ofFloat(scoreText, "translationY", 0f, -50f, 0f)
        scoreAnimator.duration = 350
        scoreAnimator.start()
        // Integer division: with incrementAmount 15 and divider 2, 7 points are added.
        score += (incrementAmount) / divider
        // The score is set to 100 whenever one more increment would pass 100: from 80 with
        // increment 15 it becomes 95, and since 95 + 15 > 100 it is stored as 100.
        if (score + incrementAmount > 100)
            score = 100
        val scoreString = "${resources.getString(R.string.score)} ${score}/${maxScore}"
        scoreText.text = scoreString
    }

    fun enableButton(isEnabled: Boolean) {

        // The dip to 0.7 alpha and back frames the background swap as a short blink.
        nextQuizButton.fade(1f, 0.7f)

        nextQuizButton.setBackgroundResource(
            if (isEnabled)
                R.drawable.startbtn_bg
            else
                R.drawable.quiz_btn_selector
        )

        nextQuizButton.fade(0.7f, 1f)
        // The click listener stays attached; whether clicks reach it depends only on isClickable.
        nextQuizButton.isClickable = isEnabled
    }

    private fun crossfade() {
        pagerContainer.fade(0f, 1f)
        descContainer.fade(1f, 0f)
        // GONE removes the description from layout once the pager is showing; resetLesson reverses
        // this.
        descContainer.visibility = View.GONE
    }


    //     ----------------------------------------------< Helper Funcs >---------------------------------------------------


    fun instantiatePager() {
        val adapter = LessonPagerAdapter(this, objectList)
        lessonPager.adapter = adapter

        // Clearing first stops a rebuilt pager from keeping a listener bound to the old adapter.
        lessonPager.clearOnPageChangeListeners()
        lessonPager.addOnPageChangeListener(LessonPageChangeListener(this, adapter))
    }


    fun recognizeSpeech(toMatch: String) {
        this.toMatch = toMatch
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        // Asks for free-form US English, which fits the en-US text-to-speech locale set in
        // onCreate.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US")
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speechPrompt))
        startActivityForResult(intent, speechInputCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == speechInputCode && resultCode == RESULT_OK && data != null) {
            val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // Takes the recognizer's first candidate; a null or empty list would throw here.
            val spokenWord = result!![0]
            compareSpeech(spokenWord)
        }

    }

    private fun compareSpeech(result: String) {
        var result = result
        try {
            // A spoken number often comes back as digits such as "42"; converting it to words lets
            // it match a written target like "forty-two".
            val num = result.toInt()
            result = EnglishNumberToWords.convert(num)
            Log.i("Valuee", result)
        } catch (e: Exception) {
            e.printStackTrace()
            // toInt fails on "1 million" because of the space, so that phrase is mapped to words
            // by hand.
            if (result.toLowerCase() == "1 million") {
                result = "one million"
            }
        }

        // Case-insensitive comparison with the target stored by recognizeSpeech.
        val toast = when (result.toLowerCase() == toMatch.toLowerCase()) {
            true -> {
                GlideToast.makeToast(
                    this,
                    resources.getString(R.string.success),
                    GlideToast.LENGTHLONG,
                    GlideToast.SUCCESSTOAST
                )
            }
            false -> {
                GlideToast.makeToast(
                    this,
                    resources.getString(R.string.wrong),
                    GlideToast.LENGTHLONG,
                    GlideToast.FAILTOAST
                )
            }
        }

        toast.show()
    }

    fun setupTranslateObjectMp(position: Int) {
        // The old player is released; playPause does nothing until a new one is assigned.
        mp?.release()
        mp = null
        dbThread.postTask(SetupTranslateObjectMpRunnable(this, position))
    }


    private fun initData() {
        var lessonId = intent.extras?.getLong("lessonId")
        dbThread.postTask(InitDataTask(this, lessonId))
    }

    fun animateProgress(duration: Int = 250) {

        // With currentProgress 30 and progressIncrement 10, the bar animates from 20 to 30 over
        // 250 ms by default.
        val prevProgress = currentProgress - progressIncrement
        val anim = ValueAnimator.ofInt(prevProgress, currentProgress)
        anim.duration = duration.toLong()
        anim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                progressBar.progress = animator.animatedValue as Int
            }
        })
        anim.start()
    }

    fun initTitleAndDesc() {
        titleText.setCustomText(lesson.title)
        descText.setCustomText(lesson.largeDescription)
        logo.setImageResource(lesson.image)
    }

    fun updateTranslateObject(translateObject: TranslateObject) {
        dbThread.postTask(Runnable {
            // Runs on dbThread; a null id makes the `!!` throw on that thread, not on the main
            // thread.
            dao.updateTranslateObject(translateObject.id!!, translateObject.isFavourite)
        })
    }

    // ----------------------------------------------------< Ads >---------------------------------------------------------------

    // On start screen
    private fun loadInterstitial() {
        // Both the start-screen banner and a new interstitial are requested; resetLesson calls
        // this again for a redo.
        adViewLessonStart.loadAd(AdRequest.Builder().build())

        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = resources.getString(R.string.interstitialAdId)
        mInterstitialAd.loadAd(AdRequest.Builder().build())
    }

    // In lesson
    private fun loadMidLessonBanner() {
        // A new AdView is built on each call, so every call to resetLesson replaces the previous
        // banner object.
        intermediateAdView = AdView(this)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Width is 45% of the screen width and height 150; on a 1080-pixel-wide screen that gives
        // 486.
        var adSize = AdSize(
            (displayMetrics.widthPixels.toDouble() * 0.45).roundToInt(),
            150
        )
        // Screens taller than 800 pixels use the fixed medium rectangle size in place of the
        // computed one.
        if (displayMetrics.heightPixels > 800)
            adSize = AdSize.MEDIUM_RECTANGLE
        intermediateAdView.adSize = adSize
        intermediateAdView.adUnitId = resources.getString(R.string.lessonBannerId)
        intermediateAdView.loadAd(AdRequest.Builder().build())
    }

    fun showInterstitial() {
        mInterstitialAd.show()
    }

    fun checkLock() {
        // A locked lesson hides the start button and banner, and the rewarded fragment is shown
        // over the screen in their place.
        if (lesson.isLocked) {
            lessonStartBtn.visibility = View.INVISIBLE
            adViewLessonStart.visibility = View.INVISIBLE
            // Runs before the fragment is added, so that ad callbacks already reach this activity
            // when the user taps the fragment's button.
            setupRewarded()
            rewardedAdFragment = RewardedAdFragment()
            supportFragmentManager.beginTransaction().add(R.id.parent_activity, rewardedAdFragment).commit()
        }
    }

    // Rewarded ------------------------<

    override fun backButtonPress() {
        onBackPressed()
    }

    override fun noThanks() {
        onBackPressed()
    }

    override fun startAd() {
        startRewardedVideo()
    }

    private fun setupRewarded() {
        mRewardedVideoAd = App.instance.mRewardedVideoAd
        // The ad object is shared app-wide, so this screen takes over its listener; onDestroy
        // gives it up only if it still holds it.
        mRewardedVideoAd.rewardedVideoAdListener = this

    }

    private fun startRewardedVideo() {
        if (mRewardedVideoAd.isLoaded) {
            mRewardedVideoAd.show()
        } else {
            // When the ad is not ready, a loader is shown and the request is remembered until
            // onRewardedVideoAdLoaded fires.
            adLoading = true
            currentLoader = makeLoader(this, "Rewarded ad loading!")
        }
    }

    override fun onRewarded(rewardItem: RewardItem) {
    }

    override fun onRewardedVideoAdClosed() {
        // rewardedAdFragment is set in checkLock, which is the only place that registers this
        // activity as the listener.
        rewardedAdFragment.rewardedAdWatched(RewardedAdClosedAction(this))
    }

    override fun onRewardedVideoAdLoaded() {
        // Loads that nobody asked for are ignored; a pending request closes the loader and shows
        // the ad.
        if (adLoading) {
            currentLoader?.cancel()
            adLoading = false
            startRewardedVideo()
        }
    }

    override fun onRewardedVideoCompleted() {
    }

    override fun onRewardedVideoAdLeftApplication() {
    }

    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
    }

    override fun onRewardedVideoAdOpened() {
    }

    override fun onRewardedVideoStarted() {
    }

    fun resetLesson() {
        score = 0
        val scoreString = "${resources.getString(R.string.score)} ${score}/${maxScore}"
        scoreText.text = scoreString
        // Swiping is turned back on for the redo, and isRedo makes startLesson rebuild the pager.
        lessonPager.setSwipeable(true)
        isRedo = true
        loadMidLessonBanner()
        loadInterstitial()
        pagerContainer.fade(1f, 0f)
        descContainer.fade(0f, 1f)
        descContainer.visibility = View.VISIBLE
        pagerContainer.visibility = View.GONE
    }

    private fun initDisplayMetrics() {
        windowManager.defaultDisplay.getMetrics(metrics)

        // On screens at most 800 pixels tall, the start button's top margin and the description
        // scroll height are reduced to fit.
        if (metrics.heightPixels <= 800) {
            val params = lessonStartBtn.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = 10
            scrollViewDesc.layoutParams.height = 100
        }
    }

    fun hideKeyboard(v: View) {
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard with no extra conditions, using the window token of the given
        // view.
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Throws if the intent lacks "courseNumber". The scan covers indices courseNumber + 1 through
     * list.size - 1.
     */
    fun nextLesson() {
        val courseNumber = intent.extras?.getInt("courseNumber")
        var courseNum = courseNumber!!.plus(1)
        var past = true
        val list = App.instance.appLessonList
        // Skip section headers and ad entries to find the next real lesson
        for (i in courseNum until list.size) {
            val currentLesson = list[i]
            if (currentLesson.description != "Section" &&
                list[i].description != "Ad"
            ) {
                past = false
                courseNum = i
                val intent = Intent(this, LessonActivity::class.java)
                intent.putExtra("courseNumber", courseNum)
                intent.putExtra("lessonId", currentLesson.id)
                intent.putExtra("fabClick", false)
                // This screen is finished before the new one starts, so back navigation skips the
                // completed lesson.
                finish()
                startActivity(intent)
                break
            }
        }

        // When no real lesson follows, the user is told so and sent back.
        if (past) {
            Toast.makeText(this, "This was the last lesson for now, check back for new updates!", Toast.LENGTH_LONG).show()
            onBackPressed()
        }
    }
}
