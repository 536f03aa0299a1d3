/*
 * Reads each upstream value as JSON text and emits the NoteDocument that the client's object
 * mapper builds from it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.FlowCollector

class NoteReadingCollector(
    private val downstream: FlowCollector<NoteDocument>,
    private val reference: TypeReference<NoteDocument>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast fails with ClassCastException on a null or non-String value.
        val guts = value as String

        downstream.emit(
            core.ApiClient.Companion.objectMapper().readValue<NoteDocument>(guts, reference)
        )
    }
}
