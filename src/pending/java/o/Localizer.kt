package o

interface Localizer {
    fun store(snapshot: Map<String, Any?>)
    fun snapshot(): Map<String, Any?>

    fun translate(key: String, variables: Map<String, Any?>): String
    fun translate(key: String, fallback: String): String
    fun translate(key: String): String

    fun formatMessage(key: String, vararg args: Any?): String

    /**
     * Nullable, unlike translate, whose overloads always return a String.
     */
    fun lookup(key: String): String?

    fun lookup(key: String, fallback: String, variables: Map<String, Any?>?): String

    fun render(key: String, variables: Map<String, Any?> = emptyMap()): String

    fun render(data: Map<String, Any?>, keyAsValue: Boolean = false): String

    fun resolve(identifier: String): String
}
