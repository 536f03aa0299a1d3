/*
 * Creates the LogApi proxy on the shared authenticated Retrofit, built on first use.
 */
package o

import kotlin.jvm.internal.Lambda

class LogApiFactory : Lambda<LogApi>(0), () -> LogApi {

    companion object {
        @JvmField
        val INSTANCE = LogApiFactory()
    }

    override fun invoke(): LogApi {
        return Injection.getRetrofit().create(LogApi::class.java)
    }
}
