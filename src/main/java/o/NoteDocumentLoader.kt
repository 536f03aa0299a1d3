/*
 * Watches the DAO's cached rows for a query, skips repeated rows and rows without JSON, decodes
 * the first document, and emits it, or null, once.
 */
package o

import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

suspend fun NoteDocumentLoader(
    collector: FlowCollector<NoteDocument?>,
    attribute: NotesRepository,
    query: String
) {
    // An empty id is used while no event has been set yet
    val eid = try {
        attribute.event.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    val typeRef =
        NoteDocumentTypeRef()
    val writeActivation = attribute.database.notesDao().watchNetworkState(query, 0, eid)
    val flow = StringIdFlow(
        writeActivation.distinctUntilChanged()
    )
    // flowOn runs the query and decoding on attribute.dispatcher, and firstOrNull stops collecting
    // after one value.
    NoteDocumentFlow(flow, typeRef)
        .flowOn(attribute.dispatcher)
        .firstOrNull()
        .also { collector.emit(it) }
}
