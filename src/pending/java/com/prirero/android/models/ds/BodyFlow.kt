package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import o.ApiResponse

/**
 * Turns a response flow into a flow of body strings, skipping items without a body.
 */
internal class BodyFlow(private val flow: Flow<ApiResponse?>) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    flow.collect(NullableBodyCollector(collector))
  }
}
