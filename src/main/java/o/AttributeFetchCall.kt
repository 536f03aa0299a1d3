package o

/**
 * Scoped logic for fetching attributes list.
 */
private class AttributeFetchCall(private val attribute: EventDataSource) {

    /**
     * Fetches attributes using the current session.
     */
    suspend fun invoke() = attribute.repository.currentSession().fetchAttributes()

}
