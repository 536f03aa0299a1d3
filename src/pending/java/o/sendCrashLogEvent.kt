/*
 * Extends clearCrashLog with mutable text that starts empty, and wraps a holder and a Bitmap in a
 * Runnable that applies the bitmap to the holder when run.
 */
package o

import android.graphics.Bitmap

class sendCrashLogEvent : clearCrashLog() {
    @JvmField
    var text: String = ""
    fun setText(text: String) {
        this.text = text
    }

    class BitmapRunnable(
        private val holder: setSharedElementEnterTransition,
        private val bitmap: Bitmap,
    ) : Runnable {
        override fun run() {
            setSharedElementEnterTransition.applyBitmap(holder, bitmap)
        }
    }
}
