/*
 * Creates TagRepository on a ServiceApi proxy over the no-redirect Retrofit, so redirect responses
 * reach the repository.
 */
package o

import kotlin.jvm.internal.Lambda

class TagRepositoryFactory : Lambda<TagRepository>(0), () -> TagRepository {

    companion object {
        @JvmField
        val INSTANCE = TagRepositoryFactory()
    }

    override fun invoke(): TagRepository {
        return TagRepository(Injection.getNoRedirectRetrofit().create(ServiceApi::class.java))
    }
}
