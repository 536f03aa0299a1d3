/*
 * Builds Injection's StartTimeProvider, a plain instance created when the lazy first runs.
 */
package o

import kotlin.jvm.internal.Lambda

class StartTimeFactory : Lambda<StartTimeProvider>(0), () -> StartTimeProvider {

    companion object {
        @JvmField
        val INSTANCE = StartTimeFactory()
    }

    override fun invoke(): StartTimeProvider {
        return StartTimeProvider()
    }
}
