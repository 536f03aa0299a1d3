/*
 * Copies the base Retrofit with a client whose authenticator is Authenticator.NONE.
 */
package o

import kotlin.jvm.internal.Lambda
import okhttp3.Authenticator
import retrofit2.Retrofit

class RetrofitNoAuthFactory : Lambda<Retrofit>(0), () -> Retrofit {

    companion object {
        @JvmField
        val INSTANCE = RetrofitNoAuthFactory()
    }

    override fun invoke(): Retrofit {
        val newBuilder = Injection.getRetrofit().newBuilder()
        // Authenticator.NONE returns no retry request, so a 401 reaches the caller, while the
        // shared client's interceptors and cookies stay.
        return newBuilder
            .client(
                Injection.getOkHttpClient().newBuilder()
                    .authenticator(Authenticator.NONE).build()
            ).build()
    }
}
