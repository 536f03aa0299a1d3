/*
 * Nine message kinds that carry no data; a screen tells them apart only by constant.
 */
package app

/** One-shot messages the live view model queues for its screen. */
enum class StreamMessages {
    STREAM_CHANGED, CAPTIONS_CHANGED, POLL_STARTED, POLL_FINISHED, PLAYBACK_REQUESTED,
    NO_POLL, NO_HIGHLIGHTED_QUESTION, HARD_RELEASE, DOCUMENT_PENDING
}
