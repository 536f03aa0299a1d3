/*
 * Converts each already-parsed upstream value, such as a map, into NoteParentInfo with Jackson's
 * convertValue instead of parsing JSON text, then forwards it downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo
import kotlinx.coroutines.flow.FlowCollector

class NoteParentInfoCollector(
    private val collector: FlowCollector<NoteParentInfo?>,
    private val typeRef: TypeReference<NoteParentInfo?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val decodedNote = core.ApiClient
            .objectMapper()
            .convertValue(value, typeRef)
        collector.emit(decodedNote)
    }
}
