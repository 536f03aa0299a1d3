/*
 * Copies the base Retrofit's setup onto the no-redirect client; first use builds that client,
 * which runs NoRedirectClientFactory's check.
 */
package o

import kotlin.jvm.internal.Lambda
import retrofit2.Retrofit

class RetrofitSavedClientFactory : Lambda<Retrofit>(0), () -> Retrofit {

    companion object {
        @JvmField
        val INSTANCE = RetrofitSavedClientFactory()
    }

    override fun invoke(): Retrofit {
        return Injection.getRetrofit().newBuilder().client(Injection.getNoRedirectOkHttpClient()).build()
    }
}
