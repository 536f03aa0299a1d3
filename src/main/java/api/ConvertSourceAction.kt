/*
 * Converts the loader's current source object into the type given by the stored reference, using
 * the factory's object mapper, and emits the result once per invocation.
 */
package api

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal class ConvertSourceAction(
    private val loader: SourceLoader,
    private val reference: TypeReference<*>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(
            ObjectMapperFactory.getObjectMapper().convertValue(
                loader.dataSource.source,
                reference
            )
        )
    }
}
