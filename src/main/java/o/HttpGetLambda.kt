/*
 * Issues a GET through the repository and discards the response, so the collector receives
 * nothing.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class HttpGetLambda constructor(
        private val repository: NoteRepository,
        private val url: String,
        private val map: Map<*, *>?,
        private val cached: Boolean
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        try {
            // The third parameter keeps its default value.
            repository.fetch("GET", url, map = map, cached = cached)
        } catch (e: Exception) {
            // Any Exception from the fetch is logged and swallowed, so invoke returns normally.
            ErrorLogger.log(e)
        }
    }

}
