/*
 * Shows the splash layout, then after one second opens either the language picker or the main
 * screen, depending on the locale stored in Session.
 */
package net.mirenix.totalenglish

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import net.mirenix.totalenglish.services.Session

class SplashActivity : AppCompatActivity() {
    private lateinit var session: Session


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        session = Session(this)

        finishOnboarding()
    }


    private fun finishOnboarding() {
        // The destination is chosen before the delay; an empty locale string leads to
        // SelectLangActivity.
        val destination =
            if (session.getLocale() == "")
                SelectLangActivity::class.java
            else
                MainActivity::class.java

        Handler().postDelayed({
            val intent = Intent(this@SplashActivity, destination)
            startActivity(intent)
            finish()
        }, 1000)
    }
}
