/*
 * A pass-through OkHttp interceptor: it proceeds with the unchanged request and returns the
 * chain's response as it is.
 */
package o

import okhttp3.Interceptor
import okhttp3.Response

/** The app's interceptor on the container's HTTP client (o.OkHttpClientFactory): sends each request on as it is. */
class AppInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
