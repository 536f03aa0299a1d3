/*
 * Turns a loader's in-memory source value into a badge and emits it to the collector.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Badge>.emitSourceValue(
    loader: SourceLoader,
    typeRef: TypeReference<Badge>,
) {
    // convertValue maps an existing object, not JSON text, so the source must have a shape Jackson
    // can map onto Badge.
    loader.dataSource.source
        .let { value ->
            ObjectMapperFactory
                .mapper()
                .convertValue(value, typeRef)
        }.also { badge -> emit(badge) }
}
