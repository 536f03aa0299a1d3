/*
 * Holds the app's main VideoPlayer, built from the given HTTP client, coroutine scope and context,
 * plus a private map of further players. A process-wide instance is stored through setInstance,
 * and repository() returns its main player. repository() throws until setInstance has run, so
 * setup must come first. clearNdkGrantedDirs resets the filter on every player it holds.
 */
package o

import android.content.Context
import app.VideoPlayer
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class VideoPlayerRepository(okHttpClient: OkHttpClient, scope: CoroutineScope, context: Context) {
    // The app's one video player (the player screen, the live stream, the feed and picture-in-picture share it).
    internal val ndkGrantedDir: VideoPlayer = VideoPlayer(
        context,
        scope,
        okHttpClient
    )
    /**
     * Players in this map are reset together with the main one by clearNdkGrantedDirs.
     */
    private val cache = HashMap<String, VideoPlayer>()

    companion object {
        // Stays null until an instance is stored here, so repository() fails until then.
        internal var instance: VideoPlayerRepository? = null
            // The private setter means only setInstance can change the stored repository.
            private set

        /** Injection.initInjection stores the process's handler here. */
        @JvmStatic
        fun setInstance(handler: VideoPlayerRepository) {
            // A later call replaces the earlier repository; there is no guard against setting it
            // twice.
            instance = handler
        }
        private val objectMapper: Lazy<ObjectMapper> = lazy {
            jacksonObjectMapper()
        }
        // Returns the main player, not the repository, and error throws IllegalStateException
        // while no instance has been stored.
        @JvmStatic
        internal fun repository() = instance?.ndkGrantedDir
            ?: error("You have to setup the repository before accessing it using setup(context) method.")
    }

    /** Lets the repository go (ComponentManager, when the app goes to the background). */
    fun release() = ndkGrantedDir.release()

    fun clearNdkGrantedDirs() {
        // The filter is cleared before refresh so that the refresh runs without it.
        this.ndkGrantedDir.apply {
            filterDir = null
            refresh()
        }
        // Every cached repository is reset the same way as the main one, so no filter survives a
        // clear.
        this.cache.values.forEach { it.apply { filterDir = null; refresh() } }
    }
}
