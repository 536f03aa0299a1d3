/*
 * Diagnostics intent for a dropdown choice; two intents are equal only when they hold the same key
 * instance and equal selected values.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

class DropdownSelectedIntent(
        internal val key: DiagnosticsKey,
        val selectedValue: String) : DiagnosticsIntent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DropdownSelectedIntent) return false

        // Reference comparison: an equal but separate DiagnosticsKey object does not match.
        if (key !== other.key) return false
        if (selectedValue != other.selectedValue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + selectedValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "DropdownSelectedIntent(key=$key, selectedValue=$selectedValue)"
    }
}
