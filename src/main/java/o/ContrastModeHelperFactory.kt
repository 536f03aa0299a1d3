/*
 * Builds the ContrastModeHelper that Injection caches lazily; a new one is made only when the lazy
 * first runs.
 */
package o

import com.prirero.android.helpers.ContrastModeHelper
import kotlin.jvm.internal.Lambda

class ContrastModeHelperFactory : Lambda<ContrastModeHelper>(0), () -> ContrastModeHelper {

    companion object {
        @JvmField
        val INSTANCE = ContrastModeHelperFactory()
    }

    override fun invoke(): ContrastModeHelper {
        return ContrastModeHelper()
    }
}
