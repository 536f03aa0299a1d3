/*
 * Presents a flow of JSON strings as a flow of NoteDocument values; each collect call subscribes
 * upstream through a new NoteDocumentDecoder.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoteDocumentFlow(
    private val flow: Flow<String?>,
    private val typeRef: TypeReference<NoteDocument?>
) : Flow<NoteDocument?> {
    override suspend fun collect(collector: FlowCollector<NoteDocument?>) {
        flow.collect(NoteDocumentDecoder(collector, typeRef))
    }
}
