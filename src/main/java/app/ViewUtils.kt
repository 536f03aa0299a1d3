package app

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import common.setVisibleOrGone
import common.setVisibleOrInvisible

/** View helpers of the conversation details: visibility and debounced text changes. */
object ViewUtils {

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisibleOrGone(visible)

    /** Shows [view], or makes it invisible (keeping its space). */
    @JvmStatic
    fun setShown(view: View, shown: Boolean) = view.setVisibleOrInvisible(shown)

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

    /** Moves [view] into [container] (out of the parent it had), filling it; the container's other children are removed. */
    @JvmStatic
    fun addToContainer(view: View, container: android.view.ViewGroup) {
        if (view.parent === container) return
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** The fragment activity hosting [view], or null. */
    @JvmStatic
    fun getActivity(view: View): androidx.fragment.app.FragmentActivity? = o.ActivityLookup.hostOf(view)

    /** Runs [onClick] on a tap of [view], ignoring taps within [intervalMillis] of the last one it ran for. */
    @JvmStatic
    fun setThrottledClickListener(view: View, intervalMillis: Long, onClick: (View) -> Unit) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = android.os.SystemClock.elapsedRealtime()
            if (lastClick == 0L || now - lastClick >= intervalMillis) {
                lastClick = now
                onClick(it)
            }
        }
    }
}
