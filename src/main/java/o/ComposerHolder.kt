/*
 * Keeps the application context in one instance per process, made lazily under double-checked
 * locking on a volatile field, so concurrent first calls still create just one.
 */
package o

import android.content.Context

/** One per process, made from the application context in Injection.initInjection; handed to o.TagRemover. */
class ComposerHolder private constructor(val context: Context) {
    companion object {
        @Volatile
        private var instance: ComposerHolder? = null

        @JvmStatic
        fun getInstance(context: Context): ComposerHolder =
            instance ?: synchronized(this) { instance ?: ComposerHolder(context.applicationContext ?: context).also { instance = it } }
    }
}
