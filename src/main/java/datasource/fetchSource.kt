/*
 * Issues a GET request for its side effects only, discarding the response; needGet is forwarded as
 * the cache flag.
 */
package datasource

private suspend fun ApiRepository.fetchSource(
    hostname: String,
    data: Map<String, Any>,
    needGet: Boolean
) {
    // Failures are only reported, not rethrown.
    try {
        this.request(
            "GET",
            hostname,
            params = data,
            cache = needGet
        )
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
