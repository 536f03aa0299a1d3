package o

/**
 * Callbacks a live stream screen implements to show the stream, loading, errors and links.
 */
internal interface LiveStreamCallbacks {
    fun showStream(liveStreamView: LiveStreamView, userId: String)
    fun setLoading(isLoading: Boolean)
    fun showError(message: String)
    fun close()
    fun openUrl(url: String)
}
