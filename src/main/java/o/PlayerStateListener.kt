/*
 * A single callback whose isMuted flag gives the new mute state.
 */
package o

/** Told when the shared video player (app/VideoPlayer.kt) is muted or unmuted. */
interface PlayerStateListener {
    fun onMutedStateChanged(isMuted: Boolean)
}
