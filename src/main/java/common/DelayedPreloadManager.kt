/*
 * shouldDelay returns isDelayEnabled unless overridden. The default object's flag is volatile, so
 * other threads see changes.
 */
package common

/** Decides whether the home screen's data sources wait before loading (so the start screen settles first). */
interface DelayedPreloadManager {
    val isDelayEnabled: Boolean
    fun shouldDelay(): Boolean = isDelayEnabled
}

/** The app's preload policy: no delay unless switched on. */
object DefaultDelayedPreloadManager : DelayedPreloadManager {
    @Volatile
    override var isDelayEnabled: Boolean = false
}
