/*
 * Drives MainActivity and the screens it opens under Robolectric to check the favourites tab, the
 * settings tab (notifications switch, language change, clearing data, rating) and the two-day
 * reminder service. Each test starts MainActivity through start, which waits for the home list,
 * and reaches other tabs through tab. Database reads go through db on a spare thread. drainDb
 * waits for the app's own dbThread loopers and then the main looper, so assertions see finished
 * writes. setUp stores the "es" locale before anything launches, and tearDown calls closeDb after
 * every test.
 */
package net.mirenix.totalenglish

import android.Manifest
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.mirenix.totalenglish.adapters.LessonPagerAdapter
import net.mirenix.totalenglish.database.TotalDao
import net.mirenix.totalenglish.database.TotalDb
import net.mirenix.totalenglish.services.RuntimeNotificationService
import net.mirenix.totalenglish.services.Session
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class FavouritesSettingsReminderTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Two days in milliseconds, 172,800,000. The reminder test moves lastRun just past this
     * distance and expects the next alarm no sooner than this after start.
     */
    private val days2 = TimeUnit.DAYS.toMillis(2)

    @Before
    fun setUp() {
        // Every source the shadow player is given reports a 1000 ms duration with no preparation
        // delay, so the play buttons find a playable clip.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Set before any activity is built; the tests expect Spanish strings such as "Hola" and
        // the stored locale "es".
        Session(app).setLocale("es")
    }

    @After
    fun tearDown() = closeDb()

    /**
     * Runs f on a new thread and joins it, so the caller gets the DAO result synchronously without
     * querying on the test thread. The cast is unchecked, so a wrong T only fails where the value
     * is used.
     */
    private fun <T> db(f: (TotalDao) -> T): T {
        var r: Any? = null
        thread { r = f(TotalDb.getInstance(app)!!.dao()) }.join()
        @Suppress("UNCHECKED_CAST") return r as T
    }

    /** Waits until every task posted so far to the app's DbThreads has run. */
    private fun drainDb() {
        // Each live looper whose thread is named "dbThread" gets one marker task, and count
        // tallies the posts that were accepted, so n is how many markers must run. A looper runs
        // its tasks in order, so once its marker has run, every task posted before it has run too.
        // With no such thread, n is 0 and the wait ends at once.
        val done = AtomicInteger()
        val n = ShadowLooper.getAllLoopers().filter { it.thread.name == "dbThread" && it.thread.isAlive }
            .count { Handler(it).post { done.incrementAndGet() } }
        waitFor("the db thread") { done.get() == n }
        // Results that the database tasks posted back to the main thread run here.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * setup takes the activity through create, start and resume; a null intent builds it with the
     * default one.
     */
    private fun start(intent: Intent? = null): ActivityController<MainActivity> {
        val c = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val home = c.get().findViewById<RecyclerView>(R.id.coursesRecycler)
        // Both checks are needed because the adapter may hold items before the RecyclerView has
        // laid out any child.
        waitFor("the home list") { home.adapter!!.itemCount > 0 && home.childCount > 0 }
        return c
    }

    private fun tab(main: MainActivity, id: Int) {
        // Setting the selected item fires the navigation listener; idling runs the fragment change
        // it posts.
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = id
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Presses the positive or negative button of the dialog shown last, then lets the main looper
     * handle the click.
     */
    private fun answer(yes: Boolean) {
        ShadowAlertDialog.getLatestAlertDialog()
            .getButton(if (yes) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens lesson 1 from the home list, taps the heart on its first [cards] cards, returns to the main screen. */
    private fun markInLesson(c: ActivityController<MainActivity>, cards: Int) {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tab(c.get(), R.id.navigationHome)
        // Child 0 is the "Beginner" section header, so child 1 is the first lesson row,
        // "Greetings".
        c.get().findViewById<RecyclerView>(R.id.coursesRecycler).getChildAt(1).performClick()
        var open: Intent? = null
        // Robolectric records the started intent instead of launching the activity, so the test
        // polls for it here and builds the lesson by hand.
        waitFor("the lesson") { open = shadowOf(app).nextStartedActivity; open != null }
        // Main is paused and stopped as it would be behind the lesson, then resumed after the
        // lesson closes so it reloads.
        c.pause().stop()
        val lesson = Robolectric.buildActivity(LessonActivity::class.java, open).setup()
        val pager = lesson.get().findViewById<ViewPager>(R.id.lessonPager)
        waitFor("the cards") { pager.adapter != null }
        lesson.get().findViewById<View>(R.id.lessonStartBtn).performClick()
        // views holds only the pages the adapter has instantiated, each with its position, so a
        // card is tapped only after its page exists.
        val views = (pager.adapter as LessonPagerAdapter).views
        for (i in 0 until cards) {
            waitFor("card $i") { views.any { it.position == i } }
            views.first { it.position == i }.view.findViewById<View>(R.id.favouriteButton).performClick()
        }
        // Each heart tap is expected to add one row, so the stored count must reach cards exactly.
        waitFor("the marks stored") { db { it.getFavourites().size } == cards }
        lesson.pause().stop().destroy()
        c.start().resume()
        // Lets the reload started by resume finish before the caller checks the tabs.
        drainDb()
    }

    /**
     * A child index equals the row position only while every row is laid out on screen.
     */
    private fun row(list: RecyclerView, i: Int, id: Int) = list.getChildAt(i).findViewById<View>(id)

    @Test
    fun favouritesTabListsExpandsPlaysAndUnmarks() {
        val c = start()
        val main = c.get()
        tab(main, R.id.navigationFavourites)
        val list = main.findViewById<RecyclerView>(R.id.favouritesRecycler)
        val empty = main.findViewById<View>(R.id.emptyText)
        // With nothing marked, the empty text shows. A stop and start plus a drained reload must
        // keep it shown.
        assertEquals(View.VISIBLE, empty.visibility)
        c.pause().stop().start().resume()
        drainDb()
        assertEquals(View.VISIBLE, empty.visibility)

        // Thank you's audio is a downloaded file, Hello's is built in.
        File(app.filesDir, "2.mp3").writeText("audio")
        // Translation 2 loses its built-in resource and points to the file just written in
        // filesDir, so its row must play from that path.
        db { d -> d.updateTranslates(d.getTranslateForId(2).apply { rawInt = null; filePath = "2.mp3" }) }
        markInLesson(c, 2)
        tab(main, R.id.navigationFavourites)
        assertEquals(View.GONE, empty.visibility)
        // The hearts were tapped on Hello and then Thank you, but the list shows the later mark
        // first.
        assertEquals(listOf("Thank you", "Hello"), (0 until list.childCount).map { (row(list, it, R.id.englishText) as TextView).text.toString() })

        // opened holds collapsedView. Tapping openedView shows it, and openCloseBtn hides it
        // again, which the test awaits rather than asserting at once.
        val opened = row(list, 0, R.id.collapsedView)
        row(list, 0, R.id.openedView).performClick()
        assertEquals(View.VISIBLE, opened.visibility)
        row(list, 0, R.id.openCloseBtn).performClick()
        waitFor("the row collapsed") { opened.visibility == View.GONE }

        // Hello (built in) is played first, then Thank you. The player's data source ends up as
        // the file path, so the second tap replaced the first clip.
        row(list, 1, R.id.playButton).performClick()
        row(list, 0, R.id.playButton).performClick()
        assertEquals(DataSource.toDataSource(app, Uri.parse(File(app.filesDir, "2.mp3").path)), shadowOf(main.mp).dataSource)
        assertTrue(main.mp!!.isPlaying)

        // The second row is unmarked at once, before the list is redrawn.
        row(list, 0, R.id.favouriteButton).performClick()
        // Removing Thank you through row 0 updates main.favourites at once, leaving only Hello.
        assertEquals(listOf("Hello"), main.favourites.map { it.englishString })
        row(list, 1, R.id.favouriteButton).performClick()
        assertEquals(0, main.favourites.size)
        // The in-memory list empties before the check on the table, which is made only after
        // drainDb; the rows leave later still.
        drainDb()
        assertEquals(0, db { it.getFavourites().size })
        waitFor("the rows removed") { list.childCount == 0 }
    }

    @Test
    fun notificationsSwitchShowsAndStoresTheState() {
        val c = start()
        tab(c.get(), R.id.navigationSettings)
        val switch = c.get().findViewById<Switch>(R.id.notificationsSwitch)
        // The switch starts checked when no state has been stored.
        assertTrue(switch.isChecked)
        switch.performClick()
        assertFalse(Session(app).getNotificationsState())
        // Destroyed so that the next start builds a fresh activity, which must read the stored
        // false.
        c.pause().stop().destroy()

        val again = start()
        tab(again.get(), R.id.navigationSettings)
        val shown = again.get().findViewById<Switch>(R.id.notificationsSwitch)
        assertFalse(shown.isChecked)
        shown.performClick()
        assertTrue(Session(app).getNotificationsState())
    }

    @Test
    fun changeLanguageClearsProgressAndFillsFromTheChosenLanguage() {
        val main = start().get()
        tab(main, R.id.navigationSettings)
        // Notifications are turned off first, so the later check can show that confirming the
        // change turns them back on.
        main.findViewById<Switch>(R.id.notificationsSwitch).performClick()
        val change = main.findViewById<View>(R.id.selectLangContainer)
        change.performClick()
        // Cancelling starts nothing and leaves both the setting and all five lessons in place.
        answer(false)
        drainDb()
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(Session(app).getNotificationsState())
        assertEquals(5, db { it.getAllLessons().size })

        change.performClick()
        answer(true)
        // Confirming starts SelectLangActivity. After the database tasks finish, lessons and
        // translations are empty, the locale still reads "es", notifications are on again and the
        // database counts as not filled.
        val toLanguages = shadowOf(app).nextStartedActivity
        assertEquals(SelectLangActivity::class.java.name, toLanguages.component!!.className)
        drainDb()
        assertEquals(0, db { it.getAllLessons().size + it.getAllTranslates().size })
        val session = Session(app)
        assertEquals("es", session.getLocale())
        assertTrue(session.getNotificationsState())
        assertFalse(session.databaseInitialized())

        // findByText returns the German label, and its parent row takes the click.
        val languages = Robolectric.buildActivity(SelectLangActivity::class.java, toLanguages).setup().get()
        (findByText(languages.window.decorView, "German")!!.parent as View).performClick()
        findByText(languages.window.decorView, "Next")!!.performClick()
        // MainActivity is built from the intent that Next produced. start waits for the home list,
        // which comes from the German fill, so translation 1 then reads "Hallo".
        start(shadowOf(app).nextStartedActivity)
        assertEquals("de", Session(app).getLocale())
        assertEquals("Hallo", db { it.getTranslateForId(1).translatedString })
    }

    @Test
    fun clearDataEmptiesAndRefillsTheDatabase() {
        val c = start()
        // One card is marked so the test can show that the cancelled clear keeps it.
        markInLesson(c, 1)
        val main = c.get()
        tab(main, R.id.navigationSettings)
        val clear = main.findViewById<View>(R.id.clearDataLayout)
        clear.performClick()
        answer(false)
        drainDb()
        assertEquals(1, db { it.getFavourites().size })

        // The section ids are saved so the test can show that the refill recreates the sections
        // under new ids.
        val sectionIds = db { d -> d.getAllLessons().map { it.section_id } }
        clear.performClick()
        answer(true)
        // The refill counts as done once the session flag is set and main's lesson list is
        // non-empty again.
        waitFor("the refill") { Session(app).databaseInitialized() && main.lessonList.size > 0 }
        drainDb()
        assertEquals(0, db { it.getFavourites().size })
        assertEquals("Hola", db { it.getTranslateForId(1).translatedString })
        assertNotEquals(sectionIds, db { d -> d.getAllLessons().map { it.section_id } })
        // The refill resets the current lesson to 0 but keeps the "es" locale.
        assertEquals(0L, Session(app).getCurrentLesson())
        assertEquals("es", Session(app).getLocale())
    }

    @Test
    fun rateOpensTheStorePageOrElseTheWebPage() {
        val main = start().get()
        tab(main, R.id.navigationSettings)
        // With activity checks on, starting an intent that no activity resolves throws
        // ActivityNotFoundException instead of being recorded.
        shadowOf(app).checkActivities(true)
        val resolver = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "store.A" } }
        val rate = main.findViewById<View>(R.id.rateMeButton)
        // On the first pass only the web link resolves, so the store link fails and the tap falls
        // back to the web page. On the second pass the store link resolves too, so it is the one
        // opened. The resolver names a made-up "store" package that exists only to let the intent
        // resolve.
        for (link in listOf("http://play.google.com/store/apps/details?id=", "market://details?id=")) {
            val page = Uri.parse(link + app.packageName)
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, page), resolver)
            rate.performClick()
            assertEquals(page, shadowOf(app).nextStartedActivity.data)
        }
    }

    @Test
    fun reminderPostsOnlyAfterTwoDaysAwayAndSetsTheNextAlarm() {
        val before = System.currentTimeMillis()
        start()
        // start stores lastRun as the current time, so it is no earlier than before.
        assertTrue(Session(app).getLastRun() >= before)
        val nm = app.getSystemService(NotificationManager::class.java)
        assertNotNull(nm.getNotificationChannel("TotalEnglishNotifChannel"))
        // start also starts RuntimeNotificationService, and that intent is reused to build the
        // service by hand.
        val started = shadowOf(app).nextStartedService
        assertEquals(RuntimeNotificationService::class.java.name, started.component!!.className)

        // With lastRun just set, creating the service makes it stop itself and post nothing. It
        // still sets an alarm at least two days after before, aimed at the same service.
        val recent = Robolectric.buildService(RuntimeNotificationService::class.java, started).create().get()
        assertTrue(shadowOf(recent).isStoppedBySelf)
        assertEquals(0, shadowOf(nm).size())
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertTrue(alarm.triggerAtMs >= before + days2)
        assertEquals(started.component, shadowOf(alarm.operation).savedIntent.component)

        // lastRun is moved two days and one minute back in "CommonPrefs". The extra 60,000 ms
        // keeps it past the two-day mark despite the time that has elapsed, and commit writes
        // before the service is built.
        app.getSharedPreferences("CommonPrefs", 0).edit().putLong("lastRun", System.currentTimeMillis() - days2 - 60_000).commit()
        Robolectric.buildService(RuntimeNotificationService::class.java, started).create()
        // single fails unless exactly one notification was posted; tapping it opens
        // SplashActivity.
        val n = shadowOf(nm).allNotifications.single()
        assertEquals("We miss you!", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(SplashActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
    }
}
