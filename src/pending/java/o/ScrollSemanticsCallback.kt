/*
 * Listens for capture results to finish a pending completer held in ImageState, and builds an
 * input modifier for scrolling. onCaptureCompleted completes the completer only when the result
 * carries the matching tag. scrollModifier returns the given modifier unchanged when its flag is
 * false. Otherwise it builds a composed modifier that remembers a coroutine scope and a state box
 * across recompositions. It also registers a disposable effect and attaches ScrollSemanticsLoop as
 * input handling, sharing that scope and state box with it.
 */
package o

import android.hardware.camera2.TotalCaptureResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

class ScrollSemanticsCallback(
    val imageState: ImageState
) : CaptureResults.Listener {

    override fun onCaptureCompleted(result: TotalCaptureResult): Boolean {
        val state = imageState
        var parcelizer: CallbackToFutureAdapter.Completer<Void>? = null
        val pending = state.pendingCompleter
        val tag = result.request.tag
        // Only the capture tagged with the pending completer's hash completes it.
        if (pending != null && tag is TagBundle) {
            val integer = tag.getTag("Camera2CameraControl") as Int?
            if (integer != null && integer == pending.hashCode()) {
                parcelizer = pending
                // The field is cleared before the completer is invoked, so a later matching result
                // cannot complete the same completer twice.
                state.pendingCompleter = null
            }
        }
        // With no match this is null and nothing runs; a match completes the completer with a null
        // value.
        parcelizer?.IconCompatParcelizer(null)
        // Returns false on every path, whether or not a completer was completed.
        return false
    }

    companion object {
        @JvmStatic
        fun scrollModifier(
            indication: Modifier2,
            parcelizer: FragmentStrictMode.RemoteActionCompatParcelizer,
            isAdaptiveTrenches: Boolean,
            onCursor: (PackedOffset) -> Unit
        ): Modifier2 =
            if (isAdaptiveTrenches) {
                FocusModifierWrapper.composed(indication) { _: Modifier2, composer: Composer2, _: Int ->
                    composer.startGroup(-102778667)
                    composer.startGroup(773894976)
                    composer.startGroup(-492369756)
                    var scopeSlot = composer.nextSlot()
                    // The slot is empty only on first composition, so the coroutine scope is
                    // created once and reused on later recompositions.
                    if (scopeSlot === Composer2.Companion.empty()) {
                        val scopeHolder = ScopeHolder(
                            Effects.createCoroutineScope(EmptyCoroutineContext, composer)
                        )
                        composer.updateSlot(scopeHolder)
                        scopeSlot = scopeHolder
                    }
                    composer.endGroup()
                    val coroutineScope: CoroutineScope = (scopeSlot as ScopeHolder).scope
                    composer.endGroup()
                    composer.startGroup(-492369756)
                    var stateSlot = composer.nextSlot()
                    // Same remember pattern: the state box is created once and then read back from
                    // the slot.
                    if (stateSlot === Composer2.Companion.empty()) {
                        stateSlot = StateFactory.createState(null, null)
                        composer.updateSlot(stateSlot)
                    }
                    composer.endGroup()
                    // This one state box is passed to both the disposable effect and the input
                    // loop, so they work on shared state.
                    val scope = stateSlot as BooleanStateBox
                    // The holder returned by UpdatedState.remember is passed on in place of the
                    // onCursor lambda itself.
                    val holder = UpdatedState.remember(onCursor, composer)
                    Effects.disposableEffect(
                        parcelizer,
                        ScrollSemanticsEffect(scope, parcelizer),
                        composer
                    )
                    // The input handling is keyed on parcelizer and starts from an empty modifier,
                    // so the incoming modifier is not part of the result.
                    val modifier = InputModifiers.withInput(
                        Modifier2.Empty,
                        parcelizer,
                        ScrollSemanticsLoop(coroutineScope, scope, parcelizer, holder, null)
                    )
                    composer.endGroup()
                    modifier
                }
            } else {
                // With the flag off, no composition work happens and the caller's modifier is
                // returned as is.
                indication
            }
    }
}
