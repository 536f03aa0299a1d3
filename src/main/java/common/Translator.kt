package common

/** Looks up texts by dotted key in the event's translations (maps of locale to text); LocaleTranslator is the one implementation. */
interface Translator {
    val translations: Map<String, Any>

    fun setTranslations(translations: Map<String, Any>)

    fun translate(key: String?): String

    /** The text for [key] with the first of [args] put into its format slot. */
    fun translate(key: String?, vararg args: Any?): String

    fun translateLocale(keyword: String): String

    fun translateWith(keyword: String, dictionary: Map<String, Any?>): String

    fun translate(keyword: String, root: Map<String, Any?>): String

    fun translateKey(keyword: String, keyToDictionary: String): String

    fun translateKey(keyword: String, keyToDictionary: String, inputDictionary: Map<String, Any?>?): String

    fun translateStatic(keyword: String): String

    /** The text for the device or event locale out of a map of locale to text. */
    fun pickTranslation(translations: Map<String, Any?>, useSpecificLocale: Boolean): String?

    /** The text for [key] (the files' other name for translate). */
    fun text(key: String): String = translate(key)

    companion object {
        @JvmStatic
        val instance: Translator get() = Translations.getInstance()
    }
}
