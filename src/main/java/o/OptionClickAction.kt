/*
 * Binds one option to the selection callback as a no-argument function.
 */
package o

import kotlin.jvm.internal.Lambda

class OptionClickAction(
    private val onSelect: (String) -> Unit,
    private val option: String
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        onSelect.invoke(option)
    }
}
