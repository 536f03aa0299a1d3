/*
 * Builds the shared OkHttpClient that every other client and Retrofit here derives from.
 */
package o

import com.datadog.android.DatadogEventListener
import com.datadog.android.rum.RumInterceptor
import com.datadog.android.tracing.TracingInterceptor
import kotlin.jvm.internal.Lambda
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient

class OkHttpClientFactory : Lambda<OkHttpClient>(0), () -> OkHttpClient {

    companion object {
        @JvmField
        val INSTANCE = OkHttpClientFactory()
    }

    override fun invoke(): OkHttpClient {
        // OkHttp runs application interceptors in the order added, so RumInterceptor sees a
        // request before AppInterceptor. TracingInterceptor runs per network attempt, not for
        // cache hits. Redirects are followed except between HTTP and HTTPS.
        return OkHttpClient.Builder()
            .addInterceptor(RumInterceptor())
            .addNetworkInterceptor(TracingInterceptor())
            .eventListenerFactory(DatadogEventListener.Factory())
            .cookieJar(JavaNetCookieJar(Injection.getCookieManager()))
            .addInterceptor(AppInterceptor())
            .authenticator(AppAuthenticator())
            .followSslRedirects(false)
            .followRedirects(true)
            .cache(Injection.getHttpCache())
            .build()
    }
}
