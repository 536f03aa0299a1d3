/*
 * An atomic counter of running loads, idle exactly when it reads zero.
 */
package common

import java.util.concurrent.atomic.AtomicInteger

/** Counts loads in flight (data sources, app scripts) so a UI test can wait until none is running. */
class LoadingIdlingResource {
    private val counter = AtomicInteger(0)

    val isIdleNow: Boolean get() = counter.get() == 0

    fun increment() {
        counter.incrementAndGet()
    }

    /** Marks one load as finished. */
    fun decrement() {
        // Clamped at zero, so a decrement without a matching increment cannot push the count
        // negative and keep the resource from ever reading idle.
        counter.updateAndGet { if (it > 0) it - 1 else 0 }
    }
}

/** Marks one load as finished. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun LoadingIdlingResource.decrement() = decrement()
