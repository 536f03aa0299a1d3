package o

import kotlin.jvm.internal.Lambda

class RegisterTrackingStrategiesFactory : Lambda<TrackingStrategyRegistry>(0), () -> TrackingStrategyRegistry {

    companion object {
        @JvmField
        val INSTANCE = RegisterTrackingStrategiesFactory()
    }

    override fun invoke(): TrackingStrategyRegistry {
        return TrackingStrategyRegistry()
    }
}
