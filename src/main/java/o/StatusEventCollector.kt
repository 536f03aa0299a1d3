/*
 * Acts on each diagnostics effect from a flow: messages become short snackbars, navigations go to
 * the activity's request handler, and two marker effects start refreshes.
 */
package o

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import com.prirero.android.models.DeviceStatus
import kotlinx.coroutines.flow.FlowCollector

internal class StatusEventCollector(private val scaffoldState: ScaffoldState, private val activity: DiagnosticsActivity) : FlowCollector<DiagnosticsEffect> {
    override suspend fun emit(value: DiagnosticsEffect) {
        if (value is MessageEvent) {
            // Suspends until the snackbar is dismissed or times out, so later effects wait; no
            // action label is shown.
            scaffoldState.snackbarHostState.showSnackbar(value.message, null, SnackbarDuration.Short)
            return
        }
        if (value is Navigation) {
            DiagnosticsActivity.handleRequest(activity, value.destination)
        } else if (value == DeviceStatusDocEvent) {
            DeviceStatus.updateDeviceStatusDocument()
        } else if (value == ReloadNotificationsEvent) {
            NotificationScheduler.instance.fetchAndSchedule()
        }
    }
}
