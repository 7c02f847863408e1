/*
 * Builds a drag-and-drop matching exercise. Two or three English phrase tickets go into one column
 * and the same number of grey foreign-phrase slots into the other; the third pair exists only when
 * the item's third English phrase is non-empty. Touching an English ticket starts a system drag
 * whose clip text carries its answer index. The slot's drag listener parses that index on drop,
 * shows the pair in blue and records a match in correctAnswers, and tapping a filled slot undoes
 * the drop. The touch, drag and click handlers share draggingViews, correctAnswers and
 * currentDraggedView, so each drop relies on the touch that most recently pushed a ticket.
 */
package net.mirenix.totalenglish.helpers

import android.content.ClipData
import android.content.Context
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import net.mirenix.totalenglish.LessonActivity
import net.mirenix.totalenglish.R
import net.mirenix.totalenglish.dataclasses.categories.MatchPhrases
import net.mirenix.totalenglish.services.fade
import net.mirenix.totalenglish.services.getColorCompat
import net.mirenix.totalenglish.services.setDifferentSizes
import net.mirenix.totalenglish.services.setWhite

class MatchPhrasesContainer(var context: Context, var item: MatchPhrases, var container: View) {
    private val englishContainer: LinearLayout

    private val foreignContainer: LinearLayout

    /**
     * Ticket whose drag is in flight, set on touch-down and cleared when a drag ends without a
     * successful drop.
     */
    private var currentDraggedView: View? = null
    private val englishPhrase1: TextView
    private val englishPhrase2: TextView
    private val englishPhrase3: TextView?
    private val draggingViews: ArrayList<View> = ArrayList<View>()
    val foreignPhrase1: TextView
    val foreignPhrase2: TextView
    var foreignPhrase3: TextView?
    var numAnswers: Int = 0
    /**
     * Slot indices whose dropped ticket carried the same index; an undo on that slot removes its
     * entry again.
     */
    var correctAnswers: ArrayList<Int>
    private val lessonAct: LessonActivity

