/*
 * Adapts a typed collector to take JSON strings: each string is parsed into T with the
 * ObjectMapperFactory mapper and reference, and parse errors propagate from emit.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class JsonDecodingCollector<T>(private val collector: FlowCollector<T>, private val reference: TypeReference<T>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(ObjectMapperFactory.getMapper().readValue(value, reference))
    }
}
