package o

import kotlinx.coroutines.flow.FlowCollector

class StringIdCollector(private val collector: FlowCollector<String?>) : FlowCollector<NoteRow?> {
    override suspend fun emit(event: NoteRow?) {
        // A null row or a row with a null id is dropped, not forwarded.
        event?.id?.let { collector.emit(it) }
    }
}
