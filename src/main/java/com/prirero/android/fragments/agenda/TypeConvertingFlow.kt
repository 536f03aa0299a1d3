/*
 * Lazily maps a flow of JSON strings to parsed FilterCategory lists: each collect routes the
 * source through a TypeConvertingCollector holding this type token.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypeConvertingFlow(private val source: Flow<String>, val typeRef: TypeReference<List<FilterCategory>>): Flow<List<FilterCategory>> {
    override suspend fun collect(collector: FlowCollector<List<FilterCategory>>) {
        source.collect(TypeConvertingCollector(collector, typeRef))
    }
}
