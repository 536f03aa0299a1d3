/*
 * Sends a POST to the endpoint and discards the reply; any Exception is reported instead of
 * rethrown.
 */
package com.prirero.android.models.block

import core.ApiClient
import common.AppLogger as ErrorReporter

@PublishedApi
internal suspend fun postLazyBlockRequest(
	api: ApiClient,
	endpoint: String,
	body: Map<String, Any?>?,
	headers: Map<String, String>?,
	cache: Boolean,
) {
	try {
		api.request("POST", endpoint, body, headers, cache)
	} catch (e: Exception) {
		ErrorReporter.report(e)
	}
}
