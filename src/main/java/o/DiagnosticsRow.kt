/*
 * Models each diagnostics list row as one of a closed set of variants, each carrying a
 * DiagnosticsKey, so a `when` over DiagnosticsRow can cover every kind without an else branch.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

sealed class DiagnosticsRow(open val key: DiagnosticsKey) {
    /**
     * Keeps the current choice beside the full option list; nothing here checks that selectedValue
     * is among possibleValues.
     */
    data class DropdownRow(
        override val key: DiagnosticsKey,
        val title: String,
        val selectedValue: String,
        val possibleValues: List<String>,
    ) : DiagnosticsRow(key)

    data class ClickableRow(
        override val key: DiagnosticsKey,
        val value: String,
    ) : DiagnosticsRow(key)

    data class DataRow(
        override val key: DiagnosticsKey,
        val title: String,
        val value: String,
    ) : DiagnosticsRow(key)

    data class CheckableRow(
        override val key: DiagnosticsKey,
        val value: String,
        val isChecked: Boolean,
    ) : DiagnosticsRow(key)
}
