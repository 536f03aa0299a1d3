package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class UiRumDebugListenerExternalSyntheticLambda0_1(
    private val key: String,
    ignoredFirst: Any?,
    ignoredSecond: Any?
) : Lambda<CpuVitalEntry>(1), Function1<CpuVitalEntry, CpuVitalEntry> {

    override fun invoke(p1: CpuVitalEntry): CpuVitalEntry {
        // The comparison result is not used; the entry is always returned.
        p1.key() == key
        return p1
    }
}
