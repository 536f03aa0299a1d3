/*
 * Wraps a flow of untyped values, so that collecting it yields each upstream value converted to T
 * through ConvertingCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConvertingFlow<T>(private val base: Flow<Any?>, private val typeReference: TypeReference<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        return base.collect(ConvertingCollector(collector, typeReference))
    }
}
