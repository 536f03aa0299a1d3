/*
 * Unwraps cached responses into body strings for BodyFlow.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.domain.db.dto.DBCachedResponse

// Forwards only responses that carry a body.
internal class NullableBodyCollector(val collector: FlowCollector<String>) : FlowCollector<DBCachedResponse?> {
  override suspend fun emit(value: DBCachedResponse?) {
    // Upstream items with a null response or a null body emit nothing, so downstream may see fewer
    // items than upstream.
    value?.responseJson?.let { collector.emit(it) }
  }
}
