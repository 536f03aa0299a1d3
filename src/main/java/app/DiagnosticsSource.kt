/*
 * Contract for toggling diagnostics keys, observing their sections as a StateFlow, and resetting
 * them.
 */
package app

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.StateFlow
import o.DiagnosticsSection

interface DiagnosticsSource {
    fun toggle(key: DiagnosticsKey, value: Any?) : Boolean
    fun states(): StateFlow<List<DiagnosticsSection>>
    fun reset()
}
