/*
 * Fetches a URL by GET through the repository, parses the String response with the type reference
 * and emits that single decoded value to the collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class HttpGetConvertLambda<T> constructor(
    private val repository: NoteRepository,
    private val url: String,
    private val map: Map<*, *>?,
    private val cached: Boolean,
    private val reference: TypeReference<T>
) {
    /**
     * Nothing here catches errors, so a non-String response or a parse failure propagates out of
     * invoke.
     */
    suspend operator fun invoke(collector: FlowCollector<T>) {
        // The third parameter keeps its default value.
        repository.fetch("GET", url, map = map, cached = cached)
            .let { it as String }
            .let { repository.parse(it, reference) as T }
            .run { collector.emit(this) }
    }

}
