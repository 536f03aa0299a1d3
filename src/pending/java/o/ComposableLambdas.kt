package o

import kotlin.Unit
import kotlin.jvm.functions.Function4

object ComposableLambdas {
    @JvmStatic
    val slotContent: Function4<SlotScope, SizeValue, Composer, Int, Unit> =
        (ComposableLambdaImpl(-985541682, false).also {
            it.update(ComposableSlotLambda)
        }) as Function4<SlotScope, SizeValue, Composer, Int, Unit>
}
