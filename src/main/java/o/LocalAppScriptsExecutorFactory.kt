/*
 * Builds the LocalAppScriptsExecutor that Injection caches, from common.ServiceLocator's
 * configuration manager; AppScriptsExecutorFactory gets its executor elsewhere.
 */
package o

import com.prirero.android.appscripts.LocalAppScriptsExecutor
import kotlin.jvm.internal.Lambda

class LocalAppScriptsExecutorFactory : Lambda<LocalAppScriptsExecutor>(0), () -> LocalAppScriptsExecutor {

    companion object {
        @JvmField
        val INSTANCE = LocalAppScriptsExecutorFactory()
    }

    override fun invoke(): LocalAppScriptsExecutor {
        return LocalAppScriptsExecutor(
            common.ServiceLocator.configurationManager)
    }
}
