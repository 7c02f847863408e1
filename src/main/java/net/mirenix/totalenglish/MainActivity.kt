/*
 * MainActivity hosts the home, favourites and settings tabs and switches between them from the
 * bottom navigation bar. It runs database work on its own HandlerThread. onCreate starts that
 * thread and gets the DAO. Depending on session flags and the package version code, it then
 * initializes, migrates or just reads the database, and the reads are posted to the worker thread.
 * Worker tasks read through dao and hand results back with runOnUiThread, as getDbFavourites
 * shows. The activity also filters the course list from the search box, gates lesson downloads on
 * network and storage permission, checks spoken answers, and sets up the notification channel and
 * service.
 */
package net.mirenix.totalenglish

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.speech.RecognizerIntent
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.MobileAds
import com.jeevandeshmukh.glidetoastlib.GlideToast

import kotlinx.android.synthetic.main.activity_main.*

import net.mirenix.totalenglish.adapters.CoursesAdapter
import net.mirenix.totalenglish.database.DatabaseInitializer
import net.mirenix.totalenglish.database.DatabaseMigrations
import net.mirenix.totalenglish.database.TotalDao
import net.mirenix.totalenglish.database.TotalDb
import net.mirenix.totalenglish.dataclasses.categories.Lesson
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.TranslateObject
import net.mirenix.totalenglish.helpers.EnglishNumberToWords
import net.mirenix.totalenglish.mainfragments.FavouritesFragment
import net.mirenix.totalenglish.mainfragments.HomeFragment
import net.mirenix.totalenglish.mainfragments.SettingsFragment
import net.mirenix.totalenglish.services.RuntimeNotificationService
import net.mirenix.totalenglish.services.Session
import net.mirenix.totalenglish.services.makeLoader

class MainActivity : AppCompatActivity(), HomeFragment.HomeInterface, FavouritesFragment.FavouritesInterface, SettingsFragment.SettingsInterface {

    /**
     * Created first in onCreate, because initData, resetDb and the settings callbacks all read or
     * write their flags through it.
     */
    lateinit var session: Session

    /**
     * A single worker looper, so posted tasks run one at a time in the order they were posted. It
     * is started in onCreate and quit in onDestroy.
     */
    private lateinit var dbThread: DbThreadInner
    /**
     * Fetched in onCreate before initData, so every task queued by the data load can already use
     * it.
     */
    internal lateinit var dao: TotalDao
    /**
     * onDestroy releases it and resets it to null, and playPause does nothing while it is null.
     */
    var mp: MediaPlayer? = null

    /**
     * Not private, because the search listener reaches into this fragment's view to filter its
     * course list.
     */
    val homeFr = HomeFragment()
    private val favouritesFr = FavouritesFragment()
    private val settingsFr = SettingsFragment()
    /**
     * The fragment currently visible in the container. initFragments sets it before any tab
     * change, so replaceFragment always has something to hide.
     */
    private lateinit var currentFragment: Fragment
    private lateinit var searchView: SearchView

    /**
     * downloadData indexes this by the adapter position it is given.
     */
    val lessonList = ArrayList<Lesson>()
    /**
     * Changed in place with clear and addAll, never replaced, so anything holding this same list
     * reference sees the new contents.
     */
    val favourites = ArrayList<TranslateObject>()
    /**
     * Zero means no lesson, and hasLessonUpdated queues nothing in that case.
     */
    var currentLesson = 0
    private var adLoading = false
    /**
     * The request code that onActivityResult uses to recognise the speech recognizer's reply.
     */
    private val speechInputCode = 100
    /**
     * The expected phrase, saved by recognizeSpeech and later compared by compareSpeech.
     */
    private var toMatch = "1"
    private var toUnlock = 0
    /**
     * Keeps the requested list position, so onRequestPermissionsResult can repeat downloadData
     * after the permission is granted.
     */
    internal var toBeDownloaded = 0

