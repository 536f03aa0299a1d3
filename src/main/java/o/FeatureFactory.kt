/*
 * Builds Feature around the shared AttributeService, which needs the database from initInjection.
 */
package o

import kotlin.jvm.internal.Lambda

class FeatureFactory : Lambda<Feature>(0), () -> Feature {

    companion object {
        @JvmField
        val INSTANCE = FeatureFactory()
    }

    override fun invoke(): Feature {
        return Feature(Injection.getAttributeService())
    }
}
