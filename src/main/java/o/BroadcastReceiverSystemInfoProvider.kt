package o

import android.content.Context

/** Where ComponentManager registers its connectivity receiver: the application context. */
class BroadcastReceiverSystemInfoProvider {
    companion object {
        @JvmStatic
        fun appContext(): Context = common.ServiceLocator.context
    }
}
