/*
 * Decodes each upstream JSON string into a NoteDocument using the shared Jackson mapper and the
 * given type reference, then forwards the result downstream in order.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector

class NoteDocumentDecoder(
    private val collector: FlowCollector<NoteDocument?>,
    private val typeRef: TypeReference<NoteDocument?>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        val decodedDocument = core.ApiClient.objectMapper().readValue(value, typeRef)
        collector.emit(decodedDocument)
    }
}
