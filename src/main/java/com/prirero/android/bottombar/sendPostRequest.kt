/*
 * Sends a POST through the client and discards its result. Any exception is reported instead of
 * rethrown.
 */
package com.prirero.android.bottombar

import core.ApiClient
import core.ErrorReporter

suspend fun sendPostRequest(
    api: ApiClient,
    mediaId: String,
    tag: Map<String, String?>,
    appKey: Map<String, String>,
    uploadSize: Boolean
) {
    try {
        api.request("POST", mediaId, tag, appKey, uploadSize)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
