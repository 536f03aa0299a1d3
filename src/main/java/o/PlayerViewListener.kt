/*
 * Three callbacks that return nothing; only the visibility callback carries data, the new visible
 * state.
 */
package o

/** Told when the controls of o.PlayerControlView are used: the resize and subtitles buttons, and the controls shown or hidden. */
interface PlayerViewListener {
    fun onResizeClick()

    fun onSubtitleClick()

    fun onControlsVisibilityChanged(visible: Boolean)
}
