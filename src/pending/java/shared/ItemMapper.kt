package shared

import android.content.pm.PackageManager

/**
 * Defines how to convert a given type of [T] to a [V].
 */
interface ItemMapper<T, V> {
    /**
     * Returns a boolean indicated if this mapper supports mapping the given data [item].
     */
    fun canMap(item: T): Boolean

    /**
     * Create a [V] type result from the given data [item].
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun map(item: T): V


    /**
     * Keeps forward and backward as inverse maps; callers must insert into both to keep that true.
     */
    class TwoWayMap {
        val forward = mutableMapOf<BoxWithConstraintsKey, HorizontalMaxHeightKey>()
        val backward = mutableMapOf<HorizontalMaxHeightKey, BoxWithConstraintsKey>()

        /**
         * Removes [key] from [forward] and the value it maps to from [backward].
         */
        fun remove(key: BoxWithConstraintsKey) {
            // Backward entry is removed first because it is found through forward[key]; removing
            // forward first would lose it.
            forward[key]?.let(backward::remove)
            forward.remove(key)
        }
    }
}
