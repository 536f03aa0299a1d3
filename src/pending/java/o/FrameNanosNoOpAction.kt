/*
 * Inspector-info callback used for align elements that adds no properties to the given info.
 */
package o

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class FrameNanosNoOpAction(private val adapter: ComposeKeys.Call) : Lambda<Unit>(1), Function1<Inspector.Info, Unit> {
    override fun invoke(info: Inspector.Info) {}
}
