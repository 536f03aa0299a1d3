/*
 * Converts a source loader's raw data source through Jackson into the type described by the given
 * reference and emits the result once.
 */
package datasource

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.emitConvertedSource(
    sourceLoader: SourceLoader,
    reference: TypeReference<*>
) {
    emit(ObjectMapperFactory.getObjectMapper()
        .convertValue(sourceLoader.dataSource.source, reference))
}
