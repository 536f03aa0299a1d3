/*
 * Sends a GET request and emits the returned object converted to T with Jackson's convertValue.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import core.HttpClient

import kotlinx.coroutines.flow.FlowCollector

/**
 * willFollowRedirects is passed as the cache argument; if the request or conversion throws,
 * nothing is emitted.
 */
suspend inline fun <reified T> FlowCollector<T>.requestAndEmit(
    httpClient: HttpClient,
    endpoint: String,
    headers: Map<String, String>,
    willFollowRedirects: Boolean,
    reference: TypeReference<T>) {
  // body is left to its default value
  httpClient.request(
    method = "GET",
    url = endpoint,
    additionalHeaders = headers,
    cache = willFollowRedirects
  )
      .run { HttpClient.mapper().convertValue<T>(this, reference) }
      .also { it: T -> emit(it) }
}
