/*
 * Adds View extensions that show or remove a view, and an EditText extension that calls back on
 * the main thread only once text changes pause for a given delay.
 */
package shared

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/** View helpers of the event list: show or hide a view, and a text watcher that reports the text once typing pauses. */
fun View.makeVisible() {
    visibility = View.VISIBLE
}

/**
 * GONE, unlike INVISIBLE, also gives up the view's space in layout.
 */
fun View.makeGone() {
    visibility = View.GONE
}

/** Adds (and returns) a watcher that calls [onChanged] with the text [delayMs] after the last change. */
fun EditText.onTextChangedDebounced(delayMs: Long, onChanged: (String) -> Unit): TextWatcher {
    val handler = Handler(Looper.getMainLooper())
    val watcher = object : TextWatcher {
        private var pending: Runnable? = null

        override fun afterTextChanged(s: Editable?) {
            // Each change cancels the call still waiting, so with a 300 ms delay, edits at 0, 100
            // and 200 ms produce one call, at 500 ms, with the last text.
            pending?.let(handler::removeCallbacks)
            val text = s?.toString() ?: ""
            pending = Runnable { onChanged(text) }.also { handler.postDelayed(it, delayMs) }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    addTextChangedListener(watcher)
    return watcher
}
