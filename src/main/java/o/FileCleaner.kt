/*
 * Deletes a directory's contents, keeping the directory itself.
 */
package o

import java.io.File

/** Empties a directory (Injection.initInjection clears the external files folder once, on the first start). */
object FileCleaner {
    @JvmStatic
    fun clean(dir: File) {
        // listFiles returns null for a missing directory, so nothing happens then.
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
