// Stand-in for the GlideToast library (styled toasts), which no registry here serves: it shows
// the text as a plain Android Toast. The toast type only styled the original.
package com.jeevandeshmukh.glidetoastlib

import android.content.Context
import android.widget.Toast

class GlideToast private constructor(private val toast: Toast) {

    fun show() {
        toast.show()
    }

    companion object {
        const val LENGTHLONG = Toast.LENGTH_LONG
        const val SUCCESSTOAST = "success"
        const val FAILTOAST = "fail"
        const val WARNINGTOAST = "warning"

        @JvmStatic
        fun makeToast(context: Context, text: String, length: Int, type: String): GlideToast {
            return GlideToast(Toast.makeText(context, text, length))
        }
    }
}
