package o

/**
 * Handles rows extraction and serialization of a response body.
 */
private class RowsJsonSerializer(
    private var data: Map<String, Any>?,
    private val attribute: EventDataSource
) {

    /**
     * Serializes the response to JSON, with its rows normalized; null when there is no response.
     */
    fun invoke(): String? {
        val data = data ?: return null
        // A missing key and an explicit null value both give null.
        var response: Any? = data["response"] ?: return null
        // Only the rows list is kept, so any sibling keys in the map are dropped from the output.
        if (response is Map<*, *>) {
            val rows = response["rows"]
            if (rows is List<*>) {
                response = EventDataSource.normalizeRows(rows)
            }
        } else if (response is List<*>) {
            response = EventDataSource.normalizeRows(response)
        }
        // Values that are neither a map nor a list are serialized unchanged.
        return EventDataSource.mapper.writeValueAsString(response)
    }

}
