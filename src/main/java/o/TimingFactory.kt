/*
 * Builds Injection's TimingProvider, a DefaultTimingProvider with no dependencies, on first use.
 */
package o

import kotlin.jvm.internal.Lambda

class TimingFactory : Lambda<DefaultTimingProvider>(0), () -> DefaultTimingProvider {

    companion object {
        @JvmField
        val INSTANCE = TimingFactory()
    }

    override fun invoke(): DefaultTimingProvider {
        return DefaultTimingProvider()
    }
}
