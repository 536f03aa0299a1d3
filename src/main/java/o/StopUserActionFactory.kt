package o

import kotlin.jvm.internal.Lambda

class StopUserActionFactory : Lambda<UserActionTracker>(0), () -> UserActionTracker {

    companion object {
        @JvmField
        val INSTANCE = StopUserActionFactory()
    }

    override fun invoke(): UserActionTracker {
        return UserActionTracker(Injection.getAttributeService())
    }
}
