/*
 * Shows saved translation cards in a RecyclerView, each with a favourite toggle, an audio play
 * button and an expandable lower section. onCreateViewHolder inflates one card per holder, and
 * onBindViewHolder fills its texts and attaches click listeners. Those listeners change the bound
 * TranslateObject in place, report it to MainActivity and drive MainActivity's single shared
 * MediaPlayer. When an item is unfavourited it is removed from the list, and the whole adapter is
 * refreshed 500 ms later. Expanding and collapsing animate the section's height by hand, and each
 * animation lasts about one millisecond per dp of height.
 */
package net.mirenix.totalenglish.adapters

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.ohoussein.playpause.PlayPauseView

import net.mirenix.totalenglish.MainActivity
import net.mirenix.totalenglish.R
import net.mirenix.totalenglish.dataclasses.categories.lessonelements.TranslateObject
import net.mirenix.totalenglish.services.fade
import net.mirenix.totalenglish.services.getColorCompat
import net.mirenix.totalenglish.services.setCustomText

class FavouritesAdapter(var context: Context, var list: ArrayList<TranslateObject>): RecyclerView.Adapter<FavouritesAdapter.FavouritesHolder>() {

    /**
     * The context must be a MainActivity, or creating the adapter throws ClassCastException; the
     * listeners use it for persistence and audio.
     */
    val mainActivity = context as MainActivity
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouritesHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.favorites_ticket, parent,false)
        return FavouritesHolder(v)
    }

    override fun onBindViewHolder(holder: FavouritesHolder, position: Int) {

        var view = holder.view
        var translateObject = list.get(position)

        //View initializations
        view.findViewById<TextView>(R.id.englishText).setCustomText(translateObject.englishString)
        view.findViewById<TextView>(R.id.foreignText).setCustomText(translateObject.translatedString)

        // A progress of 1.0 marks the end of the favourite animation, so playAnimation runs it to
        // completion and favourited items show its final frame.
        view.findViewById<LottieAnimationView>(R.id.favouriteButton).setMaxProgress(1.0f)

        if(translateObject.isFavourite) {
            view.findViewById<LottieAnimationView>(R.id.favouriteButton).progress = 1.0f
        }

        view.findViewById<LottieAnimationView>(R.id.favouriteButton).setOnClickListener {
            if(!translateObject.isFavourite) {
                view.findViewById<LottieAnimationView>(R.id.favouriteButton).fade(
                        1f,
                        0.2f,
                        250
                )
                view.findViewById<LottieAnimationView>(R.id.favouriteButton).playAnimation()
                view.findViewById<LottieAnimationView>(R.id.favouriteButton).fade(
                        0.2f,
                        1.0f,
                        250
                )
            } else {
                view.findViewById<LottieAnimationView>(R.id.favouriteButton).fade(
                        1f,
                        0f,
                        350
                )
                view.findViewById<LottieAnimationView>(R.id.favouriteButton).progress = 0F
                view.findViewById<LottieAnimationView>(R.id.favouriteButton).fade(
                        0f,
                        1f,
                        350
                )
            }
            // The flag is flipped before it is persisted and before the removal check below, which
            // tests the new value.
            translateObject.isFavourite = !translateObject.isFavourite
            mainActivity.updateTranslateObject(translateObject)

            if(!translateObject.isFavourite) {
                // adapterPosition is read when the click happens rather than captured at bind
                // time, so it reflects any removals made since this holder was bound.
                list.removeAt(holder.adapterPosition)
                notifyItemRemoved(holder.adapterPosition)
                //To have a nice animation
                Handler().postDelayed({
                    // This method will be executed once the timer is over
                    notifyDataSetChanged()
                }, 500)
            }
        }



        view.findViewById<PlayPauseView>(R.id.playButton).setOnClickListener {

            if(translateObject.rawInt != null) {
                // The previous player is released before it is replaced, so only one MediaPlayer
                // exists across all cards.
                mainActivity.mp?.release()
                mainActivity.mp = MediaPlayer.create(context,translateObject.rawInt!!)
                mainActivity.playPause(true)
                view.findViewById<PlayPauseView>(R.id.playButton)?.change(false,true)
            } else if(translateObject.filePath != "") {
                // filePath is relative to the app's internal files directory, so "clip.mp3"
                // resolves to filesDir + "/clip.mp3".
                val path = context.filesDir.toString() + "/" + translateObject.filePath
                mainActivity.mp?.release()
                mainActivity.mp = MediaPlayer.create(context,Uri.parse(path))

                mainActivity.playPause(true)

                view.findViewById<PlayPauseView>(R.id.playButton)?.change(false,true)
            }


            // When playback ends, the button is toggled back to its idle state.
            mainActivity.mp?.setOnCompletionListener {
                view.findViewById<PlayPauseView>(R.id.playButton).toggle()
            }
        }

        view.findViewById<LinearLayout>(R.id.openedView).setOnClickListener {

            if(view.findViewById<LinearLayout>(R.id.collapsedView).visibility == View.GONE) {
                expandView(view.findViewById(R.id.collapsedView))
                view.findViewById<ImageView>(R.id.openCloseBtn).setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp)
                view.setBackgroundColor(getColorCompat(context, R.color.mainBg))
            } else {
                collapseView(view.findViewById(R.id.collapsedView))
                view.findViewById<ImageView>(R.id.openCloseBtn).setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
                view.setBackgroundColor(getColorCompat(context, R.color.colorWhite))
            }
        }



        view.findViewById<ImageView>(R.id.openCloseBtn).setOnClickListener {

            if(view.findViewById<LinearLayout>(R.id.collapsedView).visibility == View.GONE) {
                expandView(view.findViewById(R.id.collapsedView))
                view.findViewById<ImageView>(R.id.openCloseBtn).setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp)
                view.setBackgroundColor(getColorCompat(context, R.color.mainBg))
            } else {
                collapseView(view.findViewById(R.id.collapsedView))
                view.findViewById<ImageView>(R.id.openCloseBtn).setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
                view.setBackgroundColor(getColorCompat(context, R.color.colorWhite))
            }
        }


    }

    private fun collapseView(v: View) {
        // This is the height from the last layout pass, so the view must already have been laid
        // out while visible.
        val initialHeight = v.measuredHeight

        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // On the last frame the view is hidden instead of being given a height of 0;
                // expandView later resets its height anyway.
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                } else {
                    // For example, with initialHeight 300 px at interpolatedTime 0.25, the height
                    // becomes 300 - 75 = 225 px.
                    v.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }

            // Returning true tells the animation system that the view's bounds change during the
            // animation.
            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // 1dp/ms
        a.duration = (initialHeight / v.context.resources.displayMetrics.density).toLong()
        // On a density of 2, a 300 px view collapses in 150 ms.
        v.startAnimation(a)
    }

    private fun expandView(v: View) {
        // The view is measured at the parent's exact width with no height limit, which gives the
        // height its content would naturally take.
        val w = (v.parent as View).width
        v.measure(
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = v.measuredHeight

        // The view starts at 1 px and only then becomes visible, so it grows from nearly nothing
        // instead of appearing at full height.
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // The last frame switches to WRAP_CONTENT, so the section can still resize if its
                // content changes after expanding.
                v.layoutParams.height = if (interpolatedTime == 1f)
                    ViewGroup.LayoutParams.WRAP_CONTENT
                else
                    (targetHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // 1dp/ms
        a.duration = (targetHeight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(a)
    }

    /**
     * The holder keeps only the root view, and onBindViewHolder looks up every child on it with
     * findViewById.
     */
    inner class FavouritesHolder(val view: View): RecyclerView.ViewHolder(view) {
        val image = view.findViewById<ImageView>(R.id.circleImage)
    }
}
