/*
 * Exercises LessonActivity under Robolectric, opened the way a user does. home builds one
 * MainActivity per test with the "es" locale, open taps the lesson's row and builds the activity
 * from the intent it starts, and start leaves the description for the page pager. goTo walks
 * forward page by page, and db reads through the lesson's own dbThread so that writes already
 * queued land first. For "Greetings" the tests expect cards at pages 0 to 2, an ad page at 3,
 * multiple choice at 4 and 5, listen-and-write at 6, match phrases at 7 and 8 and the end at 9,
 * with each right quiz worth 20 of the 100 points.
 */
package net.mirenix.totalenglish

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.speech.RecognizerIntent
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.IOException
import java.time.Duration
import java.util.concurrent.FutureTask
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.activity_lesson.*
import net.mirenix.totalenglish.adapters.LessonPagerAdapter
import net.mirenix.totalenglish.database.TotalDao
import net.mirenix.totalenglish.database.TotalDb
import net.mirenix.totalenglish.dataclasses.categories.ListenAndWrite
import net.mirenix.totalenglish.dataclasses.categories.MatchPhrases
import net.mirenix.totalenglish.dataclasses.categories.Multichoice
import net.mirenix.totalenglish.services.Session
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerGlobal
import org.robolectric.shadows.util.DataSource

/** The lesson screen, opened from the home list; lesson 1 "Greetings" unless named. */
@RunWith(RobolectricTestRunner::class)
class LessonScreenTest {
    /**
     * A getter, so each read returns the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Cached so that open and change reuse one MainActivity within a test; it is built on first
     * use.
     */
    private var main: MainActivity? = null
    private val ok = "Correct!"
    private val no = "Not quite. Try again!"

    @After
    fun tearDown() = closeDb()

    private fun home(): MainActivity = main ?: run {
        Session(app).setLocale("es")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A 60-second duration keeps a started clip playing across the tests' short idles.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { main = it }
    }

