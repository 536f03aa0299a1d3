package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import common.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/** Sends a POST request, converts the response with the given type reference and emits it. */
class PostConvertSuspendLambda(
        private val client: ApiClient,
        private val url: String,
        private val params: Map<String, Any>,
        private val body: Map<String, Any>,
        private val authenticated: Boolean,
        private val reference: TypeReference<List<Map<String, Any>>>
) {

    suspend fun convert(c: FlowCollector<List<Map<String, Any>>>) {
        // The cast throws when the response is not a String.
        val string = client.request("POST", url, params, body as Map<String, String>, authenticated) as String
        // parse reads the JSON text (a node answer's "response") into the type given by the reference.
        val value = client.parse(string, reference)!!
        c.emit(value)
    }
}
