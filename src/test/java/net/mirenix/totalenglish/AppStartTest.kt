/*
 * Runs a first launch under Robolectric and saves an image of each screen it reaches. It builds
 * the launcher activity and advances the main looper so the splash screen moves on. Each following
 * activity is then built from the intent that the previous one started, after its class is
 * asserted, so every step depends on the one before it.
 */
package net.mirenix.totalenglish

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Starts the app from the manifest's launcher as a first launch and saves each screen it reaches. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @After
    fun tearDown() = closeDb()

    @Test
    fun firstLaunchReachesTheHomeScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<SplashActivity>, launch).setup().get()
        savePng(splash, "1-splash")

        // Advancing the main looper's clock by one second lets delayed posts from the splash
        // screen run, and the intent they start is then read from the shadow application.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val toLanguages = shadowOf(app).nextStartedActivity
        assertEquals(SelectLangActivity::class.java.name, toLanguages.component!!.className)

        val languages = Robolectric.buildActivity(SelectLangActivity::class.java, toLanguages).setup().get()
        savePng(languages, "2-select-language")
        findByText(languages.window.decorView, "Next")!!.performClick()

        val toMain = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        val courses = main.findViewById<RecyclerView>(R.id.coursesRecycler)
        // Waits until the adapter has items and rows exist as child views, because the assertion
        // below reads the first child.
        waitFor("the home list") { courses.adapter!!.itemCount > 0 && courses.childCount > 0 }
        savePng(main, "3-main")
        assertEquals("Beginner", courses.getChildAt(0).findViewById<TextView>(R.id.sectionTitle).text.toString())
    }
}
