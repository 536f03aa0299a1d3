/*
 * Presents a flow of untyped values as a flow of NoteParentInfo; each collect call subscribes
 * upstream through a new NoteParentInfoCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoteParentFlow(
    private val flow: Flow<Any?>,
    private val typeRef: TypeReference<NoteParentInfo?>
) : Flow<NoteParentInfo?> {
    override suspend fun collect(collector: FlowCollector<NoteParentInfo?>) {
        flow.collect(NoteParentInfoCollector(collector, typeRef))
    }
}
