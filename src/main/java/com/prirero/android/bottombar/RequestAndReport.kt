/*
 * Sends a GET request only for its side effects, discarding the response and reporting any
 * Exception instead of rethrowing it.
 */
package com.prirero.android.bottombar

import core.ErrorReporter
import core.HttpClient

suspend fun HttpClient.requestAndReport(endpoint: String, headers: Map<String, String>,
    willFollowRedirects: Boolean) {
  try {
    // body is left to its default value
    request(
      method = "GET",
      url = endpoint,
      additionalHeaders = headers,
      cache = willFollowRedirects
    )
  } catch (exception: Exception) {
    ErrorReporter.report(exception)
  }
}
