package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient

// sends a POST request, converts the response into a list of blocks and emits it
class PostAndDecodeTask(private val api: ApiClient, private val endpoint: String, private val body: Map<String, Any?>, private val headers: Map<String, String>?, private val cache: Boolean, private val typeRef: TypeReference<List<BlockInfo<*, *>>>) {
    suspend fun run(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // The request result may be null; nothing here stops a null response from reaching the
        // conversion below.
        val s: String? = api.request("POST", endpoint, body, headers, cache)

        // parse reads the JSON text (a node answer's "response").
        val value: List<BlockInfo<*, *>> = api.parse(s!!, typeRef)!!
        collector.emit(value)
    }
}
