package o

import kotlin.jvm.internal.Lambda

class RumSessionListenerFactory : Lambda<CombinedRumSessionListener>(0), () -> CombinedRumSessionListener {

    companion object {
        @JvmField
        val INSTANCE = RumSessionListenerFactory()
    }

    override fun invoke(): CombinedRumSessionListener {
        return CombinedRumSessionListener()
    }
}
