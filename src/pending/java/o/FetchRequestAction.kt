/*
 * Sends a GET request only for its effects, ignoring the response.
 */
package o

class FetchRequestAction(private val client: RequestClient, private val url: String, private val headers: Map<String, Any?>, private val flag: Boolean) {
    suspend operator fun invoke() {
        try {
            client.request("GET", url, headers = headers, flag = flag)
        } catch (error: Exception) {
            ErrorReporter.report(error)
        }
    }
}
