/*
 * Performs a GET request with needGet as the cache flag, parses the string response with the given
 * reference and emits the result once.
 */
package datasource

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.fetchAndConvert(
    repository: ApiRepository,
    hostname: String,
    data: Map<String, Any>,
    needGet: Boolean,
    reference: TypeReference<*>
) {
    this.emit(
        repository.parse(
            repository.request(
                "GET",
                hostname,
                params = data,
                cache = needGet
            ) as String,
            reference
        )
    )
}
