/*
 * Supplies executors that each run on one new thread. The nested Smoother turns timed position
 * samples into a running velocity, keeping only the last sample and the current estimate between
 * calls.
 */
package o

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.sign
import kotlin.math.sqrt

/**
 * A Factory that creates an [Executor] backed by a single thread.
 */
class ExecutorFactory : Providers.Factory<Executor> {
    override fun get(): Executor = ExecutorWrapper(Executors.newSingleThreadExecutor())

    /**
     * Estimates a velocity from timed position samples.
     */
    class Smoother {
        companion object {
            @JvmField
            internal val Default = ExecutorFactory()
        }

        @JvmField
        var lastTime = Long.MAX_VALUE

        @JvmField
        var lastValue = Float.NaN

        @JvmField
        var velocity = 0f

        @JvmField
        var isFirst = true

        fun update(time: Long, value: Float) {
            // A first sample, or one arriving while lastTime or lastValue still holds its unset
            // value, only primes the state and leaves velocity unchanged.
            if (lastTime == Long.MAX_VALUE || lastValue.isNaN()) {
                lastTime = time
                lastValue = value
                return
            }
            if (time == lastTime) {
                // Same timestamp: keep the newer position, leave the velocity unchanged.
                lastValue = value
                return
            }
            // Signed square root of twice the current speed, which is subtracted from the new
            // sample's speed before that difference, scaled by the new speed, is added.
            val pastVelocityAlreadyAchieved = sign(velocity) * sqrt(2f * abs(velocity))
            // Millisecond gap converted to seconds, e.g. priming with (0, 0), then update(100, 10)
            // gives 10 / 0.1 = 100, velocity 0 + 100 · 100 = 10000, halved to 5000 on this first
            // step.
            val currentVelocity = (value - lastValue) / ((time - lastTime) * 1e-3f)
            velocity += (currentVelocity - pastVelocityAlreadyAchieved) * abs(currentVelocity)
            if (isFirst) {
                velocity *= 0.5f
                isFirst = false
            }

            lastTime = time
            lastValue = value
        }
    }
}
