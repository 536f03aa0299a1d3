/*
 * One shared, argument-free function object; each invoke builds a new CombinedRumSessionListener
 * instead of returning a cached one.
 */
package o

import kotlin.jvm.internal.Lambda

class FeatureConfigProviderFactory : Lambda<CombinedRumSessionListener>(0), () -> CombinedRumSessionListener {

    companion object {
        @JvmField
        val INSTANCE = FeatureConfigProviderFactory()
    }

    override fun invoke(): CombinedRumSessionListener {
        return CombinedRumSessionListener()
    }
}
