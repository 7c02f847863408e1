/*
 * Shows the rewarded-ad offer screen inside a lesson and sends its three button taps to the host
 * activity through RewardedAdFrInterface. The host is captured in onAttach and released in
 * onDetach, so taps only reach it while the fragment is attached. The host must also be a
 * LessonActivity, whose screen metrics set the button text size. Once the ad has been watched, the
 * host calls rewardedAdWatched to switch the screen to its unlocked state and fade it out.
 */
package net.mirenix.totalenglish.subfragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import net.mirenix.totalenglish.LessonActivity
import net.mirenix.totalenglish.R
import net.mirenix.totalenglish.services.fade

class RewardedAdFragment : Fragment() {
    /**
     * Null outside onAttach/onDetach; the safe calls in the click listeners make late taps do
     * nothing.
     */
    private var mInterface: RewardedAdFrInterface? = null
    private lateinit var lessonAct: LessonActivity

    interface RewardedAdFrInterface {
        fun backButtonPress()
        fun startAd()
        fun noThanks()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_rewarded_ad, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails fast at attach time, so the click handlers can assume a host exists while
        // attached.
        if (context is RewardedAdFrInterface) {
            mInterface = context
        } else {
            throw RuntimeException("$context must implement RewardedAdFrInterface")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LinearLayout>(R.id.adStartButton).setOnClickListener(object:
            View.OnClickListener {
            override fun onClick(view: View) {
                mInterface?.startAd()
            }
        })

        requireView().findViewById<TextView>(R.id.noThanksText).setOnClickListener(object:
            View.OnClickListener {
            override fun onClick(view: View) {
                mInterface?.noThanks()
            }
        })

        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener(object:
            View.OnClickListener {
            override fun onClick(view: View) {
                mInterface?.backButtonPress()
            }
        })

        // Casts the same context again, so the host has to be both a LessonActivity and a
        // RewardedAdFrInterface.
        lessonAct = context as LessonActivity

        // Smaller button text on low-resolution screens
        if (lessonAct.metrics.heightPixels <= 1000) {
            requireView().findViewById<TextView>(R.id.buttonText).setTextSize(15f)
        }
    }

    override fun onDetach() {
        super.onDetach()
        mInterface = null
    }

    /**
     * Needs a live view, since requireView throws otherwise. Hiding the start and no-thanks
     * controls stops a second ad or a decline after the reward.
     */
    fun rewardedAdWatched(callback: () -> Unit) {
        requireView().findViewById<ImageView>(R.id.lockIcon).setImageResource(R.drawable.luckpaid_blue_open)
        requireView().findViewById<TextView>(R.id.unlockText).text = context!!.resources.getString(R.string.unlockedText)
        requireView().findViewById<ImageView>(R.id.giftBoxImage).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.buttonText).text = "CONTINUE"
        requireView().findViewById<LinearLayout>(R.id.adStartButton).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.noThanksText).visibility = View.INVISIBLE

        // The callback goes to fade instead of running here.
        requireView().findViewById<RelativeLayout>(R.id.rewardedContainer).fade(1f, 0f, 2000) { callback.invoke() }
    }
}
