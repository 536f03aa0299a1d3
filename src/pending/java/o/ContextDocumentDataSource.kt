/*
 * Gives document data sources an Android Context that is fetched lazily and then cached.
 */
package o

import android.content.Context
import com.pspdfkit.internal.uf

abstract class ContextDocumentDataSource : DocumentDataSource {
    private var cachedContext: Context? = null

    fun context(): Context {
        var currentContext = cachedContext

        if (currentContext == null) {
            // On failure nothing is cached, so a later call tries again.
            currentContext = uf.e()
            if (currentContext == null) {
                throw IllegalStateException("PSPDFKit has not been initialized yet!")
            }
            cachedContext = currentContext
        }

        return currentContext
    }
}
