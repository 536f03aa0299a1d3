package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a stream of note rows to their ids, skipping missing ones.
 */
class StringIdFlow (private val flow: Flow<NoteRow?>): Flow<String?>{
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(StringIdCollector(collector))
    }
}
