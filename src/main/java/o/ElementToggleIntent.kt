/*
 * Carries a diagnostics key and its boolean toggle value as a DiagnosticsIntent.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

data class ElementToggleIntent(
    val key: DiagnosticsKey,
    val toggleValue: Boolean
): DiagnosticsIntent()
