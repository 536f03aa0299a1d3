package app

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import common.setVisibleOrGone

/** View helpers of the conversation details: visibility and debounced text changes. */
object ViewUtils {

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisibleOrGone(visible)

    /** Calls [callback] with the text once it has not changed for [intervalMillis]; returns the watcher added to [editText]. */
    @JvmStatic
    fun debounceTextChanges(editText: EditText, intervalMillis: Long, callback: (String) -> Unit): TextWatcher {
        val handler = Handler(Looper.getMainLooper())
        val watcher = object : TextWatcher {
            private var pending: Runnable? = null
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                pending?.let { handler.removeCallbacks(it) }
                val text = s?.toString().orEmpty()
                pending = Runnable { callback(text) }.also { handler.postDelayed(it, intervalMillis) }
            }
        }
        editText.addTextChangedListener(watcher)
        return watcher
    }
}
