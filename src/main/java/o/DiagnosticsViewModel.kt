/*
 * Turns diagnostics intents into repository changes and one-shot effects. sections passes the
 * repository's state flow straight through, and init calls reset once for each view model.
 * onIntent sends each intent to a handler, and every handler reports back only through events,
 * which collectors read as stopEvents.
 */
package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.DiagnosticsSource
import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DiagnosticsViewModel(
    private val repository: DiagnosticsSource = DefaultDiagnosticsRepository()
) : ViewModel() {
    /**
     * The flow keeps no replay, so effects emitted while nothing collects are lost. With a
     * collector present, the one-slot buffer lets tryEmit hold one pending effect; a further
     * tryEmit before it is read returns false and that effect is dropped.
     */
    private val events: MutableSharedFlow<DiagnosticsEffect> =
        MutableSharedFlow(extraBufferCapacity = 1)
    val stopEvents: SharedFlow<DiagnosticsEffect> = events.asSharedFlow()

    val sections: StateFlow<List<DiagnosticsSection>> = repository.states()

    init {
        repository.reset()
    }

    fun onIntent(action: DiagnosticsIntent) {
        when (action) {
            is DropdownSelectedIntent -> handleResourceScope(action)
            is ElementClickedIntent -> handleWebViewEvent(action)
            is ElementToggleIntent -> handleResourceTiming(action)
        }
    }

    /**
     * Works the same way as handleResourceTiming. If toggle returns true, the key's notice from
     * errorMessage is posted when one exists. If it returns false, a generic error is posted.
     */
    private fun handleResourceScope(event: DropdownSelectedIntent) {
        if (repository.toggle(event.key, event.selectedValue)) {
            errorMessage(event.key)?.let {
                events.tryEmit(MessageEvent(it))
            }
        } else {
            events.tryEmit(MessageEvent("Unknown error"))
        }
    }

    private fun handleWebViewEvent(event: ElementClickedIntent) {
        when (val key = event.key) {
            DiagnosticsKey.ReloadNotifications -> events.tryEmit(ReloadNotificationsEvent)
            // Runs in viewModelScope so the suspending emit waits for buffer space. The document
            // effect and then its notice both arrive in that order, and neither is dropped.
            DiagnosticsKey.CreateDeviceStatusDoc ->
                viewModelScope.launch {
                    events.emit(DeviceStatusDocEvent)
                    errorMessage(key)?.let {
                        events.emit(MessageEvent(it))
                    }
                }
            DiagnosticsKey.AppSettings -> events.tryEmit(Navigation(Destination.Settings))
            DiagnosticsKey.AppLogs -> events.tryEmit(Navigation(Destination.AppLogs))
            DiagnosticsKey.AppBranding -> events.tryEmit(Navigation(Destination.Rebranding))
            else -> events.tryEmit(MessageEvent("Operation not supported"))
        }
    }

    private fun handleResourceTiming(event: ElementToggleIntent) {
        if (repository.toggle(event.key, event.toggleValue)) {
            errorMessage(event.key)?.let {
                events.tryEmit(MessageEvent(it))
            }
        } else {
            events.tryEmit(MessageEvent("Unknown error"))
        }
    }

    /**
     * Returns a notice only for the three listed keys and null for every other key, and then
     * callers emit nothing.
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
