package o

/**
 * The translator: looks up texts by dotted key in the event's translations (maps of locale to text);
 * common.LocaleTranslator is its one implementation. Its members carry the names its implementation
 * and its callers use.
 */
interface Localizer {
    fun setTranslations(translations: Map<String, Any>)
    val translations: Map<String, Any>

    fun translate(keyword: String, root: Map<String, Any?>): String
    fun translateKey(keyword: String, keyToDictionary: String): String
    fun translate(key: String?): String

    /** The text for [key] with [args] put into its format slots. */
    fun translate(key: String?, vararg args: Any?): String

    /**
     * Nullable, unlike translate, whose overloads always return a String.
     */
    fun pickTranslation(translations: Map<String, Any?>, useSpecificLocale: Boolean): String?

    fun translateKey(keyword: String, keyToDictionary: String, inputDictionary: Map<String, Any?>?): String

    fun translateWith(keyword: String, dictionary: Map<String, Any?>): String

    fun translateStatic(keyword: String): String

    fun translateLocale(keyword: String): String

    /** The text for [key] (the files' other name for translate). */
    fun text(key: String): String = translate(key)
}
