package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.flow.firstOrNull

/**
 * Runs the participants search app script for [searchTerm] and passes the first
 * result, if any, on to [presenter].
 */
class ParticipantsSearchCoroutine(
    private val searchTerm: String?,
    private val presenter: NewMeetingPresenter
) {
    /**
     * Does nothing when the flow completes without emitting; only its first emission is used, so
     * later results are never delivered.
     */
    suspend operator fun invoke() {
        // A null searchTerm is sent to the script as an empty string, while the original null is
        // still passed to updateParticipants.
        AppScriptsExecutorProvider.read().executeAppScriptFlow<List<ParticipantData>, ParticipantsMapResponse>(
            AppScriptInfo(
                "chats/participants_search",
                mapOf("searchTerm" to (searchTerm ?: ""))
            ),
            object : TypeReference<List<ParticipantData>>() {}
        ).firstOrNull()?.let { newMeetingParticipants ->
            presenter.updateParticipants(searchTerm, newMeetingParticipants)
        }
    }
}
