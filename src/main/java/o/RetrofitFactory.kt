/*
 * Builds the base Retrofit on the shared client with AttributeService's converter; the other
 * Retrofits copy it with newBuilder and keep its base URL and converter.
 */
package o

import kotlin.jvm.internal.Lambda
import retrofit2.Retrofit

class RetrofitFactory : Lambda<Retrofit>(0), () -> Retrofit {

    companion object {
        @JvmField
        val INSTANCE = RetrofitFactory()
    }

    override fun invoke(): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://www.service.example/")
            .client(Injection.getOkHttpClient())
            .addConverterFactory(AttributeService.converterFactory())
            .build()
    }
}
