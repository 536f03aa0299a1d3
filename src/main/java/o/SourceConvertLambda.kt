/*
 * Converts the loader's data source object into T with Jackson's convertValue and emits the result
 * once.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceConvertLambda<T> constructor(private val loader: SourceLoader, private val reference: TypeReference<T>) {
    suspend operator fun invoke(collector: FlowCollector<T>) {
        // convertValue throws IllegalArgumentException when the source cannot be mapped to T.
        val converted: T = ObjectMapperFactory.objectMapper().convertValue(loader.dataSource.source, reference)
        collector.emit(converted)
    }
}
