/*
 * Converts the loader's data source into the requested type with the shared Jackson mapper and
 * emits that one value to the given collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class ConvertSourceAction(private val loader: SourceLoader, private val type: TypeReference<Any?>) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // convertValue maps the object in memory rather than parsing text; if the conversion fails
        // it throws out of invoke and nothing is emitted.
        collector.emit(
            ObjectMapperFactory.mapper()
                .convertValue(loader.dataSource.source, type)
        )
    }
}
