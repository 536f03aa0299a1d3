package common

/** The dictionary LocaleTranslator falls back to when a key is missing from the event's translations; empty until set. */
object DefaultTranslations {
    @Volatile
    private var dictionary: Map<String, Any> = emptyMap()

    @JvmStatic
    fun dictionary(): Map<String, Any> = dictionary

    @JvmStatic
    fun setDictionary(value: Map<String, Any>) {
        dictionary = value
    }
}
