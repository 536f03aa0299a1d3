/*
 * Turns a flow of raw values into a flow of filter category lists by wrapping each downstream
 * collector in a FiltersFlowCollector that parses every value.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FiltersFlow(
    private val flow: Flow<Any>,
    private val typeRef: TypeReference<*>
) : Flow<List<FilterCategory>> {
    override suspend fun collect(collector: FlowCollector<List<FilterCategory>>) {
        val filterCollector = FiltersFlowCollector<List<FilterCategory>>(collector, typeRef)
        flow.collect(filterCollector)
    }

}
