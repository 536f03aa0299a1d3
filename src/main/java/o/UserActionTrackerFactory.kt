/*
 * A zero-argument function object that creates a UserActionTracker wired to the attribute service
 * from Injection.
 */
package o

import kotlin.jvm.internal.Lambda

class UserActionTrackerFactory : Lambda<UserActionTracker>(0), () -> UserActionTracker {

    companion object {
        @JvmField
        val INSTANCE = UserActionTrackerFactory()
    }

    /**
     * Every call builds a new tracker and fetches the attribute service again from Injection.
     */
    override fun invoke(): UserActionTracker {
        return UserActionTracker(Injection.getAttributeService())
    }
}
