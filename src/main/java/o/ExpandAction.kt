/*
 * Zero-argument function object that sets the shared expanded state to true, reversing
 * CollapseAction.
 */
package o

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class ExpandAction(private val expanded: MutableState<Boolean>) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        expanded.value = true
    }
}
