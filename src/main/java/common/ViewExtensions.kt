/*
 * Extension helpers for views and edit fields. Inset handling records the view's starting padding
 * and hands it to a callback on every inset pass, relying on ApplyInsetsOnAttach when the view is
 * not yet attached. Other helpers switch visibility or fade a view out, debounce clicks and
 * typing, expose text changes as a Flow, find the hosting PrireRoActivity through the context
 * chain, move a view to a new parent, and build two-value ValueAnimators.
 */
package common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.ViewCompat as InsetsObserver
import androidx.core.view.WindowInsetsCompat as InsetsDelta
import o.DeviceUtils.dpToPx
import o.InitialPadding
import com.prirero.android.PrireRoActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

/**
 * Computed once when the file's class loads, so it reflects the display metrics at that moment;
 * defaultSize returns this converted value.
 */
private val DEFAULT_SIZE_DP = dpToPx(48f)

fun View.doOnApplyWindowInsets(block: (view: View, state: InsetsDelta, InitialPadding) -> Unit) {
    // Padding is captured once, at registration, so the block can add insets to the original
    // padding on each pass instead of compounding on padding it set earlier.
    val initialPadding = InitialPadding(
        paddingLeft,
        paddingTop,
        paddingRight,
        paddingBottom
    )

    InsetsObserver.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(view, insets, initialPadding)
        // Hands back the same insets, consuming none of them.
        insets
    }

    // A detached view gets no inset dispatch, so the request is deferred to ApplyInsetsOnAttach,
    // which fires it once on attach.
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(ApplyInsetsOnAttach())
    }
}

/**
 * Fades the view out and then sets it [View.GONE].
 */
fun View.fadeOut() {
    when {
        // Alpha goes back to 1 after the fade so a later show() makes the view fully visible
        // again; an INVISIBLE view skips the animation and goes straight to GONE.
        visibility == View.VISIBLE -> animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
                alpha = 1f
            }
        })
        else -> visibility = View.GONE
    }
}

/**
 * Adds a listener of View's text changes, but only ones exceeding the given [intervalMs].
 */
@Deprecated(message = "use `textChanges` instead")
fun EditText.addDebouncedTextWatcher(
    intervalMs: Long = 500,
    onChange: (String) -> Unit
) = object : TextWatcher {
    // Updated on every change, dropped ones included, so a burst of edits each less than
    // intervalMs apart forwards only its first change. Example at 500 ms: edits at 0, 300 and 600
    // ms forward only the first, because each gap is under 500.
    private var lastEmitTime = 0L

    override fun afterTextChanged(s: Editable?) {
        if ((SystemClock.elapsedRealtime() - lastEmitTime) > intervalMs)
            onChange(s.toString())
        lastEmitTime = SystemClock.elapsedRealtime()

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}.also { addTextChangedListener(it) }

/**
 * Creates a Flow from View's text changes, starting with the current text
 */
fun EditText.textChanges(): Flow<CharSequence?> = callbackFlow<CharSequence?> {
    // Collectors first receive the current text from onStart, then every later change.
    val listener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // trySend never suspends; if the channel cannot take the value, it is dropped instead
            // of blocking the text watcher.
            trySend(text)
        }
    }
    addTextChangedListener(listener)
    // Keeps the flow open until the collector cancels, then unregisters the watcher from the
    // EditText.
    awaitClose { removeTextChangedListener(listener) }
}.onStart { emit(text) }

fun View.onClickDebounced(debounceIntervalMs: Long = 500, onClick: () -> Unit) {
    setOnClickListener(DebouncedClickListener(debounceIntervalMs, onClick))
}

/** Finds the closest [PrireRoActivity] in the connected [Context] hierarchy */
val View.activity: PrireRoActivity?
    get() = context?.activity

/** Finds the closest [PrireRoActivity] in the [Context] hierarchy */
val Context?.activity: PrireRoActivity?
    get() {
        // Walks the ContextWrapper base chain. Returns null for a null context or when the chain
        // ends without a PrireRoActivity.
        var context = this
        while (context is ContextWrapper) {
            if (context is PrireRoActivity)
                return context
            context = context.baseContext
        }
        return null
    }

fun View.setVisibleOrGone(isVisible: Boolean) {
    visibility = when {
        isVisible -> View.VISIBLE
        else -> View.GONE
    }
}

fun View.setVisibleOrInvisible(isVisible: Boolean) {
    visibility = when {
        isVisible -> View.VISIBLE
        else -> View.INVISIBLE
    }
}

fun defaultSize() = DEFAULT_SIZE_DP
fun View.show() { visibility = View.VISIBLE }
fun View.hide() { visibility = View.INVISIBLE }
fun View.gone() { visibility = View.GONE }

fun View.addToParent(parent: ViewGroup) = with(this) {
    // Removing from the old parent first is required because addView throws when the view already
    // has a parent.
    if (parent != getParent()) {
        (getParent() as? ViewGroup)?.removeView(this)
        parent.addView(this)
    }
}

/**
 * copyOf(2) always passes exactly two values: extra arguments are ignored and a missing one
 * becomes 0f, so animateScaleX(v, 1f) runs from 1 to 0.
 */
fun animateScaleX(view: View, vararg floatVal: Float): ValueAnimator = ValueAnimator.ofFloat(*floatVal.copyOf(2)).also {
    it.addUpdateListener { animation ->
        view.scaleX = animation.animatedValue as Float
        view.requestLayout()
    }
}

fun animateScaleY(view: View, vararg floatVal: Float): ValueAnimator = ValueAnimator.ofFloat(*floatVal.copyOf(2)).also {
    it.addUpdateListener { animation ->
        view.scaleY = animation.animatedValue as Float
        view.requestLayout()
    }
}

/**
 * Sets view.y, the absolute position (top plus translationY), so the values are positions, not
 * offsets from top.
 */
fun animateTranslationY(view: View, vararg floatVal: Float): ValueAnimator = ValueAnimator.ofFloat(*floatVal.copyOf(2)).also {
    it.addUpdateListener { animation ->
        view.y = animation.animatedValue as Float
        view.requestLayout()
    }
}

fun animateAlpha(view: View, vararg floatVal: Float): ValueAnimator = ValueAnimator.ofFloat(*floatVal.copyOf(2)).also {
    it.addUpdateListener { animation ->
        view.alpha = animation.animatedValue as Float
        view.requestLayout()
    }
}
