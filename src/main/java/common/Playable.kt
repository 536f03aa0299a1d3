package common

/** A list item that can play a video when enough of it is on screen (feed posts): the list starts and stops it. */
interface Playable {
    fun isPlayable(): Boolean
    fun start()
    fun stop()
    fun isStopped(): Boolean
}
