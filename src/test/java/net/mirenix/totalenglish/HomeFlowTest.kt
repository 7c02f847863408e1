/*
 * Walks the app from launch under Robolectric: the timed splash, the language list, the first
 * database fill from an asset data file, the home list with its section headers and ad rows,
 * search, the bottom tabs with back, and merging the bundled data into an older database when the
 * version changes. splash builds SplashActivity from the launch intent and advances the clock to
 * catch the intent it starts. startMain stores a locale, builds MainActivity from that intent and
 * waits until rows show and the last known version matches the package version code. The tall
 * h1200dp screen lets shown read every row as a laid-out child, and tearDown calls closeDb after
 * each test.
 */
package net.mirenix.totalenglish

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.mirenix.totalenglish.database.TotalDao
import net.mirenix.totalenglish.database.TotalDb
import net.mirenix.totalenglish.dataclasses.categories.*
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.*
import net.mirenix.totalenglish.mainfragments.*
import net.mirenix.totalenglish.services.Session
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.concurrent.thread
import kotlin.random.Random

/** First launch with a language stored, the language screen, first fill, home list, search, tabs, content update. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class HomeFlowTest {
    /**
     * A getter, so each read returns the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The eleven home rows expected when every section is open: three section headers, each
     * followed by its lessons, with an "Ad" row between some lessons.
     */
    private val full = listOf("Beginner", "Greetings", "Ad", "Numbers", "Intermediate", "Directions", "Ad",
        "Advanced", "At the café", "Ad", "Small talk")

    @After
    fun tearDown() = closeDb()

    /**
     * Advances the main looper's clock by ms and runs every task that falls due in that time,
     * delayed ones included.
     */
    private fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * startMain compares this version code with the one the app stores.
     */
    private val version get() = app.packageManager.getPackageInfo(app.packageName, 0).versionCode

    private fun launch() = buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()

    /** Launches the splash and returns the intent it starts after its delay. */
    private fun splash(): Intent {
        launch()
        // One second covers the splash delay, which the first test places between 900 and 1100 ms.
        idle()
        return shadowOf(app).nextStartedActivity
    }

    /**
     * The DAO work runs on its own thread, which is joined. r!! throws if f returned null or
     * failed on that thread.
     */
    private fun <T> db(f: (TotalDao) -> T): T {
        var r: T? = null
        thread { r = f(TotalDb.getInstance(app)!!.dao()) }.join()
        return r!!
    }

    private fun home(main: MainActivity) = main.findViewById<RecyclerView>(R.id.coursesRecycler)

    /** The rows shown: section and lesson titles, "Ad" for an ad row. */
    private fun shown(main: MainActivity) = home(main).let { rv ->
        (0 until rv.childCount).map { i ->
            val v = rv.getChildAt(i)
            (v.findViewById<TextView?>(R.id.sectionTitle) ?: v.findViewById<TextView?>(R.id.lessonTitle))?.text?.toString() ?: "Ad"
        }
    }

    /**
     * Kept so a test can destroy the activity itself; startMain sets it.
     */
    private lateinit var started: ActivityController<MainActivity>

    private fun startMain(lang: String): MainActivity {
        Session(app).setLocale(lang)
        started = buildActivity(MainActivity::class.java, splash()).setup()
        val main = started.get()
        // The version check makes the wait cover the data update too, not just the first rows
        // drawn.
        waitFor("the home list") { home(main).childCount > 0 && Session(app).getLastKnownVersion() == version }
        return main
    }

    @Test
    fun splashWithALanguageStoredOpensMainAfterItsDelay() {
        Session(app).setLocale("de")
        launch()
        // At 900 ms nothing has started. 200 ms later MainActivity has, because a locale is
        // stored.
        idle(900)
        assertNull(shadowOf(app).nextStartedActivity)
        idle(200)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun languageListShowsFlagsMovesTheMarkAndNextStoresTheChoice() {
        // With no locale stored, the splash starts SelectLangActivity instead.
        val langs = buildActivity(SelectLangActivity::class.java, splash()).setup().get()
        idle()
        val rv = langs.findViewById<RecyclerView>(R.id.langRecycler)
        // Each row must match one entry of availableLanguages.json in order: its title, and the
        // drawable named by its "image" value.
        val listed = JSONArray(app.assets.open("availableLanguages.json").reader().readText())
        assertEquals(listed.length(), rv.childCount)
        for (i in 0 until listed.length()) {
            val row = rv.getChildAt(i)
            assertEquals(listed.getJSONObject(i).getString("title"), row.findViewById<TextView>(R.id.langView).text.toString())
            assertEquals(app.resources.getIdentifier(listed.getJSONObject(i).getString("image"), "drawable", app.packageName),
                shadowOf(row.findViewById<ImageView>(R.id.flagView).drawable).createdFromResId)
        }
        fun marks() = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<RadioButton>(R.id.selectionView).isChecked }
        // The first language is marked at the start. Tapping the second moves the single mark, and
        // Next stores "de" and opens the main screen.
        assertEquals(listOf(true, false), marks())
        rv.getChildAt(1).performClick()
        idle(100)
        assertEquals(listOf(false, true), marks())
        findByText(langs.window.decorView, "Next")!!.performClick()
        assertEquals("de", Session(app).getLocale())
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "h260dp")
    fun moreScrollsTheLanguageList() {
        // The short h260dp screen leaves the list taller than its view, so More has room to scroll
        // it down from offset 0.
        val langs = buildActivity(SelectLangActivity::class.java, splash()).setup().get()
        idle()
        val rv = langs.findViewById<RecyclerView>(R.id.langRecycler)
        assertEquals(0, rv.computeVerticalScrollOffset())
        findByText(langs.window.decorView, "More")!!.performClick()
        idle()
        assertTrue(rv.computeVerticalScrollOffset() > 0)
    }

    @Test
    fun firstFillOfTheOtherLanguageFillsFromItsFile() {
        // The German fill must show the same eleven rows and mark the database as filled.
        val main = startMain("de")
        assertEquals(full, shown(main))
        assertTrue(Session(app).databaseInitialized())
        val data = JSONObject(app.assets.open("de-data.json").reader().readText())
        // Lists one field from every object of a named array in de-data.json, in file order, for
        // comparison with the stored rows.
        fun strings(a: String, k: String) = data.getJSONArray(a).let { j -> (0 until j.length()).map { j.getJSONObject(it).getString(k) } }
        db { dao ->
            val lessons = dao.getAllLessons().sortedBy { it.id }
            assertEquals(strings("lessonArray", "title"), lessons.map { it.title })
            assertEquals(strings("translateArray", "translatedString"), dao.getAllTranslates().sortedBy { it.id }.map { it.translatedString })
            assertEquals(strings("multiChoiceArray", "question"), dao.getAllMultichoices().map { it.question })
            assertEquals(strings("listenAndWriteArray", "text"), dao.getAllListenAndWrites().map { it.text })
            assertEquals(strings("matchPhrasesArray", "secondPhrase1"), dao.getAllMatchPhrases().map { it.secondPhrase1 })
            // Every lesson must get exactly one ad page and one end page.
            lessons.forEach { assertEquals(listOf(1, 1), listOf(dao.getLessonAds(it.id!!).size, dao.getLessonEnd(it.id!!).size)) }
        }
    }

    @Test
    fun sectionHeaderHidesAndShowsItsLessons() {
        val main = startMain("es")
        fun arrow() = shadowOf(home(main).getChildAt(0).findViewById<ImageView>(R.id.icon).drawable).createdFromResId
        // Tapping the header hides Greetings, its ad row and Numbers, which leaves "Beginner"
        // followed by full from index 4, and turns the arrow down. A second tap restores every row
        // and the up arrow.
        home(main).getChildAt(0).performClick()
        idle(100)
        assertEquals(listOf("Beginner") + full.drop(4), shown(main))
        assertEquals(R.drawable.ic_keyboard_arrow_down_black_24dp, arrow())
        home(main).getChildAt(0).performClick()
        idle(100)
        assertEquals(full, shown(main))
        assertEquals(R.drawable.ic_keyboard_arrow_up_black_24dp, arrow())
    }

    @Test
    fun searchNarrowsTheListAndOpensTheLessonByItsFullIndex() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = startMain("es")
        main.findViewById<View>(R.id.action_search).performClick()
        val field = main.findViewById<EditText>(R.id.search_src_text)
        // Matching ignores case, and an empty query restores every row.
        for ((typed, rows) in listOf("TALK" to listOf("Small talk"), "" to full, "sMaLl" to listOf("Small talk"))) {
            field.setText(typed)
            waitFor("the list for '$typed'") { shown(main) == rows }
        }
        for (tap in 1..2) { // the first tap readies the lesson's materials, the second opens it at once
            home(main).getChildAt(0).performClick()
            waitFor("the lesson") { shadowOf(app).peekNextStartedActivity() != null }
            val lesson = shadowOf(app).nextStartedActivity
            assertEquals(LessonActivity::class.java.name, lesson.component!!.className)
            // courseNumber 10 is Small talk's index in the full list, not its index 0 in the
            // filtered list; lessonId 5 is its database id.
            assertEquals(10, lesson.getIntExtra("courseNumber", -1))
            assertEquals(5L, lesson.getLongExtra("lessonId", 0))
        }
    }

    @Test
    fun bottomTabsSwitchAndBackReturnsHomeThenLeaves() {
        val main = startMain("es")
        // A state is the single visible fragment's class plus the visibility of the toolbar and
        // the fab; both are hidden on the favourites and settings tabs.
        fun state() = listOf(main.supportFragmentManager.fragments.single { it.isVisible }.javaClass,
            main.findViewById<View>(R.id.toolbar).visibility, main.findViewById<View>(R.id.fab).visibility)
        val home = listOf(HomeFragment::class.java, View.VISIBLE, View.VISIBLE)
        for ((tab, fr) in listOf(R.id.navigationFavourites to FavouritesFragment::class.java, R.id.navigationSettings to SettingsFragment::class.java)) {
            main.findViewById<View>(tab).performClick()
            idle()
            assertEquals(listOf(fr, View.GONE, View.GONE), state())
            // Back from either tab returns to the home state without finishing.
            main.onBackPressed()
            idle()
            assertEquals(home, state())
        }
        // Picking Home from the bar restores the same home state that back does.
        main.findViewById<View>(R.id.navigationSettings).performClick()
        main.findViewById<View>(R.id.navigationHome).performClick()
        idle()
        assertEquals(home, state())
        assertFalse(main.isFinishing)
        // Back on the home tab finishes the activity.
        main.onBackPressed()
        assertTrue(main.isFinishing)
        // Closed, it ends its database thread.
        fun dbThreads() = Thread.getAllStackTraces().keys.count { it.name == "dbThread" }
        // Counted before destroy, because destroying the activity must end exactly one thread
        // named "dbThread".
        val running = dbThreads()
        started.pause().stop().destroy()
        waitFor("the database thread to end") { dbThreads() == running - 1 }
    }

    /** Fills the database as an older data file [json] would have, through the app's DAO. */
    private fun fill(json: JSONObject) = db { dao ->
        val s = listOf("Beginner", "Intermediate", "Advanced").mapIndexed { i, t -> Section(Random.nextLong(), t, i) }
        // Three sections with random ids and orders 0 to 2 are stored first. The returned list
        // lets the test check which section a lesson ends up in.
        dao.insertSection(*s.toTypedArray())
        // Calls f for each object of array k with its id and lesson_id; optLong gives 0 where
        // lesson_id is absent, as it is for lessons.
        fun each(k: String, f: JSONObject.(Long, Long) -> Unit) =
            json.getJSONArray(k).let { a -> for (i in 0 until a.length()) a.getJSONObject(i).run { f(getLong("id"), optLong("lesson_id")) } }
        // A lesson's section comes from the eighth character of its section_id string. For
        // "section2.id!!" that character is '2', giving index 1, Intermediate. Each lesson also
        // gets one ad object and one end object.
        each("lessonArray") { id, _ ->
            dao.insertLesson(Lesson(id, getString("title"), 0, "", "", 0, 0, 0, false, false, 0, s[getString("section_id")[7] - '1'].id!!))
            dao.insertAdObject(AdObject(null, id))
            dao.insertEndObject(EndObject(null, 0, "", id))
        }
        // Translation and quiz rows keep only their id and lesson, with every text left empty.
        each("translateArray") { id, l -> dao.insertTranslateObject(TranslateObject(id, "", "", null, false, "", "", null, 0, l)) }
        each("multiChoiceArray") { id, l -> dao.insertMultichoice(Multichoice(id, "", "", "", "", null, 0, l)) }
        each("listenAndWriteArray") { id, l -> dao.insertListenAndWrite(ListenAndWrite(id, "", null, "", 0, l)) }
        each("matchPhrasesArray") { id, l -> dao.insertMatchPhrases(MatchPhrases(id, "", "", "", "", "", "", l)) }
        s
    }

    @Test
    fun newerVersionMergesTheDataFileIntoTheDatabase() {
        // The older file: lesson 1 had another title, Small talk (5) and its pages and translation 1
        // (with its picture) did not exist, and
        // lesson 6 with its pages, translation 11 and match-phrases quiz 4 of lesson 1 are gone since.
        val old = JSONObject(app.assets.open("es-data.json").reader().readText())
        fun arr(k: String) = old.getJSONArray(k)
        fun page(id: Int, lesson: Int) = JSONObject().put("id", "$id").put("lesson_id", "$lesson")
        // Lesson 1 is retitled "Hi", the fifth entry (Small talk) is dropped, and a lesson 6 is
        // added under the second section.
        arr("lessonArray").apply { getJSONObject(0).put("title", "Hi"); remove(4); put(JSONObject().put("id", "6").put("title", "Old").put("section_id", "section2.id!!")) }
        // Entries are removed from the back, at 8, 7 and then 0, so earlier indices don't shift
        // between removals. Translations 10 (for lesson 6) and 11 (for lesson 1) are added.
        arr("translateArray").apply { remove(8); remove(7); remove(0); put(page(10, 6)); put(page(11, 1)) }
        arr("multiChoiceArray").apply { remove(4); put(page(6, 6)) }
        arr("matchPhrasesArray").apply { remove(2); put(page(4, 1)) }
        val sections = fill(old)
        // A filled database with stored version 0 makes startup treat the data as older than the
        // app and merge the file into it.
        Session(app).apply { setDatabaseInitialized(true); setLastKnownVersion(0) }
        val main = startMain("es")
        assertEquals(full, shown(main))
        // After the merge, the titles come back from the file and Small talk is recreated in the
        // third of the existing sections. Translations are exactly 1 to 9, with translation 1's
        // picture restored. Lesson 6 keeps no quizzes, ads or end page, while lesson 1 keeps two
        // match-phrases quizzes.
        db { dao ->
            assertEquals(listOf("Greetings", "Numbers", "At the café", "Directions", "Small talk"),
                dao.getAllLessons().sortedBy { it.id }.map { it.title })
            assertEquals(sections[2].id, dao.getLesson(5).section_id)
            assertEquals((1L..9L).toList(), dao.getAllTranslates().mapNotNull { it.id }.sorted())
            assertEquals(R.drawable.translation_hello, dao.getTranslateForId(1).image)
            assertEquals(listOf(2, 0, 1, 1, 1, 0), (1L..6L).map { dao.getLessonMultichoices(it).size })
            assertEquals(listOf(2, 0, 0, 0, 1, 0), (1L..6L).map { dao.getLessonMatchPhrases(it).size })
            assertEquals(listOf(1, 1, 0, 0), listOf(5L, 6L).flatMap { listOf(dao.getLessonAds(it).size, dao.getLessonEnd(it).size) })
        }
    }
}
