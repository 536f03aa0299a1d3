/*
 * Unwraps cached responses to their JSON body text.
 */
package com.prirero.android.bottombar

import com.prirero.android.domain.db.dto.DBCachedResponse

import kotlinx.coroutines.flow.FlowCollector

internal class ResponseBodyCollector(private val collector: FlowCollector<String>)
  : FlowCollector<DBCachedResponse?> {
  override suspend fun emit(value: DBCachedResponse?) {
    // A null response or a null responseJson emits nothing downstream.
    value?.responseJson?.also { it: String -> collector.emit(it) }
  }
}
