/*
 * Looks up a stored note by id, request-map hash and current event id, decodes the first non-null
 * JSON value on the repository's dispatcher, and emits it, or emits null if the flow completes
 * first.
 */
package o

import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class NoteLoadLambda constructor(
    private val repository: NoteRepository,
    private val noteId: String,
    private val map: Map<*, *>
) {
    // The second lambda argument is not used.
    suspend operator fun invoke(collector: FlowCollector<NoteDocument?>, value: Any?) {
        val noteDocumentTypeRef = NoteDocumentTypeReference()
        // Maps with equal contents give equal hashes, so the lookup key does not depend on map
        // identity.
        val requestHash = map.hashCode()
        val event = repository.event
        val eventId = if (event != null) event.appEIDPID else ""
        repository
                .database
                .noteDao()
                .load(noteId, requestHash, eventId)
                .distinctUntilChanged()
                .filterNotNull()
                .JsonDecodingFlow(noteDocumentTypeRef)
                .flowOn(repository.dispatcher)
                .firstOrNull()
                .run { collector.emit(this) }

    }
}
