/*
 * Combines a future resolver that passes its completer on to the holder's executor with static
 * helpers that wrap a modifier chain.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.strictmode.FragmentStrictMode

class ExecutorCompleter(val holder: ImageSemantics) : CallbackToFutureAdapter.Resolver<Void> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        // ScrollStateCallback receives the completer on the holder's executor, so the future
        // resolves there and not inside attachCompleter; the returned string only labels the
        // future.
        holder.executor.execute(ScrollStateCallback(holder, completer))
        return "clearCaptureRequestOptions"
    }

    companion object {
        @JvmStatic
        fun withGestures(modifier: FocusModifier, config: OverscrollConfig, enabled: Boolean): FocusModifier {
            // When enabled is false, no gesture handling is installed and the modifier is returned
            // unchanged.
            return if (enabled) {
                DrawerStateUpdater.install(modifier, config) { MagnifierInspector.handle(it, config) }
            } else {
                modifier
            }
        }

        @JvmStatic
        fun withValueChange(
            modifier: FocusModifier,
            enabled: Boolean,
            controller: TextControllerCoreModifiers,
            option: FragmentStrictMode.RemoteActionCompatParcelizer?,
            onValueChange: (ValueChangeEvent) -> Unit
        ): FocusModifier {
            // The controller is applied first, then onChange, and withOption wraps the result
            // last.
            return CrossfadeHelper.withOption(HorizontalScrollMeasure.onChange(LongPressDragHelper.withController(modifier, controller), onValueChange), enabled, option)
        }
    }
}
