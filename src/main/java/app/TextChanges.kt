/*
 * Wraps a TextView's text changes in a cold flow: each collection adds its own watcher and removes
 * it when that collection ends.
 */
package app

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The text of a field as a flow: each change is emitted, until the collector stops. */
object TextChanges {
    @JvmStatic
    fun of(view: TextView): Flow<CharSequence?> = callbackFlow {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Only changes are sent, not the text present when collection starts. toString takes a
            // snapshot because the CharSequence passed may be the field's editable buffer, which
            // later edits change. trySend drops a value when the flow's buffer is full instead of
            // blocking.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                trySend(s?.toString())
            }
            override fun afterTextChanged(s: Editable?) = Unit
        }
        view.addTextChangedListener(watcher)
        // awaitClose keeps the producer running until the collector cancels, then removes the
        // watcher so the view no longer refers to it.
        awaitClose { view.removeTextChangedListener(watcher) }
    }
}
