/*
 * A singleton Entry callback whose invoke ignores its argument and does nothing.
 */
package o

import kotlin.Unit
import kotlin.jvm.functions.Function1

object ClickableUnitLambda : Function1<Entry, Unit> {
    override fun invoke(entry: Entry) {
        // Intentional no-op
    }
}
