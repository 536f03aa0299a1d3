/*
 * Serves as a flow-builder block: it sends a POST through the given client, parses the response
 * body into a BlockInfo list with the supplied type token, and emits that list once.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import common.RequestClient

class PostDecodeLambda(
    private val client: RequestClient,
    private val url: String,
    private val headers: Map<String, String>,
    private val params: Map<String, String>,
    private val args: Boolean,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) : suspend (FlowCollector<List<BlockInfo<*, *>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // The cast throws ClassCastException if request returns anything other than a String.
        val response = client.request("POST", url, headers, params, args) as String
        // The !! turns a null parse result into a NullPointerException rather than emitting null.
        val decoded: List<BlockInfo<*, *>> = client.parse(response, reference)!!
        collector.emit(decoded)
    }

}