    init {
        // The context must be a LessonActivity, otherwise this cast throws ClassCastException.
        lessonAct = context as LessonActivity
        englishContainer = container.findViewById<LinearLayout>(R.id.englishPhrases)
        foreignContainer = container.findViewById<LinearLayout>(R.id.foreignPhrases)
        englishPhrase1 = LayoutInflater.from(this.context).inflate(R.layout.quiz_match_phrases_ticket, englishContainer, false) as TextView
        englishPhrase2 = LayoutInflater.from(this.context).inflate(R.layout.quiz_match_phrases_ticket, englishContainer, false) as TextView
        // An empty thirdPhrase0 marks a two-pair item, so both third views stay null and every
        // later use goes through ?. or a guard.
        englishPhrase3 = if (this.item.thirdPhrase0 != "") {
            LayoutInflater.from(this.context).inflate(R.layout.quiz_match_phrases_ticket, englishContainer, false) as TextView
        } else {
            null
        }
        foreignPhrase1 = LayoutInflater.from(this.context).inflate(R.layout.quiz_match_phrases_ticket, foreignContainer, false) as TextView
        foreignPhrase2 = LayoutInflater.from(this.context).inflate(R.layout.quiz_match_phrases_ticket, foreignContainer, false) as TextView
        foreignPhrase3 = if (this.item.thirdPhrase0 != "") {
            LayoutInflater.from(this.context).inflate(R.layout.quiz_match_phrases_ticket, foreignContainer, false) as TextView
        } else {
            null
        }
        this.numAnswers = if (this.item.thirdPhrase0 == "") 2 else 3
        this.correctAnswers = ArrayList<Int>()
        // Screens at most 800 pixels tall get 5-pixel margins and padding and 10sp text; taller
        // screens keep the layout's own values.
        if (lessonAct.metrics.heightPixels <= 800) {
            (englishPhrase1.layoutParams as LinearLayout.LayoutParams).bottomMargin = 5
            englishPhrase1.setPadding(5, 5, 5, 5)
            (englishPhrase2.layoutParams as LinearLayout.LayoutParams).bottomMargin = 5
            englishPhrase2.setPadding(5, 5, 5, 5)
            (englishPhrase3?.layoutParams as LinearLayout.LayoutParams?)?.bottomMargin = 5
            englishPhrase3?.setPadding(5, 5, 5, 5)
            (foreignPhrase1.layoutParams as LinearLayout.LayoutParams).bottomMargin = 5
            foreignPhrase1.setPadding(5, 5, 5, 5)
            (foreignPhrase2.layoutParams as LinearLayout.LayoutParams).bottomMargin = 5
            foreignPhrase2.setPadding(5, 5, 5, 5)
            (foreignPhrase3?.layoutParams as LinearLayout.LayoutParams?)?.bottomMargin = 5
            foreignPhrase3?.setPadding(5, 5, 5, 5)
            englishPhrase1.textSize = 10f
            englishPhrase2.textSize = 10f
            englishPhrase3?.textSize = 10f
            foreignPhrase1.textSize = 10f
            foreignPhrase2.textSize = 10f
            foreignPhrase3?.textSize = 10f
        }
        // Ids 0, 1 and 2 equal the touch and drag listener indices, so for a correct pair the
        // ticket's id, its answer index and its slot's index all agree.
        this.englishPhrase1.id = 0
        this.englishPhrase2.id = 1
        this.englishPhrase1.text = this.item.firstPhrase0
        this.englishPhrase2.text = this.item.secondPhrase0
        this.foreignPhrase1.text = this.item.firstPhrase1
        this.foreignPhrase2.text = this.item.secondPhrase1
        this.foreignPhrase1.setBackgroundResource(R.drawable.match_phrases_bg_grey)
        this.foreignPhrase2.setBackgroundResource(R.drawable.match_phrases_bg_grey)
        this.englishContainer.addView(this.englishPhrase1)
        this.englishContainer.addView(this.englishPhrase2)
        this.foreignContainer.addView(this.foreignPhrase1)
        this.foreignContainer.addView(this.foreignPhrase2)
        // Each slot is scored against the index of the English phrase at the same position.
        this.foreignPhrase1.setOnDragListener(MyDragListener(0, this.englishPhrase1.text.toString()))
        this.foreignPhrase2.setOnDragListener(MyDragListener(1, this.englishPhrase2.text.toString()))
        if (this.item.thirdPhrase0 != "") {
            this.englishPhrase3!!.id = 2
            this.englishPhrase3!!.text = this.item.thirdPhrase0
            this.foreignPhrase3!!.text = this.item.thirdPhrase1
            this.foreignPhrase3!!.setBackgroundResource(R.drawable.match_phrases_bg_grey)
            this.englishContainer.addView(this.englishPhrase3)
            this.foreignContainer.addView(this.foreignPhrase3!!)
            this.foreignPhrase3!!.setOnDragListener(MyDragListener(2, this.englishPhrase3!!.text.toString()))
        }
        setTouchListeners()
        container.findViewById<ImageView>(R.id.dividerLine).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Also called from the undo handler to re-arm every English ticket, since a drop removes the
     * dropped ticket's touch listener.
     */
    private fun setTouchListeners() {
        this.englishPhrase1.setOnTouchListener(MyTouchListener(0))
        this.englishPhrase2.setOnTouchListener(MyTouchListener(1))
        this.englishPhrase3?.setOnTouchListener(MyTouchListener(2))
    }

    /**
     * Reveals the key: each slot shows its correct English phrase over its foreign phrase and
     * fades from half to full opacity.
     */
    fun setCorrect() {
        val foreignAndTran1 = this.item.firstPhrase0 + "\n" + this.item.firstPhrase1
        val foreignAndTran2 = this.item.secondPhrase0 + "\n" + this.item.secondPhrase1
        var foreignAndTran3: String? = null
        try {
            foreignAndTran3 = this.item.thirdPhrase0 + "\n" + this.item.thirdPhrase1
        } catch (e: Exception) {
        }

        this.foreignPhrase1.setDifferentSizes(foreignAndTran1)
        this.foreignPhrase2.setDifferentSizes(foreignAndTran2)
        if (this.foreignPhrase3 != null)
            // foreignAndTran3 was always built above, so the !! holds whenever the third slot
            // exists.
            this.foreignPhrase3!!.setDifferentSizes(foreignAndTran3!!)

        this.foreignPhrase1.fade(0.5f, 1.0f)
        this.foreignPhrase2.fade(0.5f, 1.0f)
        if (this.foreignPhrase3 != null)
            this.foreignPhrase3!!.fade(0.5f, 1.0f)
    }

    inner class MyTouchListener(var answer: Int) : View.OnTouchListener {
        override fun onTouch(v: View?, motionEvent: MotionEvent?): Boolean {
            when (motionEvent!!.action) {

                MotionEvent.ACTION_DOWN -> {

                    // Clip text format: "<answer index>/<english text>/<view id>"
                    val data = ClipData.newPlainText("Answer", "$answer/${(v as TextView).text}/${v.getId()}")
                    // The ticket is the shadow and the local state, and it is pushed onto
                    // draggingViews, whose last entry the drop handler treats as the dragged
                    // ticket.
                    v.startDrag(data, View.DragShadowBuilder(v), v, 0)
                    v.setBackgroundResource(R.drawable.bordered_bg)
                    draggingViews.add(v)
                    currentDraggedView = v
                    return true
                }

                // Up is reported as handled; every other action is left unhandled.
                MotionEvent.ACTION_UP -> {
                    return true
                }
                else -> return false
            }
        }
    }
    inner class MyDragListener(var answer: Int, var englishAnswerText: String) : View.OnDragListener {

        override fun onDrag(v: View?, event: DragEvent?): Boolean {
            // The lesson's button is enabled on every drag event any slot receives, not only on
            // drops.
            lessonAct.enableButton(true)
            when (event!!.action) {
                DragEvent.ACTION_DROP -> {
                    // A slot that already holds a phrase takes no other until it is tapped clear.
                    if (v!!.hasOnClickListeners()) return false
                    // The most recently touched ticket is assumed to be the one being dropped.
                    val draggedView = draggingViews[draggingViews.size - 1]

                    var englishText = (v as TextView).text

                    val item = event.clipData.getItemAt(0)
                    val dragData = item.getText() as String
                    val splitStr = dragData.split("/")
                    // For ticket 1 with text "Good morning" the clip is "1/Good morning/1":
                    // splitStr[0] yields 1, while substringAfter and substringBeforeLast strip the
                    // index and id, keeping a slash inside the phrase intact.
                    val thisAnswer = Integer.parseInt(splitStr[0])
                    // The slot now reads English line over foreign line; the undo handler depends
                    // on this two-line order.
                    v.setDifferentSizes(dragData.substringAfter("/").substringBeforeLast("/") + "\n" + englishText)
                    v.setWhite()
                    v.setBackgroundResource(R.drawable.match_phrases_bg_blue)
                    if (thisAnswer == answer) {
                        correctAnswers.add(answer)
                    }
                    lessonAct.enableButton(true)
                    // Tapping the filled slot reverses this drop: it re-arms all tickets, forgets
                    // the dragged ticket, restores grey styling and the foreign text, and
                    // withdraws any recorded match.
                    v.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(clicked: View?) {
                            v.setOnClickListener(null)
                            setTouchListeners()
                            draggingViews.remove(draggedView)
                            draggedView.setBackgroundResource(R.drawable.match_phrases_bg)
                            v.setBackgroundResource(R.drawable.match_phrases_bg_grey)
                            (v as TextView).setTextColor(getColorCompat(context, R.color.greyText))

                            if (thisAnswer == answer)
                                correctAnswers.remove(answer)
                            val foreign = v.text
                            // Index 1 is the slot's original foreign text, the second line written
                            // at drop time.
                            val english = foreign.split("\n")[1]

                            v.setText(english)
                        }
                    })

                    // The dropped ticket cannot be dragged again until an undo calls
                    // setTouchListeners.
                    draggedView.setOnTouchListener(null)
                }
                // DRAG_ENDED reaches every slot's listener; when the drop was rejected or missed,
                // the ticket's plain background is restored, and repeating this per slot changes
                // nothing further.
                DragEvent.ACTION_DRAG_ENDED -> {
                    val draggedView = currentDraggedView

                    if (!event.result) {
                        draggedView?.setBackgroundResource(R.drawable.match_phrases_bg)
                        currentDraggedView = null
                    }
                }
            }
            // Returning true, including for DRAG_STARTED, keeps this slot receiving the rest of
            // the drag; only the filled-slot check above rejects a drop.
            return true
        }
    }
}
