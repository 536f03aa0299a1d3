/*
 * Builds Injection's ViewEventFileProvider, a plain instance created once by its lazy holder.
 */
package o

import kotlin.jvm.internal.Lambda

class ViewEventFileProviderFactory : Lambda<ViewEventFileProvider>(0), () -> ViewEventFileProvider {

    companion object {
        @JvmField
        val INSTANCE = ViewEventFileProviderFactory()
    }

    override fun invoke(): ViewEventFileProvider {
        return ViewEventFileProvider()
    }
}