    /** Taps the lesson's row on the home list and builds the screen the app then starts. */
    private fun open(title: String = "Greetings"): LessonActivity {
        val m = home()
        val list = m.findViewById<RecyclerView>(R.id.coursesRecycler)
        waitFor("the home list") { m.lessonList.isNotEmpty() }
        // The index in the activity's lesson list is used as the adapter position. The row is
        // scrolled to first because a RecyclerView only lays out rows in view.
        val row = m.lessonList.indexOfFirst { it.title == title }
        list.scrollToPosition(row)
        waitFor("the lesson's row") { list.findViewHolderForAdapterPosition(row) != null }
        tap(list.findViewHolderForAdapterPosition(row)!!.itemView)
        waitFor("the lesson to start") { shadowOf(app).peekNextStartedActivity() != null }
        // The started intent is consumed here, so the next open sees only its own.
        val a = Robolectric.buildActivity(LessonActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor("the lesson's pages") { a.objectList.isNotEmpty() }
        return a
    }

    /**
     * The 800 ms default gives the posted and delayed UI work after a tap time to run.
     */
    private fun idle(ms: Long = 800) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Asserts clickable first, so a control the app has disabled fails the test instead of being
     * pressed anyway.
     */
    private fun tap(v: View) { assertTrue(v.isClickable); v.performClick(); idle() }
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * The drawable resource a view's background was created from, used to read the answer colours.
     */
    private fun bg(v: View) = shadowOf(v.background).createdFromResId
    /**
     * Finds only pages the adapter has instantiated; first throws for any other index.
     */
    private fun LessonActivity.page(i: Int = lessonPager.currentItem) =
        (lessonPager.adapter as LessonPagerAdapter).views.first { it.position == i }.view
    private fun LessonActivity.score() = scoreText.text.toString()
    private fun LessonActivity.type(text: String) = page().findViewById<EditText>(R.id.editField).setText(text)

    /** Reads the database on the lesson's own thread, after the writes it has queued. */
    private fun <T> LessonActivity.db(q: (TotalDao) -> T): T {
        // The FutureTask queues behind the writes the lesson already posted to its thread, so the
        // read sees them. get rethrows any failure of q.
        val task = FutureTask { q(dao) }
        dbThread.postTask(task)
        waitFor("the database") { task.isDone }
        return task.get()
    }

    private fun LessonActivity.start() {
        tap(lessonStartBtn)
        waitFor("the first page") { (lessonPager.adapter as LessonPagerAdapter).views.isNotEmpty() }
    }

    /** Drags English phrase [from] onto translation [to]: the app starts the drag, the drop brings its clip. */
    private fun LessonActivity.drag(from: Int, to: Int) {
        // ACTION_DOWN on the English phrase makes the app start a drag, whose clip Robolectric
        // records. The drop on the target slot then carries that clip, as a real drop would.
        val p = page()
        p.findViewById<ViewGroup>(R.id.englishPhrases).getChildAt(from)
            .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        p.findViewById<ViewGroup>(R.id.foreignPhrases).getChildAt(to).dispatchDragEvent(DragEventBuilder.newBuilder()
            .setAction(DragEvent.ACTION_DROP).setClipData(ShadowWindowManagerGlobal.getLastDragClipData()).build())
    }

    /** Drags each English phrase i onto translation to[i]. */
    private fun LessonActivity.match(vararg to: Int) = to.forEachIndexed { i, t -> drag(i, t) }

    /** Writes to the database as a content update would, before a lesson is opened. */
    private fun change(f: (TotalDao) -> Unit) {
        // Waits until the home list has loaded, so the write comes after the first fill and before
        // the lesson reads its pages.
        waitFor("the home list") { home().lessonList.isNotEmpty() }
        thread { f(TotalDb.getInstance(app)!!.dao()) }.join()
    }

    /** Goes forward as a user does, every quiz answered right but listen-and-write skipped. */
    private fun LessonActivity.goTo(target: Int) {
        // Each pass handles the current page by its object type. A multiple choice taps the option
        // at correctAnswer and then next, and listen-and-write taps skip. Match phrases drags
        // phrase i onto slot i, then taps next once to check and once to move on. Any other page
        // uses its own next button.
        while (lessonPager.currentItem < target) {
            val p = page()
            when (val o = objectList[lessonPager.currentItem]) {
                is Multichoice -> { tap(p.findViewById<ViewGroup>(R.id.answersContainer).getChildAt(o.correctAnswer)); tap(nextQuizButton) }
                is ListenAndWrite -> tap(p.findViewById(R.id.skipThis))
                is MatchPhrases -> { match(*IntArray(p.findViewById<ViewGroup>(R.id.englishPhrases).childCount) { it }); tap(nextQuizButton); tap(nextQuizButton) }
                else -> tap(p.findViewById(R.id.nextButton))
            }
        }
    }

    @Test
    fun descriptionShowsTheLessonAndTheBackArrowLeaves() {
        val a = open()
        assertEquals("Greetings", a.titleText.text.toString())
        val desc = a.descText.text as Spanned
        // The description bolds the lesson's three phrases, which the test reads back through
        // their StyleSpans.
        assertEquals(listOf("Hello", "Thank you", "Good morning"),
            desc.getSpans(0, desc.length, StyleSpan::class.java).map { desc.substring(desc.getSpanStart(it), desc.getSpanEnd(it)) })
        assertEquals(R.drawable.lesson_greetings, shadowOf(a.logo.drawable).createdFromResId)
        tap(a.findViewById(R.id.backArrow))
        assertTrue(a.isFinishing)
    }

    @Test
    fun cardsPlayMoveAndMarkFavourites() {
        val a = open()
        // start hides the description and shows the pager at page 0.
        a.start()
        assertEquals(View.GONE, a.descContainer.visibility)
        assertEquals(View.VISIBLE, a.pagerContainer.visibility)
        assertEquals(0, a.lessonPager.currentItem)
        val card = a.page()
        assertEquals("Hello", card.findViewById<TextView>(R.id.englishText).text.toString())
        assertEquals("Hola", card.findViewById<TextView>(R.id.userLanguageText).text.toString())
        // The card's audio starts by itself; play then pauses it and resumes it.
        waitFor("the card's audio") { a.mp?.isPlaying == true }
        tap(card.findViewById(R.id.playButton))
        assertFalse(a.mp!!.isPlaying)
        tap(card.findViewById(R.id.playButton))
        assertTrue(a.mp!!.isPlaying)
        // The heart stores and then removes a favourite, read back through the lesson's own
        // dbThread.
        tap(card.findViewById(R.id.favouriteButton))
        assertEquals(listOf("Hello"), a.db { it.getFavourites() }.map { it.englishString })
        tap(card.findViewById(R.id.favouriteButton))
        assertEquals(0, a.db { it.getFavourites() }.size)
        tap(card.findViewById(R.id.nextButton))
        assertEquals("Thank you", a.page(1).findViewById<TextView>(R.id.englishText).text.toString())
        // previous on card 1 returns to card 0.
        tap(a.page(1).findViewById(R.id.previousButton))
        assertEquals(0, a.lessonPager.currentItem)
    }

    @Test
    fun adPageOpensTheQuizAndStopsSwiping() {
        val a = open()
        a.start()
        a.goTo(3)
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)
        // On the ad page the pager still takes touches, so swiping works there.
        assertTrue(a.lessonPager.onTouchEvent(down))
        assertEquals(View.INVISIBLE, a.nextQuizButton.visibility)
        // Leaving the ad opens the first quiz. The score shows 0, and the next-quiz button shows
        // but stays disabled until an answer is given. The pager now refuses touches, so a quiz
        // can't be swiped past.
        tap(a.page().findViewById(R.id.nextButton))
        assertEquals(4, a.lessonPager.currentItem)
        assertEquals(View.VISIBLE, a.scoreText.visibility)
        assertEquals("Score 0/100", a.score())
        assertEquals(View.VISIBLE, a.nextQuizButton.visibility)
        assertFalse(a.nextQuizButton.isClickable)
        assertFalse(a.lessonPager.onTouchEvent(down))
    }

