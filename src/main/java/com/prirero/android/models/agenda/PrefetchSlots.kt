package com.prirero.android.models.agenda

import api.AgendaApi
import api.ErrorReporter

// Failures are only reported; the caller goes on without the response.
internal suspend fun AgendaApi.prefetchSlots(endpoint: String, additionalHeaders: Map<String, String>, cache: Boolean) {
    // Only Exception is caught, so Errors still propagate; the response is dropped, leaving only
    // the request's caching effect.
    return try {
        request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache)
        Unit
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
