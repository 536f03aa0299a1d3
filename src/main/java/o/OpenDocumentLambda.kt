package o

import app.LiveStreamViewModel
import app.StreamMessages

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.delay

internal suspend fun OpenDocumentLambda(action: LiveStreamViewModel, documentId: String) {
    val streamVO = action.repositoryState.value
    streamVO.stream?.let {
        // A running live stream first gets a notice and a short pause before the document opens
        if (!it.streamLess && LiveStream.State.LIVE == it.state) {
            action.messages.value = action.messages.value + StreamMessages.DOCUMENT_PENDING
            // Waits half a second so the notice is shown before the app script runs.
            delay(500)
        }
    }

    val appScript = AppScriptInfo(
            "actions/open-document",
            mapOf("id" to documentId)
    )

    // The document opens whether or not a stream is set; the notice and pause only apply when it
    // is live and not stream-less.
    action.executor.executeAppScript(appScript)
}
