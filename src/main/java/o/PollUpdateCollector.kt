package o

import app.LiveStreamUiState
import app.LiveStreamUiStateMapper
import app.LiveStreamViewModel
import app.StreamMessages
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import kotlinx.coroutines.flow.FlowCollector

class PollUpdateCollector(
    private val collector: FlowCollector<LiveStreamUiState>,
    private val delegate: LiveStreamViewModel
) : FlowCollector<LiveStreamRepositoryObject> {

    override suspend fun emit(value: LiveStreamRepositoryObject) {
        // Append an entry for each feature the current stream state lacks or restricts
        if (value.poll?.pollExecution?.id.isNullOrEmpty()) {
            delegate.messages.value = delegate.messages.value + StreamMessages.NO_POLL
        }
        if (value.highlightedQuestion == null) {
            delegate.messages.value = delegate.messages.value + StreamMessages.NO_HIGHLIGHTED_QUESTION
        }
        // hardRelease's getter runs an integrity check over stripped data and can only throw: its plain value (component7).
        if (value.component7()) {
            delegate.messages.value = delegate.messages.value + StreamMessages.HARD_RELEASE
        }
        // A missing stream turns moderation off.
        delegate.qnaModerationEnabled = value.stream?.qnaModerationEnabled ?: false
        delegate.captionLabels = value.stream?.liveCaptionsLabels

        // Delegate fields are assigned before mapping and emitting, so they already reflect this
        // value when the downstream collector runs.
        val configInput = LiveStreamUiStateMapper.map(
            value,
            delegate.liveStreamId,
            delegate.playerFlag,
            delegate.nodeKey
        )
        collector.emit(configInput)
    }
}
