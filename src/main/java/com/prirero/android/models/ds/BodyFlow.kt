/*
 * Exposes a flow of cached responses as a flow of their JSON bodies, letting NullableBodyCollector
 * drop null responses and responses without a body.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.domain.db.dto.DBCachedResponse

internal class BodyFlow(private val flow: Flow<DBCachedResponse?>) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    flow.collect(NullableBodyCollector(collector))
  }
}
