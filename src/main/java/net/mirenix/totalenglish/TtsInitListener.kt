/*
 * A text-to-speech init callback that ignores the reported status.
 */
package net.mirenix.totalenglish

import android.speech.tts.TextToSpeech

object TtsInitListener : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
    }
}
