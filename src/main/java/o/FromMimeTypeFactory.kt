/*
 * Supplies Injection's MimeTypeResolver, a DefaultMimeTypeResolver with no dependencies, built on
 * first use.
 */
package o

import kotlin.jvm.internal.Lambda

class FromMimeTypeFactory : Lambda<DefaultMimeTypeResolver>(0), () -> DefaultMimeTypeResolver {

    companion object {
        @JvmField
        val INSTANCE = FromMimeTypeFactory()
    }

    override fun invoke(): DefaultMimeTypeResolver {
        return DefaultMimeTypeResolver()
    }
}
