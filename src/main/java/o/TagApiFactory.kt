/*
 * Creates the TagApi proxy on the shared authenticated Retrofit, built on first use.
 */
package o

import kotlin.jvm.internal.Lambda

class TagApiFactory : Lambda<TagApi>(0), () -> TagApi {

    companion object {
        @JvmField
        val INSTANCE = TagApiFactory()
    }

    override fun invoke(): TagApi {
        return Injection.getRetrofit().create(TagApi::class.java)
    }
}
