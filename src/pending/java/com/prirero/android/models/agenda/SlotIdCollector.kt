package com.prirero.android.models.agenda

import core.SlotInfo
import kotlinx.coroutines.flow.FlowCollector

class SlotIdCollector(private val collector: FlowCollector<String>) : FlowCollector<SlotInfo?> {
    override suspend fun emit(value: SlotInfo?) {
        // Null rows and rows without a slot id are skipped, never forwarded.
        value?.slotId?.let { collector.emit(it) }
    }
}
