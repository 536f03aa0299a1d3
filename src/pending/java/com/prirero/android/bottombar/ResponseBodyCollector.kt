package com.prirero.android.bottombar

import core.HttpResponse

import kotlinx.coroutines.flow.FlowCollector

internal class ResponseBodyCollector(private val collector: FlowCollector<String>)
  : FlowCollector<HttpResponse?> {
  override suspend fun emit(value: HttpResponse?) {
    // A null response or null body emits nothing, so downstream only ever sees non-null strings.
    value?.body?.also { it: String -> collector.emit(it) }
  }
}
