/*
 * Converts the loader's data source object into the requested type with Jackson's convertValue and
 * emits that value to the collector.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceDecoder<T>(
    private val loader: SourceLoader,
    private val typeReference: TypeReference<T>
) {
    suspend operator fun invoke(collector: FlowCollector<T>) {
        val decoded = ObjectMapperFactory.mapper().convertValue(loader.dataSource.source, typeReference)
        // Each call emits exactly one value.
        collector.emit(decoded)
    }
}
