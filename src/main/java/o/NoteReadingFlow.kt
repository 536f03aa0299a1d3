/*
 * Each collect call collects the source again and wraps the collector in a NoteReadingCollector,
 * so items arrive downstream as NoteDocuments.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoteReadingFlow(
    private val source: Flow<Any?>,
    private val reference: TypeReference<NoteDocument>,
) : Flow<NoteDocument> {
    override suspend fun collect(collector: FlowCollector<NoteDocument>) {
        source.collect(NoteReadingCollector(collector, reference))
    }
}
