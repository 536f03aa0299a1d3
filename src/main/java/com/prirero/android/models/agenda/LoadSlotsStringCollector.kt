/*
 * Unwraps cached database responses into their JSON bodies and forwards each body to the
 * downstream string collector.
 */
package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse

@Suppress("UNCHECKED_CAST")
class LoadSlotsStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast accepts null, but a non-null value of any other type throws ClassCastException.
        value as DBCachedResponse?
        // Missing responses and empty bodies are skipped.
        value?.responseJson?.let { collector.emit(it) }
    }
}