    /**
     * While this is false, onStart queues no refresh.
     */
    internal var initialDataRunComplete = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        session = Session(this)
        MobileAds.initialize(this, resources.getString(R.string.mobileAdInitId) + "\n")
        // The thread is started before initData runs, because postTask needs its looper; a
        // HandlerThread that was never started has no looper.
        dbThread = DbThreadInner("dbThread")
        dbThread.start()
        dao = TotalDb.getInstance(this)!!.dao()
        // initFragments must finish before the toolbar and navigation are used, since it sets
        // currentFragment and the tab listener.
        initData()
        initFragments()
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle("")
        recordRunTime()
        startNotificationService()
    }

    override fun onStart() {
        super.onStart()
        // Both refreshes run inside one worker task. hasLessonUpdated posts a further task, which
        // runs after this one finishes.
        if (initialDataRunComplete) {
            dbThread.postTask(
                Runnable {
                    getDbFavourites()
                    hasLessonUpdated()
                }
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        val searchManager: SearchManager = this.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val menuItem = menu!!.findItem(R.id.action_search)
        // The search action must have a SearchView as its action view; otherwise this cast throws.
        searchView = menuItem?.actionView as SearchView

        searchView.setSearchableInfo(
            searchManager.getSearchableInfo(this.componentName)
        )
        // Lets the expanded search box use the full toolbar width instead of the default cap.
        searchView.maxWidth = Integer.MAX_VALUE

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // This listener and the next send the query to the home adapter's filter, so the home
            // fragment's view and its CoursesAdapter must already exist. Returning false leaves
            // SearchView's own handling in place.
            override fun onQueryTextSubmit(query: String?): Boolean {
                homeFr.view!!.findViewById<RecyclerView>(R.id.coursesRecycler).apply {
                    (this.adapter!! as CoursesAdapter).filter.filter(query)
                }
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                homeFr.view!!.findViewById<RecyclerView>(R.id.coursesRecycler).apply {
                    (this.adapter!! as CoursesAdapter).filter.filter(newText)
                }
                return false
            }
        })

        return true
    }

    /**
     * The search item is consumed here because its action view handles expanding.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return if (item?.itemId == R.id.action_search)
            true
        else
            super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() { // from the favourites or settings tab, go back to the home tab
        when (navigation.selectedItemId) {
            R.id.navigationFavourites -> {
                navigation.selectedItemId = R.id.navigationHome
            }
            R.id.navigationHome -> super.onBackPressed()
            R.id.navigationSettings -> {
                navigation.selectedItemId = R.id.navigationHome
            }
            else -> super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (mp != null) {
            mp!!.release()
            mp = null
        }
        // quitSafely lets tasks that are already due finish before the looper stops.
        dbThread.quitSafely()
        super.onDestroy()
    }

    override fun selectLang() {
        startActivity(Intent(this, SelectLangActivity::class.java))
    }

    override fun setNotifs(enabled: Boolean) {
        session.setNotificationsState(enabled)
    }

    override fun getNotifs(): Boolean {
        return session.getNotificationsState()
    }

    override fun resetData(withLang: Boolean) {
        this.resetDb(withLang)
    }

    fun fabClick(view: View) {
        val lastId = session.getCurrentLesson()

        // getCurrentLesson returns 0 when no lesson is stored, and then the button does nothing.
        if (lastId != 0L) {
            val intent = Intent(this, LessonActivity::class.java)
            intent.putExtra("lessonId", lastId)
            intent.putExtra("fabClick", true)
            startActivity(intent)
        }
    }

    /**
     * The first time a fragment is shown it is added to the container; after that it is only
     * hidden or shown, so its view and state survive tab switches. commit is asynchronous, but
     * currentFragment is updated at once.
     */
    private fun replaceFragment(fr: Fragment) {
        val fm: FragmentManager = supportFragmentManager
        if (fr.isAdded) {
            fm.beginTransaction()
                .setCustomAnimations(
                    android.R.animator.fade_in,
                    android.R.animator.fade_out
                )
                .hide(currentFragment)
                .show(fr)
                .commit()
        } else {
            fm.beginTransaction()
                .setCustomAnimations(
                    android.R.animator.fade_in,
                    android.R.animator.fade_out
                )
                .hide(currentFragment)
                .add(R.id.container, fr)
                .commit()
        }
        currentFragment = fr
    }

    private fun initFragments() {
        // Returning true marks the tapped item as selected. Tapping the tab that is already
        // showing changes nothing.
        navigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigationHome -> {
                    if (currentFragment != homeFr) {
                        showHideItems(true)
                        replaceFragment(homeFr)
                    }
                    true
                }
                R.id.navigationFavourites -> {
                    if (currentFragment != favouritesFr) {
                        showHideItems(false)
                        replaceFragment(favouritesFr)
                    }
                    true
                }
                R.id.navigationSettings -> {
                    if (currentFragment != settingsFr) {
                        showHideItems(false)
                        replaceFragment(settingsFr)
                    }
                    true
                }
                else -> false
            }
        }

        // Home is added directly and not through replaceFragment, because currentFragment is not
        // yet set and replaceFragment would try to hide it.
        val fm = supportFragmentManager
        fm.beginTransaction()
            .add(R.id.container, homeFr)
            .commit()
        currentFragment = homeFr
    }

    /**
     * The toolbar, which holds the search box, and the floating button appear only on the home
     * tab.
     */
    private fun showHideItems(show: Boolean) {
        if (show) {
            toolbar.visibility = View.VISIBLE
            fab.show()
        } else {
            toolbar.visibility = View.GONE
            fab.hide()
        }
    }

    /**
     * Resumes or pauses whatever player is attached, and does nothing when none is.
     */
    fun playPause(play: Boolean) {
        if (mp != null) {
            if (play) {
                mp!!.start()
            } else {
                mp!!.pause()
            }
        }
    }

    /**
     * There are three paths: first run builds the database, an older stored version runs the
     * migrations, and otherwise the data is just read. For example, with stored version 3 and
     * version code 4, updateBase runs, and its callback posts getDbData and stores 4. The version
     * is stored only inside these callbacks.
     */
    private fun initData() {
        Log.i("Locle", session.getLocale())
        val actualVersion = packageManager.getPackageInfo(packageName, 0).versionCode
        if (session.databaseInitialized()) {
            if (session.getLastKnownVersion() < actualVersion) {
                DatabaseMigrations(this).updateBase {
                    getDbData()
                    session.setLastKnownVersion(actualVersion)
                }
                // make update of base content
            } else {
                // get data
                getDbData()
            }
        } else {
            DatabaseInitializer(this).initializeBase {
                getDbData()
                session.setDatabaseInitialized(true)
                session.setLastKnownVersion(actualVersion)
            }
        }
    }

    private fun getDbData() {
        dbThread.postTask(GetDbDataRunnable(this))
    }

    /**
     * This reads dao directly, so it must run on dbThread, as it does from the onStart task.
     */
    internal fun getDbFavourites() {
        val t = dao.getFavourites()
        // This runs on dbThread, so the list its adapter shows and the views are changed on the
        // UI thread.
        runOnUiThread {
            // This is measured before the list is cleared, so switchVisible runs only when the list
            // was empty before this load and is not empty after it.
            val firstTime = favourites.size == 0
            favourites.clear()
            favourites.addAll(t)
            // The list is kept in the reverse of the order the DAO returned.
            favourites.reverse()
            // If the favourites view is not built yet, only the list is updated and no adapter is
            // notified.
            if (favouritesFr.isViewInit) {
                favouritesFr.view!!.findViewById<RecyclerView>(R.id.favouritesRecycler).adapter!!.notifyDataSetChanged()
                if (firstTime && favourites.isNotEmpty()) {
                    favouritesFr.switchVisible()
                }
            }
        }
    }

    /**
     * Queues the check only while a lesson is current, that is, while currentLesson is not 0.
     */
    private fun hasLessonUpdated() {
        if (currentLesson != 0) {
            dbThread.postTask(HasLessonUpdatedRunnable(this))
        }
    }

    fun updateTranslateObject(translateObject: TranslateObject) {
        // The object needs a non-null id; the write happens on the worker thread.
        dbThread.postTask(Runnable { dao.updateTranslateObject(translateObject.id!!, translateObject.isFavourite) })
    }

    private fun resetDb(withLang: Boolean) {
        // The locale is read before clearPrefs and written back after it, so the chosen language
        // survives a reset.
        val lang = session.getLocale()
        session.clearPrefs()
        session.setLocale(lang)

        // Tables are cleared on the worker thread. Only when withLang is false is the data rebuilt
        // right away, with initData called from this thread.
        dbThread.postTask(Runnable {
            TotalDb.getInstance(this)!!.clearAllTables()
            session.setDatabaseInitialized(false)
            if (!withLang) {
                initData()
            }
        })
    }

    /**
     * Downloads need network access first; without it the user only sees a warning toast. With
     * storage permission, the loader is shown and the download runs on dbThread. Without it,
     * permission is requested, and onRequestPermissionsResult calls this again for toBeDownloaded,
     * so loadRewarded runs a second time.
     */
    fun downloadData(positionInList: Int) {
        if (session.isNetworkAvailable()) {
            App.instance.loadRewarded()

            toBeDownloaded = positionInList
            val lesson = lessonList[positionInList]
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
            ) {
                val dialog = makeLoader(this, "Downloading requested materials")
                loadingText.text = ("Downloading materials for lesson " + lesson.title)
                dbThread.postTask(DownloadDataRunnable(this, lesson, dialog, positionInList))
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    0
                )
            }
        } else {
            GlideToast.makeToast(
                this, resources.getString(R.string.checkConnect), GlideToast.LENGTHLONG, GlideToast.WARNINGTOAST).show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadData(toBeDownloaded)
        }
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            loadingLayout.visibility = View.VISIBLE
            container.visibility = View.INVISIBLE
            fab.visibility = View.INVISIBLE
            navigation.visibility = View.INVISIBLE
        } else {
            loadingText.text = ""
            loadingLayout.visibility = View.INVISIBLE
            container.visibility = View.VISIBLE
            fab.visibility = View.VISIBLE
            navigation.visibility = View.VISIBLE
        }
    }

    /**
     * Asks the platform recognizer for free-form US English and waits for the reply in
     * onActivityResult.
     */
    fun recognizeSpeech(toMatch: String) {
        this.toMatch = toMatch
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US")
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speechPrompt))
        startActivityForResult(intent, speechInputCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == speechInputCode && resultCode == RESULT_OK && null != data) {
            // Only the first candidate the recognizer returned is used.
            val result = data.getStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS
            )!![0]
            compareSpeech(result)
        }
    }

    /**
     * Recognizers often return numbers as digits. For example, "42" parses to 42 and goes through
     * EnglishNumberToWords.convert before the comparison. A result that does not parse, such as "1
     * million", is kept as it is, except for that one phrase, which becomes "one million". The
     * comparison ignores case, so "Hello" matches "hello".
     */
    private fun compareSpeech(result: String) {
        var correction: String
        try {
            val value = Integer.parseInt(result)
            correction = EnglishNumberToWords.convert(value)
            Log.i("Valuee", correction)
        } catch (e: Exception) {
            e.printStackTrace()
            correction = result
            if (correction.toLowerCase() == "1 million") {
                correction = "one million"
            }
        }
        val matched = correction.toLowerCase() == toMatch.toLowerCase()
        if (matched) {
            GlideToast.makeToast(
                this, resources.getString(R.string.success), GlideToast.LENGTHLONG, GlideToast.SUCCESSTOAST
            ).show()
        } else {
            GlideToast.makeToast(
                this, resources.getString(R.string.wrong), GlideToast.LENGTHLONG, GlideToast.FAILTOAST
            ).show()
        }
    }

    /**
     * Saves the time of this run, then makes sure the notification channel exists.
     */
    private fun recordRunTime() {
        session.setLastRun()
        createNotificationChannel()
    }

    private fun startNotificationService() {
        val notificationServiceIntent = Intent(this, RuntimeNotificationService::class.java)
        // Started on every onCreate.
        startService(notificationServiceIntent)
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannelName = getString(R.string.channel_name)
            val mChannelDescription = getString(R.string.channel_description)

            // Create a notification channel
            val mChannelImportance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannelID = "TotalEnglishNotifChannel"
            val notificationChannel = NotificationChannel(mChannelID, mChannelName, mChannelImportance)
            notificationChannel.description = mChannelDescription
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Creates its Handler in onLooperPrepared on the worker thread. postTask also creates one if a
     * task arrives before that callback has run. getLooper waits for the started thread to prepare
     * its looper, so both paths post to the same queue.
     */
    inner class DbThreadInner(threadName: String) : HandlerThread(threadName) {
        private var mWorkerHandler: Handler? = null

        override fun onLooperPrepared() {
            super.onLooperPrepared()
            mWorkerHandler = Handler(looper)
        }

        fun postTask(task: Runnable) {
            if (mWorkerHandler == null) {
                mWorkerHandler = Handler(looper)
                mWorkerHandler!!.post(task)
            } else {
                mWorkerHandler!!.post(task)
            }
        }
    }
}
