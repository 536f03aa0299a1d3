package o

import androidx.compose.material.SnackbarDuration
import com.prirero.android.models.DeviceStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Routes view-model events: messages become short snackbars, other events trigger activity or
 * background work.
 */
internal class StatusEventCollector(private val scaffoldState: ScaffoldSupport.ScaffoldState, private val activity: DiagnosticsActivity) : FlowCollector<DiagnosticsEvent> {
    override suspend fun emit(value: DiagnosticsEvent) {
        if (value is ShowMessage) {
            // showSnackbar suspends until the snackbar is dismissed, so later events wait behind
            // it.
            scaffoldState.snackbarHostState.showSnackbar(value.message, null, SnackbarDuration.Short)
            return
        }
        if (value is ActivityRequest) {
            DiagnosticsActivity.handleRequest(activity, value.payload)
        } else if (value == UpdateDeviceStatus) {
            DeviceStatus.updateDeviceStatusDocument()
        } else if (value == RunTask) {
            TaskRunner.instance.run()
        }
    }
}
