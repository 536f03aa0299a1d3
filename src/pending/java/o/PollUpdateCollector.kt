package o

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import kotlinx.coroutines.flow.FlowCollector

class PollUpdateCollector(
    private val collector: FlowCollector<LiveStreamUiState>,
    private val delegate: LiveStreamViewModel
) : FlowCollector<LiveStreamRepositoryObject> {

    override suspend fun emit(value: LiveStreamRepositoryObject) {
        // Append an entry for each feature the current stream state lacks or restricts
        if (value.poll?.pollExecution?.id.isNullOrEmpty()) {
            LiveStreamViewModel.setActionList(delegate, delegate.actionState.list + NoPollAction.action)
        }
        if (value.highlightedQuestion == null) {
            LiveStreamViewModel.setActionList(delegate, delegate.actionState.list + NoHighlightedQuestionAction.action)
        }
        if (value.hardRelease) {
            LiveStreamViewModel.setActionList(delegate, delegate.actionState.list + HardReleaseAction.action)
        }
        // A missing stream turns moderation off.
        delegate.qnaModerationEnabled = value.stream?.qnaModerationEnabled ?: false
        delegate.liveCaptionsLabels = value.stream?.liveCaptionsLabels

        // Delegate fields are assigned before mapping and emitting, so they already reflect this
        // value when the downstream collector runs.
        val configInput = LiveStreamUiStateMapper.map(
            value,
            LiveStreamViewModel.sessionId(delegate),
            LiveStreamViewModel.areCaptionsEnabled(delegate),
            LiveStreamViewModel.eventId(delegate)
        )
        collector.emit(configInput)
    }
}
