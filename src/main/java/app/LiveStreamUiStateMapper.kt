/*
 * Turns a repository snapshot into Content, or into the initial Loading state while the snapshot
 * has no stream.
 */
package app

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject

/** Maps the repository's stream state to the live screen's state. */
object LiveStreamUiStateMapper {
    fun map(value: LiveStreamRepositoryObject, sessionId: String, captionsEnabled: Boolean, eventId: String): LiveStreamUiState {
        // A missing stream outweighs all other data: questions or a poll without a stream still
        // give Loading.
        val stream = value.stream ?: return LiveStreamUiState.INITIAL
        // Null questions become an empty list; the session id fills liveStreamId, and state is
        // read from the stream.
        return LiveStreamUiState.Content(sessionId, stream, stream.state, value.questions.orEmpty(), captionsEnabled, eventId,
            value.poll, value.highlightedQuestion, value.interaction, value.wordCloudColors)
    }
}