    @Test
    fun multichoiceMarksTheAnswerAndLocksTheOptions() {
        val a = open()
        a.start()
        a.goTo(4)
        fun options() = a.page().findViewById<ViewGroup>(R.id.answersContainer).let { g -> List(g.childCount) { g.getChildAt(it) } }
        var o = options() // Hello (right), Thank you, Good morning
        // A right pick turns green and adds 20. Every option then loses its click listener, and
        // next is enabled.
        tap(o[0])
        assertEquals(R.drawable.answer_bg_green, bg(o[0]))
        assertEquals("Score 20/100", a.score())
        assertTrue(o.none { it.hasOnClickListeners() } && a.nextQuizButton.isClickable)
        tap(a.nextQuizButton)
        o = options() // Good morning, Thank you (right)
        // A wrong pick turns red and the right option green, with no points added.
        tap(o[0])
        assertEquals(listOf(R.drawable.answer_bg_red, R.drawable.answer_bg_green), o.map { bg(it) })
        assertEquals("Score 20/100", a.score())
        assertTrue(o.none { it.hasOnClickListeners() } && a.nextQuizButton.isClickable)
    }

    @Test
    fun listenAndWriteTakesThePhraseInAnyCase() {
        val a = open()
        a.start()
        a.goTo(6)
        waitFor("the phrase's audio") { a.mp?.isPlaying == true }
        // Next stays disabled until something is typed.
        assertFalse(a.nextQuizButton.isClickable)
        // Matching ignores case. The two right multiple choice answers from goTo give 40, so this
        // answer lifts the score to 60 and moves to page 7.
        a.type("tHANK YOU")
        tap(a.nextQuizButton)
        assertEquals(ok, toast())
        assertEquals("Score 60/100", a.score())
        assertEquals(7, a.lessonPager.currentItem)
    }

    @Test
    fun listenAndWriteWrongAnswerGetsTheWrongToastAndNoPoints() {
        val a = open()
        a.start()
        a.goTo(6)
        a.type("Thanks")
        tap(a.nextQuizButton)
        // A wrong text still advances, but with its own toast and no points.
        assertEquals("Wrong answer", toast())
        assertEquals("Score 40/100", a.score())
        assertEquals(7, a.lessonPager.currentItem)
    }

