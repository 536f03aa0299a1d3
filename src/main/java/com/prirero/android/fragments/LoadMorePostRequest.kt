/*
 * Sends a POST through the given client and reports any thrown exception instead of rethrowing, so
 * the caller's coroutine continues.
 */
package com.prirero.android.fragments

import common.ErrorReporter
import common.HttpClient

internal suspend inline fun loadMorePostRequest(client: HttpClient, action: String, options: Map<String, Any?>?, body: Map<String, Any?>?, decode: Boolean) {
    try {
        client.request("POST", action, options, body as Map<String, String>?, decode)
    } catch (t: Exception) {
        ErrorReporter.report(t)
    }
}
