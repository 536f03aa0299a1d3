package o

/**
 * Scoped logic for posting attribute.
 */
private class AttributePostCall(
    private val attribute: EventDataSource,
    private val name: String,
    private val value: String
) {

    /**
     * Posts attribute using the current session.
     */
    suspend fun invoke() =
        attribute.repository.currentSession().postAttribute(name, value)

}
