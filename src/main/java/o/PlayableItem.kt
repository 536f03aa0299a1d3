package o

/**
 * Written here from its caller (the first commit's o.NdkCrashLog, the list's autoplay scroll listener): a list row
 * that can play, with only the members the listener calls.
 */
interface PlayableItem {
    fun isPlayable(): Boolean
    fun start()
    fun stop()
    fun isStopped(): Boolean
}
