/*
 * Adapts a flow of JSON strings into a flow of parsed lists of string-keyed maps.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParsedFlow(
    private val flow: Flow<String>,
    private val type: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        // Each collect starts the upstream anew, and a parse error aborts it.
        flow
            .collect(ParsingCollector(collector, type))
    }
}
