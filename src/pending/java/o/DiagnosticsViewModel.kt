package o

import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DiagnosticsViewModel(
    private val repository: DiagnosticsRepository = DefaultDiagnosticsRepository(0.toByte())
) : `AsyncFontListLoader$loadWithTimeoutOrNull$2`() {
    /**
     * With one slot of buffer, tryEmit does not suspend; a second event sent before the first is
     * taken returns false and is lost.
     */
    private val events: MutableSharedFlow<DiagnosticsEvent> =
        MutableSharedFlow(extraBufferCapacity = 1)
    val stopEvents: SharedFlow<DiagnosticsEvent> = events.asSharedFlow()

    val sections: StateFlow<List<DiagnosticsSection>> = repository.observeSections()

    init {
        repository.load()
    }

    fun onAction(action: DiagnosticsAction) {
        when (action) {
            is ValueChangedAction -> handleResourceScope(action)
            is KeyClickedAction -> handleWebViewEvent(action)
            is ValueSubmittedAction -> handleResourceTiming(action)
        }
    }

    private fun handleResourceScope(event: ValueChangedAction) {
        // A false result means the value was not stored. A non-null errorMessage is an info
        // notice, not a failure.
        if (repository.setValue(event.key, event.value)) {
            errorMessage(event.key)?.let {
                events.tryEmit(MessageEvent(it))
            }
        } else {
            events.tryEmit(MessageEvent("Unknown error"))
        }
    }

    private fun handleWebViewEvent(event: KeyClickedAction) {
        when (val key = event.key) {
            DiagnosticsKey.ReloadNotifications -> events.tryEmit(ReloadNotificationsEvent)
            DiagnosticsKey.CreateDeviceStatusDoc ->
                AudioAttributesImplBaseParcelizer.IconCompatParcelizer(this).launch {
                    events.emit(DeviceStatusDocEvent)
                    errorMessage(key)?.let {
                        events.emit(MessageEvent(it))
                    }
                }
            DiagnosticsKey.AppSettings -> events.tryEmit(NavigateEvent(Destination.Settings))
            else -> events.tryEmit(MessageEvent("Operation not supported"))
        }
    }

    private fun handleResourceTiming(event: ValueSubmittedAction) {
        if (repository.setValue(event.key, event.value)) {
            errorMessage(event.key)?.let {
                events.tryEmit(MessageEvent(it))
            }
        } else {
            events.tryEmit(MessageEvent("Unknown error"))
        }
    }

    /**
     * Returns null for keys that need no notice to the user.
     */
    private fun errorMessage(key: DiagnosticsKey): String? {
        return when (key) {
            DiagnosticsKey.CreateDeviceStatusDoc -> "Creating new DeviceStatus document..."
            DiagnosticsKey.DisableAppLock -> "Please close the app to apply the changes"
            DiagnosticsKey.EnableDebugging -> "Restart the app to see the changes"
            else -> null
        }
    }
}
