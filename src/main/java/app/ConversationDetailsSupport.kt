/*
 * Extensions the conversation details use; searchRecipients runs the participants-search app
 * script as a flow and turns each returned map into a Recipient.
 */
package app

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import core.EventRepository
import kotlinx.coroutines.flow.singleOrNull

/** Members the conversation details call on the service locator and the event repository. */

/** A trace mark the protected build left around the details' interactions; it records nothing. */
fun common.ServiceLocator.trace() {
}

/** Searches the event's participants by name through the "chats/participants_search" app script (as the new message screen does). */
suspend fun EventRepository.searchRecipients(term: String): List<Recipient> {
    val request = AppScriptInfo("chats/participants_search", mapOf("searchTerm" to term))
    // singleOrNull gives null when the flow ends empty and also when it emits more than one
    // result; in both cases the search returns an empty list.
    val found = Injector.appScriptsExecutor().executeAppScriptFlow<List<Map<String, Any>>>(request).singleOrNull()
    return found.orEmpty().map { Recipient(it, null) }
}
