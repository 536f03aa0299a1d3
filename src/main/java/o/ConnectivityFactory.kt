/*
 * Builds the ConnectivityProvider that Injection caches lazily, a DefaultConnectivityProvider with
 * no dependencies.
 */
package o

import kotlin.jvm.internal.Lambda

class ConnectivityFactory : Lambda<DefaultConnectivityProvider>(0), () -> DefaultConnectivityProvider {

    companion object {
        @JvmField
        val INSTANCE = ConnectivityFactory()
    }

    override fun invoke(): DefaultConnectivityProvider {
        return DefaultConnectivityProvider()
    }
}
