package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector

import o.ApiResponse

// Forwards only responses that carry a body.
internal class NullableBodyCollector(val collector: FlowCollector<String>) : FlowCollector<ApiResponse?> {
  override suspend fun emit(value: ApiResponse?) {
    // Null responses and responses with a null body are dropped silently, not emitted.
    value?.body()?.let { collector.emit(it) }
  }
}
