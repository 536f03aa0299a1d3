/*
 * Builds TagRemover from the AttributeService, a HeaderPostApi proxy on the no-auth Retrofit and
 * the composer holder, the last two of which need initInjection to have run.
 */
package o

import kotlin.jvm.internal.Lambda

class TagRemoverFactory : Lambda<TagRemover>(0), () -> TagRemover {

    companion object {
        @JvmField
        val INSTANCE = TagRemoverFactory()
    }

    override fun invoke(): TagRemover {
        return TagRemover(Injection.getAttributeService(),
        Injection.getNoAuthRetrofit().create(HeaderPostApi::class.java),
        Injection.getComposerHolder())
    }
}
