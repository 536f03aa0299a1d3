package o

/**
 * The live stream's signal presenter (o.LiveStreamPresenter): attaches its view to a stream's signals, polls and results.
 */
internal interface LiveStreamCallbacks {
    fun attach(view: LiveStreamView, liveStreamId: String)
    fun setPollsEnabled(enabled: Boolean)
    fun subscribeToPollResults(executionId: String)
    fun detach()
    fun subscribeToWordCloudResults(executionId: String)
}
