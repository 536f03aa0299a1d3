package o

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/**
 * The playback repository o.NdkCrashHandler holds (made with the container's HTTP client and scope). Its callers
 * name only these members: a directory filter that refresh() applies, the playback switch, and release().
 */
class PlaybackRepository(val context: Context, val scope: CoroutineScope, val okHttpClient: OkHttpClient) {
    var filterDir: String? = null
    var playbackDisabled: Boolean = false
    private var appliedFilter: String? = null

    fun refresh() {
        appliedFilter = filterDir
    }

    fun release() {
        appliedFilter = null
    }
}
