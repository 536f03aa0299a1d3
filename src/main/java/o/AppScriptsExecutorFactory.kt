/*
 * Builds the AppScriptsExecutor that Injection caches lazily, giving it the local executor from
 * common.ServiceLocator rather than from Injection.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor
import kotlin.jvm.internal.Lambda

class AppScriptsExecutorFactory : Lambda<AppScriptsExecutor>(0), () -> AppScriptsExecutor {

    companion object {
        @JvmField
        val INSTANCE = AppScriptsExecutorFactory()
    }

    override fun invoke(): AppScriptsExecutor {
        return AppScriptsExecutor(localAppScriptsExecutor = common.ServiceLocator.provideLocalAppScriptsExecutor())
    }
}
