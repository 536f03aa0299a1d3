/*
 * Maps a flow of nullable cached responses to their JSON bodies through ResponseBodyCollector,
 * applied as each upstream value is collected.
 */
package com.prirero.android.bottombar

import com.prirero.android.domain.db.dto.DBCachedResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseBodyFlow(private val flow: Flow<DBCachedResponse?>) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    flow.collect(ResponseBodyCollector(collector))
  }
}
