/*
 * One-argument function object that sets the shared expanded state to false first, then passes the
 * chosen option to the selection callback.
 */
package o

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class OptionSelectedCallback(
    private val onSelect: (String) -> Unit,
    private val expanded: MutableState<Boolean>
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(option: String) {
        expanded.value = false
        onSelect.invoke(option)
    }
}
