/*
 * Creates the OkHttp disk cache the shared client uses.
 */
package o

import java.io.File
import kotlin.jvm.internal.Lambda
import okhttp3.Cache

class HttpCacheFactory : Lambda<Cache>(0), () -> Cache {

    companion object {
        @JvmField
        val INSTANCE = HttpCacheFactory()
    }

    override fun invoke(): Cache {
        val cacheDir = AppContextProvider.applicationContext().cacheDir
        // 100L * 1024L * 1024L is 104,857,600 bytes in the http_cache folder under the app's cache
        // dir.
        return Cache(File(cacheDir, "http_cache"), 100L * 1024L * 1024L)
    }
}