    @Test
    fun matchPhrasesColourThePairsAndScoreOnlyWhenAllAreRight() {
        val a = open()
        a.start()
        a.goTo(7)
        assertNull(toast()) // the skipped listen-and-write page said nothing
        assertEquals("Score 40/100", a.score())
        a.match(0, 0) // Hello-Hola right; Thank you is not taken by the filled slot
        val three = a.page().findViewById<ViewGroup>(R.id.foreignPhrases)
        fun text(i: Int) = (three.getChildAt(i) as TextView).text.toString()
        assertEquals("Hello\nHola", text(0))
        a.drag(1, 2) // the other two swapped
        a.drag(2, 1)
        // The first next checks the pairs, turning right ones green and wrong ones red. With any
        // pair wrong no points are added, and after the check slot 1 reads "Thank you\nGracias".
        tap(a.nextQuizButton)
        val (g, r) = R.drawable.match_phrases_bg_green to R.drawable.match_phrases_bg_red
        assertEquals(listOf(g, r, r), List(3) { bg(three.getChildAt(it)) })
        assertEquals("Thank you\nGracias", text(1))
        assertEquals("Score 40/100", a.score())
        // The second next moves on whatever the result.
        tap(a.nextQuizButton)
        assertEquals(8, a.lessonPager.currentItem)
        // On the two-pair page, English phrase 0 onto slot 0 and phrase 1 onto slot 1 are both
        // right, so 20 is added.
        a.match(0, 1)
        tap(a.nextQuizButton)
        val two = a.page().findViewById<ViewGroup>(R.id.foreignPhrases)
        assertEquals(listOf(g, g), List(2) { bg(two.getChildAt(it)) })
        assertEquals("Score 60/100", a.score())
        tap(a.nextQuizButton)
        assertEquals(9, a.lessonPager.currentItem)
    }

    @Test
    fun aLessonWithoutQuizzesRunsToItsEnd() {
        // Lesson 3's multiple choice rows are deleted before its pages are read. That leaves it
        // three pages, and its end page reports 0 %.
        change { it.deleteMultichoice(*it.getLessonMultichoices(3).toTypedArray()) }
        val a = open("At the café")
        a.start()
        assertEquals(3, a.objectList.size)
        a.goTo(2)
        assertEquals("Score 0 %", a.page().findViewById<TextView>(R.id.scoreText1).text.toString())
    }

    @Test
    fun playOnAPhraseWhoseAudioWontOpenDoesNothing() {
        // Thank you's downloaded file is one the player can't open.
        change { it.updateTranslates(it.getTranslateForId(2).apply { rawInt = null; filePath = "2.mp3" }) }
        // The shadow player throws IOException when it is given that file's source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse("${app.filesDir}/2.mp3")), IOException("unreadable"))
        val a = open()
        a.start()
        for (page in listOf(1, 6)) { // its card, then its listen-and-write page
            a.goTo(page)
            val play = a.page().findViewById<View>(R.id.playButton)
            // The click listener appears some time after the page does, so the test waits for it
            // before tapping.
            waitFor("the play button's handler") { play.hasOnClickListeners() }
            tap(play)
            // The failed open leaves the activity without a player.
            assertNull(a.mp)
        }
    }

    @Test
    fun scoreAndProgressGrowToTheEndAndProgressIsStoredOnlyWhenItGrows() {
        val a = open()
        a.start()
        a.goTo(1)
        // Page 1 already stores progress 100, both in the bar and in the lesson row.
        assertEquals(100, a.progressBar.progress)
        assertEquals(100, a.db { it.getLesson(1) }.progress)
        a.goTo(6)
        // Typing the phrase right makes all five quizzes right, so page 9 reaches 100/100 and
        // progress 1000.
        a.type("Thank you")
        tap(a.nextQuizButton)
        a.goTo(9)
        assertEquals("Score 100/100", a.score())
        assertEquals(1000, a.progressBar.progress)
        assertEquals(1000, a.db { it.getLesson(1) }.progress)
        // Reopening and reaching page 1 again, which alone would mean 100, leaves the stored 1000
        // in place.
        val again = open()
        again.start()
        again.goTo(1)
        assertEquals(1000, again.db { it.getLesson(1) }.progress)
    }

