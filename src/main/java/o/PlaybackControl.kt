/*
 * Declares starting and stopping playback, plus checks for stopped and playable state.
 */
package o

interface PlaybackControl {

    fun start()

    fun stop()

    fun isStopped(): Boolean

    fun isPlayable(): Boolean

}
