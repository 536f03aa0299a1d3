package o

import app.AppServices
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
        AppServices.appScriptsExecutor().executeAppScriptFlow<List<Map<String, Any>>>(
            AppScriptInfo(
                "chats/participants_search",
                mapOf("searchTerm" to (searchTerm ?: ""))
            )
        ).firstOrNull()?.let { newMeetingParticipants ->
            presenter.setRecipientsList(searchTerm, newMeetingParticipants)
        }
    }
}
