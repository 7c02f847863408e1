/*
 * Top-level helpers shared by the screens: bold and size spans for TextViews, reading a text
 * asset, a confirm dialog and a loading dialog, a fade animation, and color lookups that choose
 * the theme-aware call on API 23 and later. They keep no state apart from the default fade
 * duration.
 */
package net.mirenix.totalenglish.services

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes

import java.io.IOException

import net.mirenix.totalenglish.LessonActivity
import net.mirenix.totalenglish.R

/**
 * Default fade length in milliseconds, used when a caller passes no duration.
 */
private var mShortAnimationDuration = 750

fun TextView.setCustomText(text: String) {
    // The literal marker toggles bold, so "a&lt;b&gt;b&lt;b&gt;c" splits into "a", "b" and "c",
    // and only "b" is bold. A missing closing marker leaves the rest of the text bold.
    val segments = text.split("&lt;b&gt;")

    val ss = SpannableStringBuilder()

    for (i in segments.indices) {
        val str = segments[i]

        // Odd-indexed segments follow a bold marker and are shown in bold
        if (i % 2 == 0) {
            ss.append(str)
        } else {
            // The span runs from the length before this append to the length after it, so it
            // covers exactly this segment.
            val startSpan: Int = ss.length

            val span = StyleSpan(Typeface.BOLD)
            ss.append(str);
            ss.setSpan(span, startSpan, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    setText(ss)
}

fun TextView.setDifferentSizes(text: String) {
    val lines = text.split("\n");

    val ssb = SpannableStringBuilder()

    ssb.append(text)

    // The view's context must be a LessonActivity, or this cast throws ClassCastException.
    val mainLesson = this.context as LessonActivity

    if (mainLesson.metrics.heightPixels > 800) {
        ssb.setSpan(
            AbsoluteSizeSpan(15, true),
            lines[0].length,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
    }

    setText(ssb)
}

/**
 * Reads the whole asset with one read sized by available() and decodes it with the platform
 * default charset. It returns null on IOException.
 */
fun loadJSONFromAsset(context: Context, fileName: String): String? {
    return try {
        val assetsInputStream = context.assets.open(fileName)
        val jsonSize = assetsInputStream.available()
        val bufferedVersionInJSON = ByteArray(jsonSize)
        assetsInputStream.read(bufferedVersionInJSON)
        assetsInputStream.close()
        String(bufferedVersionInJSON)
    } catch (ex: IOException) {
        ex.printStackTrace()
        null
    }
}

/**
 * The dialog can't be dismissed by back or an outside tap, so the user must press one of the two
 * buttons.
 */
fun makeMultichoice(
    context: Context,
    title: String,
    message: String,
    noBtnText: String,
    yesBtnText: String,
    noButtonFunc: () -> Unit,
    yesButtonFunc: () -> Unit
) {
    val alert = AlertDialog.Builder(context)

    alert.setTitle(title)
    alert.setMessage(message)
    alert.setPositiveButton(yesBtnText) { _, _ ->
        yesButtonFunc()
    }
    alert.setNegativeButton(noBtnText) { _, _ ->
        noButtonFunc()
    }

    val dialog = alert.create()

    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)

    dialog.show()
}

/**
 * Shows a cancelable dialog with the text set into the loading layout. The caller gets the dialog
 * back so it can dismiss it when work ends.
 */
fun makeLoader(context: Context, loadingText: String): AlertDialog {
    val builder = AlertDialog.Builder(context);

    val dialogLayout = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null, false);

    val textView = dialogLayout.findViewById<TextView>(R.id.dialogText)

    textView.text = loadingText

    builder.setView(dialogLayout);

    val dialog = builder.create()

    dialog.setCancelable(true)
    dialog.setCanceledOnTouchOutside(true)

    dialog.show();
    // The window exists once show() has run, and clearing its background leaves only the inflated
    // layout visible.
    dialog.window?.setBackgroundDrawable(null);

    return dialog
}

/**
 * Sets alpha to fromValue at once, then animates to toValue and runs the callback when the
 * animation ends. The view is made visible only when the fade starts from 0, and it is never
 * hidden at the end.
 */
fun View.fade(
    fromValue: Float,
    toValue: Float,
    duration: Int = mShortAnimationDuration, callback: () -> Unit = {}
) {
    this.alpha = fromValue;

    if (fromValue == 0F) {
        this.visibility = View.VISIBLE
    }

    this.animate()
        .alpha(toValue)
        .setDuration(duration.toLong())
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                callback()
            }
        })
}

fun getColorCompat(context: Context, @ColorRes color: Int) : Int {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        return context.resources.getColor(color, context.theme)
    else
        return context.resources.getColor(color)
}

/**
 * Same API split as getColorCompat, applied to the white text color.
 */
fun TextView.setWhite() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.setTextColor(context.resources.getColor(R.color.colorWhite, context.theme))
    } else {
        this.setTextColor(context.resources.getColor(R.color.colorWhite))
    }
}