    @Test
    fun endPageShowsTheScoreAndRedoStartsTheLessonAnew() {
        val a = open()
        a.start()
        a.goTo(9)
        val end = a.page()
        // goTo skips listen-and-write, so four of the five quizzes are right: 80 %.
        assertEquals("Score 80 %", end.findViewById<TextView>(R.id.scoreText1).text.toString())
        assertNotNull(end.findViewById<ImageView>(R.id.trophy).drawable)
        val old = a.lessonPager.adapter
        // Redo shows the description again and resets the score. The next start builds a new
        // adapter from page 0.
        tap(end.findViewById(R.id.redoButton))
        assertEquals(View.VISIBLE, a.descContainer.visibility)
        assertEquals("Score 0/100", a.score())
        a.start()
        assertNotSame(old, a.lessonPager.adapter)
        assertEquals(0, a.lessonPager.currentItem)
        a.goTo(6) // each page is handled once again: the phrase's audio plays
        waitFor("the phrase's audio") { a.mp?.isPlaying == true }
    }

    @Test
    fun micOnACardChecksTheSpokenPhrase() {
        val a = open()
        a.start()
        for ((said, says) in listOf("hELLO" to ok, "Hallo" to no)) {
            // The mic asks for speech recognition, and the test feeds back one recognised phrase.
            // It is compared with the card's English text ignoring case.
            tap(a.page().findViewById(R.id.micButton))
            val asked = shadowOf(a).nextStartedActivityForResult.intent
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.action)
            shadowOf(a).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(said)))
            assertEquals(says, toast())
        }
    }

    @Test
    fun homeSpeechCheckReadsWholeNumbersAsWords() {
        val m = home()
        // Whole numbers in the spoken result are read as number words before comparing, ignoring
        // case. "21" matches "twenty one" but not "twenty", "1 million" matches "One Million", and
        // "-5" and "0" match "minus five" and "zero".
        for ((target, said, says) in listOf(
            Triple("twenty one", "21", ok), Triple("twenty", "21", no), Triple("One Million", "1 million", ok),
            Triple("one hundred fifteen", "115", ok), Triple("two million three thousand", "2003000", ok),
            Triple("minus five", "-5", ok), Triple("zero", "0", ok))) {
            m.recognizeSpeech(target)
            val asked = shadowOf(m).nextStartedActivityForResult.intent
            shadowOf(m).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(said)))
            assertEquals("$said for $target", says, toast())
        }
    }

    @Test
    fun lockedLessonUnlocksWithTheRewardedAd() {
        // Directions is lesson 4, stored as locked, so a rewarded panel replaces the start button
        // and banner.
        val a = open("Directions")
        waitFor("the rewarded panel") { a.rewardedAdFragment.view?.isShown == true }
        assertEquals(View.INVISIBLE, a.lessonStartBtn.visibility)
        assertEquals(View.INVISIBLE, a.adViewLessonStart.visibility)
        // The ad button unlocks it. After 2.5 s the panel's fragment is gone, start shows, and the
        // lesson row is stored unlocked, so reopening skips the panel.
        a.findViewById<View>(R.id.adStartButton).performClick()
        assertEquals("Lesson unlocked!", a.findViewById<TextView>(R.id.unlockText).text.toString())
        idle(2500)
        assertEquals(0, a.supportFragmentManager.fragments.size)
        assertEquals(View.VISIBLE, a.lessonStartBtn.visibility)
        assertFalse(a.db { it.getLesson(4) }.isLocked)
        val again = open("Directions")
        assertEquals(View.VISIBLE, again.lessonStartBtn.visibility)
        assertEquals(0, again.supportFragmentManager.fragments.size)
    }

    @Test
    fun lockedLessonIsLeftStillLockedByNoThanksOrTheBackArrow() {
        // Either way out finishes the activity and leaves lesson 4 locked.
        for (id in listOf(R.id.noThanksText, R.id.backButton)) {
            val a = open("Directions")
            waitFor("the rewarded panel") { a.rewardedAdFragment.view != null }
            tap(a.findViewById(id))
            assertTrue(a.isFinishing)
            assertTrue(a.db { it.getLesson(4) }.isLocked)
        }
    }
}
