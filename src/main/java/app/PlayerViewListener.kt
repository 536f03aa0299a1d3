/*
 * Callbacks a player view sends to its owner: a feed request, its closing, and a caption toggle
 * with the new state.
 */
package app

/** Told when a player view asks for the feed, is closed, or has captions switched. */
interface PlayerViewListener {
    fun onFeedRequested()

    fun onPlayerClosed()

    fun onCaptioningChanged(isCaptioningEnabled: Boolean)
}
