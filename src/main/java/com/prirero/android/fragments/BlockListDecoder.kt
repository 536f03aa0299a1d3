package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Helper class which gets used in the [BlocksListNavFragment] to decode a given loaded response in its designated
 * target type.
 * @param loader The loader which provides access to the loaded data source.
 * @param type Reference to the type to which the source should get decoded.
 */
internal class BlockListDecoder(
    private val loader: SourceLoader,
    private val type: TypeReference<Any?>
) {

    /**
     * Decodes the original data supplied by the [loader]
     */
    suspend fun decodeInto(targetCollector: FlowCollector<Any?>) {
        // The source is converted in memory, not parsed from text. It runs on the caller's
        // context, so the caller chooses the dispatcher.
        val decoded = ObjectMapperFactory.objectMapper().convertValue(loader.dataSource.source, type)
        // Exactly one value is emitted per call.
        targetCollector.emit(decoded)
    }
}
