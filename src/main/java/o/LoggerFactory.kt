/*
 * Builds Injection's Logger, a plain instance with no dependencies.
 */
package o

import kotlin.jvm.internal.Lambda

class LoggerFactory : Lambda<Logger>(0), () -> Logger {

    companion object {
        @JvmField
        val INSTANCE = LoggerFactory()
    }

    override fun invoke(): Logger {
        return Logger()
    }
}
