/*
 * Converts the value held by the loader's data source into filter categories with the shared
 * object mapper and emits that list.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<List<FilterCategory>>.loadFiltersFromSource(
    source: SourceLoader,
    typeRef: TypeReference<List<FilterCategory>>
) {
    val sources = source.dataSource.source
    // convertValue works on in-memory objects, not JSON text.
    val filterCategories =
        ObjectMapperFactory.objectMapper().convertValue(sources, typeRef)
    emit(filterCategories)
}
