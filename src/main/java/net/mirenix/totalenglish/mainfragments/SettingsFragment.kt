/*
 * Settings screen whose controls pass every action to the host through SettingsInterface. The host
 * supplies and stores the notification setting, and it resets data or starts language selection
 * after the user confirms in a dialog built by makeMultichoice. onAttach must have stored the host
 * before onViewCreated runs, because the switch's starting state is read from it there. A rate row
 * opens the app's store page.
 */
package net.mirenix.totalenglish.mainfragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch

import androidx.fragment.app.Fragment

import net.mirenix.totalenglish.R
import net.mirenix.totalenglish.services.makeMultichoice

class SettingsFragment : Fragment() {

    private var mInterface: SettingsInterface? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        initViews(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val s = requireView().findViewById<Switch>(R.id.notificationsSwitch)
        // The checked state is set before the change listener is attached below, so loading the
        // stored value does not call setNotifs back.
        s.isChecked = mInterface!!.getNotifs()

        requireView().findViewById<LinearLayout>(R.id.selectLangContainer).setOnClickListener {
            makeMultichoice(this.context!!,
                    "Change Language",
                    "If you change the language you will lose all progress made in the app. Are you sure you want to change it?",
                    "No",
                    "Yes",
                    { },
                    {
                        // resetData runs with withLang true before selectLang, so the reset
                        // finishes before the host starts language selection. The callback paired
                        // with "No" is empty and changes nothing.
                        mInterface!!.resetData(true)
                        mInterface?.selectLang()
                    }
            )
        }
        // Each toggle passes the new state straight to the host. The ?. call skips it when
        // mInterface is null after onDetach.
        requireView().findViewById<Switch>(R.id.notificationsSwitch).setOnCheckedChangeListener { _, isChecked ->
            mInterface?.setNotifs(isChecked)
        }
        // Same confirm flow as the language row, but it passes false for withLang and does not
        // call selectLang.
        requireView().findViewById<LinearLayout>(R.id.clearDataLayout).setOnClickListener {
            makeMultichoice(this.context!!,
                    "Delete All Data",
                    "Are you sure you want to delete all cached data? This will result in a complete loss of progress!",
                    "No",
                    "Yes",
                    { },
                    { mInterface!!.resetData(false) }
            )
        }

        requireView().findViewById<LinearLayout>(R.id.rateMeButton).setOnClickListener {
            try {

                // The link is built from the running app's package name, so it points to whatever
                // package this build is installed as.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.context!!.packageName)))

            } catch (anfe: ActivityNotFoundException) {

                // No store app installed, open the store page in a browser instead
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.context!!.packageName)))
            }
        }

    }

    interface SettingsInterface {

        /**
         * The language row passes true and the clear-data row passes false. What each value resets
         * is decided by the host.
         */
        fun resetData(withLang:Boolean)

        fun selectLang()

        /**
         * Read once in onViewCreated to set the switch; every later toggle goes to setNotifs.
         */
        fun getNotifs(): Boolean

        fun setNotifs(b: Boolean)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SettingsInterface) {
            mInterface = context
        } else {
            // Only the interface is required here, with no cast to MainActivity, so any host that
            // implements SettingsInterface can attach.
            throw RuntimeException(context.toString() + " must implement SettingsInterface")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mInterface = null
    }

    private fun initViews(view: View) {

    }

}
