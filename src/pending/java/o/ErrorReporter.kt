/*
 * Adapts a focus-and-metering request to a callback-to-future adapter, and holds static helpers
 * for a background modifier and two error reporters. attachCompleter hands the completer to a task
 * on the controller's executor, so the future finishes when that task completes it. withBackground
 * chains a BackgroundElement onto a FocusState, recording its color and shape only while
 * inspection is enabled. The error helpers translate keys and either show an ErrorDialog with a
 * reload callback or post a message to the main thread.
 */
package o

import android.os.Handler
import android.os.Looper
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentManager
import com.prirero.android.dialogs.ErrorDialog

class ErrorReporter : CallbackToFutureAdapter.Resolver<Any> {
    lateinit var padding: FocusMeteringRequest
    lateinit var callback: FocusMeteringController

    constructor(
            callback: FocusMeteringController,
            padding: FocusMeteringRequest) {
        this.callback = callback
        this.padding = padding
    }

    private constructor() {}

    /**
     * The task runs on the callback's executor instead of the calling thread, and it receives
     * padding as the request to act on.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any {
        this.callback.run {
            executor.execute(ViewInputUtilsTapListener(this, completer, padding))
        }
        // The returned string only labels the future for debugging, as the Resolver contract of
        // CallbackToFutureAdapter uses it.
        return ("startFocusAndMetering")
    }

    companion object {

        @JvmStatic
        fun withBackground(code: FocusState, eventTime: Long): FocusState {
            // Uses the default SelectionHandleState as the shape.
            return code.withBackground(eventTime, SelectionHandleStates.defaultState())
        }

        @JvmStatic
        fun FocusState.withBackground(eventTime: Long, onError: SelectionHandleState): FocusState {
            val color = ColorValue.box(eventTime)
            // Records the arguments for inspection only while inspection is enabled
            val onSuccess: (Inspector.Info) -> Unit = when {
                InspectorSettings.isEnabled() -> {
                    {
                        it.properties.elements.add(PropertyEntry("color", ColorValue.box(eventTime)))
                        it.properties.elements.add(PropertyEntry("shape", onError))
                    }
                }
                else -> InspectorSettings.emptyInspector()
            }
            return then(BackgroundElement(color, onError, onSuccess))
        }

        @JvmStatic
        fun showErrorDialog(
                fragmentManager: FragmentManager,
                errorCode: Int,
                titleId: String,
                tag: String,
                reloadCallback: () -> Unit) {

            // With error code 404 and key k, the message is translate(k) + " (" +
            // translate("general.error") + " 404).".
            val errorMessage = Translations.getInstance().translate(titleId) + " (" + Translations.getInstance().translate("general.error") + " " + errorCode + ")."

            ErrorDialog(reloadCallback)
                    .showSelf(fragmentManager, tag, errorMessage)
        }

        @JvmStatic
        fun showErrorMessage(errorCode: Int, messageSuffix: String) {
            val appContext = ContextProvider.instance.get().applicationContext
            // With code 12 and key k, the message is translate(k) + " (12)".
            val message = Translations.getInstance().translate(messageSuffix) + " (" +  errorCode + ')'

            // Only the posting happens here; the message is built on the calling thread, and the
            // task then runs on the main looper.
            Handler(Looper.getMainLooper())
                    .post(ShowMessageTask(appContext, message))
        }

    }
}
