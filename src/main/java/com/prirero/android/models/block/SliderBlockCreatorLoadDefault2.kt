/*
 * Converts the loader's already loaded data source into a list of blocks with the shared mapper
 * and emits that list.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SliderBlockCreatorLoadDefault2(
    private val loader: SourceLoader,
    private val typeRef: TypeReference<List<BlockInfo<*, *>>>
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<BlockInfo<*, *>>>
    ) {
        // convertValue maps an in-memory object rather than parsing JSON text, so source must
        // already be structured data matching typeRef.
        collector.emit(ObjectMapperFactory.mapper()
            .convertValue(
                loader.dataSource.source,
                typeRef
            )
        )
    }
}
