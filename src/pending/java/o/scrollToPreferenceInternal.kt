/*
 * Groups three callback contracts with two helpers built on requirePreferenceManager. create
 * returns a fresh instance with enabled set to true. execute stores one key and value through a
 * new instance, passing null as the last argument.
 */
package o

import android.content.Context

import java.io.File

object scrollToPreferenceInternal {
    interface ValueAccessor {
        fun get(value: String): String

        fun put(value: String): String

        fun onRemoved(key: String)

        fun onAdded(key: String)

        fun getKeys(): Array<String>
    }

    interface FileCallback {
        fun process(contentProvider: Context, pathParts: Array<String>, pathSpec: String, contentResolver: File, work: requirePreferenceManager)
    }

    interface CounterSource {
        val items: List<cancelLoad.read>

        val failedCount: Int

        val completedCount: Int

        val totalCount: Int
    }

    @JvmStatic
    fun create(): requirePreferenceManager {
        val bak = requirePreferenceManager()
        bak.enabled = true
        return bak
    }

    @JvmStatic
    fun execute(context: Context, key: String, value: String) {
        // A new instance is made for each call, so nothing is kept between calls.
        requirePreferenceManager().store(context, key, value, null)
    }
}
