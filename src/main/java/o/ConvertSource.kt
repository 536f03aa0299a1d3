/*
 * Converts a loader's already-loaded source object into the requested type with Jackson, then
 * emits it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

private suspend inline fun FlowCollector<Any?>.convertSource(
    loader: SourceLoader,
    typeRef: TypeReference<Any?>
) {
    // convertValue works on the in-memory object, so no JSON text is involved; incompatible data
    // throws IllegalArgumentException.
    val result = ObjectMapperFactory.getMapper().convertValue(loader.dataSource.source, typeRef)
    emit(result)
}
