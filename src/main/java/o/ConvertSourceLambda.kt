/*
 * Converts the loader's data source to the referenced type with the shared Jackson mapper and
 * emits that single value to the collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class ConvertSourceLambda(private val loader: SourceLoader, private val reference: TypeReference<*>) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val result = ObjectMapperFactory.getMapper()
            .convertValue(loader.dataSource.source, reference)
        collector.emit(result)
    }
}
