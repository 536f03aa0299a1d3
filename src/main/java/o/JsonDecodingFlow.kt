/*
 * Wraps a flow of JSON strings so that each element is decoded to T during collection; the
 * extension builds one for NoteDocument.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<String?>.JsonDecodingFlow(
    reference: TypeReference<NoteDocument>,
) = JsonDecodingFlow<NoteDocument>(this, reference)

class JsonDecodingFlow<T>(
    private val flow: Flow<String?>,
    private val reference: TypeReference<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each upstream element is decoded as it arrives; a null element fails the String cast in
        // JsonDecodingCollector.
        flow.collect(JsonDecodingCollector(collector, reference))
    }
}
