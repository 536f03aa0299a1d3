/*
 * Resolves dotted keys in nested translation maps and picks a per-language value for the device or
 * event locale. findTranslation walks the key path and hands any per-locale map it reaches to
 * pickTranslation or lookupKey. A miss returns the key itself, and the public methods chain their
 * fallbacks by comparing each result with the key. The active translations sit in current, while
 * the event's languages are read from EventSession on every access.
 */
package common

import android.text.TextUtils
import android.util.Pair
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.Locale

class LocaleTranslator : o.Localizer {
    /**
     * Empty until setTranslations is called; while it is empty, translations serves
     * DefaultTranslations.dictionary() instead.
     */
    private var current: Map<String, Any> = HashMap<String, Any>()

    override fun setTranslations(translations: Map<String, Any>) {
        current = translations
    }

    override fun translate(key: String?): String {
        return translate(key, arrayOfNulls<Any>(0))
    }

    override fun translate(key: String?, vararg args: Any?): String {
        if (key == null) {
            return ""
        }
        // Only a miss, seen as the key coming back, triggers the defaults, which are searched with
        // the device locale rather than the event's language order.
        var translation: String = findTranslation(key, translations, null, false)
        if (translation == key) {
            val map: Map<String, Any?> = DefaultTranslations.dictionary()
            translation = findTranslation(key, map, null, true)
        }
        // Every argument is passed to the format string; with none, the single slot is null.
        return String.format(translation, *args.copyOf(maxOf(args.size, 1)))
    }

    // find keyword in dictionary
    private fun findTranslation(keyword: String, root: Map<String, Any?>, specificLocale: String?, useSpecificLocale: Boolean): String {
        // An empty key gives an empty string, while an empty map returns the key as a miss.
        if (TextUtils.isEmpty(keyword)) {
            return ""
        }
        if (root.isEmpty()) {
            return keyword
        }

        // determine key path
        val locale: String? = specificLocale
        // Each dot-separated part is one nesting level.
        val keyParts: Array<String> = keyword.split("\\.".toRegex()).toTypedArray()
        var resultPair: Pair<Map<String, Any?>?, String?>? = null
        var conditionDictionary: Map<String, Any?> = root
        if (keyParts.size > 0) {
            // index counts the parts left, so keyParts.size - index is the current part; a part
            // missing from the current map ends the walk.
            var index = keyParts.size
            while (index > 0 && conditionDictionary.containsKey(keyParts[keyParts.size - index])) {
                val subDictionary = conditionDictionary[keyParts[keyParts.size - index]]
                if (subDictionary is Map<*, *>) {
                    conditionDictionary = subDictionary as Map<String, Any?>
                    // A map reached at the last part is a per-locale map, resolved by locale
                    // below.
                    if (index == 1) {
                        resultPair = Pair(conditionDictionary, null)
                        break
                    }

                    // go to next part
                    index--
                    continue
                } else {
                    // A string ends the walk even before the last part: root {"a": "x"} with key
                    // "a.b" yields "x". Other value types give no result.
                    if (subDictionary is String) {
                        resultPair = Pair(null, subDictionary)
                    }
                    break
                }
            }
        }
        // A missing part or a non-string, non-map value returns the key as the miss marker.
        if (resultPair == null) {
            return keyword
        }
        // found locale translation key
        if (resultPair.second == null) {
            // find translation according to locale
            val match: String? = if (locale == null) pickTranslation(resultPair.first!!, useSpecificLocale) else lookupKey(locale, resultPair.first!!)
            // match comes from lookupKey when a locale was given, otherwise from pickTranslation;
            // a null match falls back to the key.
            return match ?: keyword
        }
        // found fixed key, default match
        return resultPair.second!!
    }

    /**
     * The device locale is used when the event gives no preference list or the caller asks for it.
     */
    override fun pickTranslation(translations: Map<String, Any?>, useSpecificLocale: Boolean): String? {
        return if (preferredLocales.isEmpty() || useSpecificLocale) resolveLocale(translations) else matchPreferred(translations)
    }

    /**
     * Fallback order: active translations with the lowercased device tag, then defaults with that
     * tag, then defaults in English, then active translations via pickTranslation.
     */
    override fun translateLocale(keyword: String): String {
        val locale = currentLocaleTag()
        val locale_lower_case = locale.lowercase(Locale.getDefault())
        var result: String = findTranslation(keyword, translations, locale_lower_case, false)
        if (result == keyword) {
            val map: Map<String, Any?> = DefaultTranslations.dictionary()
            result = findTranslation(keyword, map, locale_lower_case, false)
        }
        if (result == keyword) {
            result = findTranslation(keyword, DefaultTranslations.dictionary(), Locale.ENGLISH.language, false)
        }
        if (result == keyword) {
            result = findTranslation(keyword, translations, null, false)
        }
        return result
    }

    /**
     * Tries the given dictionary with the device tag, then in English, then runs the whole
     * translateLocale chain.
     */
    override fun translateWith(keyword: String, dictionary: Map<String, Any?>): String {
        val locale = currentLocaleTag()
        val locale_lower_case = locale.lowercase(Locale.getDefault())
        var result = findTranslation(keyword, dictionary, locale_lower_case, false)
        if (result == keyword) {
            result = findTranslation(keyword, dictionary, Locale.ENGLISH.language, false)
        }
        if (result == keyword) {
            result = translateLocale(keyword)
        }
        return result
    }

    /**
     * With useSpecificLocale true, locale maps are resolved by the device locale even when the
     * event lists languages.
     */
    override fun translate(keyword: String, root: Map<String, Any?>): String {
        return findTranslation(keyword, root, null, true)
    }

    /**
     * A missing keyToDictionary entry gives an empty map, so the key itself comes back.
     */
    @Deprecated("Use find", ReplaceWith("find"))
    override fun translateKey(keyword: String, keyToDictionary: String): String {
        // don't fallback to English
        return findTranslation(keyword, translations[keyToDictionary] as Map<String, Any>? ?: emptyMap(), null, false)
    }

    @Deprecated("Use find", ReplaceWith("find"))
    override fun translateKey(keyword: String, keyToDictionary: String, inputDictionary: Map<String, Any?>?): String {
        // Tries the input dictionary as a whole, then its keyToDictionary sub-map, and returns the
        // first result that differs from the key.
        if (inputDictionary != null && !inputDictionary.isEmpty()) {
            // try the given dictionary itself first
            var result = findTranslation(keyword, inputDictionary, null, false)
            if (result != keyword) {
                return result
            }

            // local dictionary given, try lookup the keyToDictionary there
            result = findTranslation(keyword, inputDictionary[keyToDictionary] as Map<String, Any>? ?: emptyMap(), null, false)
            if (result != keyword) {
                return result
            }
        }

        // fall back to using common program data dictionary
        return translateKey(keyword, keyToDictionary)
    }

    /**
     * Searches only the sub-map stored under "static".
     */
    override fun translateStatic(keyword: String): String {
        // search static dictionary
        return findTranslation(keyword, translations["static"] as Map<String, Any>, null, false)
    }

    // try to find explicit preference locale
    private fun matchPreferred(translations: Map<String, Any?>): String? {
        // The first event language present as a key, ignoring case, decides the result; later
        // languages are not tried.
        for (index in 0..preferredLocales.size - 1) {
            val preferred_language: String = preferredLocales[index]
            val hits = translations.keys.filter { lang -> lang.equals(preferred_language, ignoreCase = true) }
            if (hits.isNotEmpty()) {
                // found a setting that the device can show
                return lookupKey(preferred_language, translations)
            }
        }
        return null
    }

    /**
     * With language code de and country AT, keys {"de", "de-AT", "en"} give "de", and keys
     * {"de-AT", "en"} give "de-AT".
     */
    private fun resolveLocale(translations: Map<String, Any?>): String? {
        // check language-region pair
        val combined: String = currentLocaleTag()
        // check language
        val language: String = DeviceLocale.getLanguageCode()
        // check default
        val default_code: String = Locale.US.language

        // see if these are explicitly listed as indexes in the dictionary
        val dictionary_language = if (matchKey(combined, translations) != null) combined else default_code
        // The language code is checked last, so it overrides the tag; with neither present, "en"
        // goes to lookupKey, which may return null.
        val dictionary_result = if (matchKey(language, translations) != null) language else dictionary_language

        return lookupKey(dictionary_result, translations)
    }

    override val translations: Map<String, Any>
        // the current translations, or the defaults when none are set
        get() {
            // An empty current map counts as unset.
            var all_translations: Map<String, Any>? = (if (current.isEmpty()) null else current)
            if (all_translations == null) {
                all_translations = DefaultTranslations.dictionary()
            }
            return all_translations
        }

    companion object {
        /**
         * Matching steps: the exact key ignoring case; then, for strings over six characters, the
         * string with its last three cut ("zh-Hant-TW" to "zh-Hant"); then its first two
         * characters ("de-at" to "de").
         */
        private fun lookupKey(language: String?, dictionary: Map<String, Any?>): String? {
            if (language == null) {
                return null
            }

            // try to find given locale
            var key: String? = matchKey(language, dictionary)

            // can we ignore region
            if (key == null) {
                // check if this is chinese with 4 char code in region
                // eg. zh-Hant-GB
                // here we want to return Hant and not Hans translation
                if (language.length > 6) {
                    key = language.substring(0, language.length - 3)
                    key = matchKey(key, dictionary)
                }
                if (key == null) {
                    // get the language string from full locale string
                    val locale = language.substring(0, 2)
                    key = matchKey(locale, dictionary)
                }
            }
            // matchKey's spelling is used here, so a key that differs only in case still hits;
            // values become text via toString.
            return dictionary[key]?.toString()
        }

        /**
         * Returns the stored spelling, not the argument, so lookupKey can index the map with it; a
         * null key matches nothing.
         */
        private fun matchKey(key: String?, dictionary: Map<String, Any?>): String? {
            for (keyword: String in dictionary.keys) {
                if (keyword.equals(key, ignoreCase = true)) {
                    return keyword
                }
            }
            return null
        }

        /**
         * Builds "<language>-<COUNTRY>". For code zh a script is inserted: country TW gives
         * "zh-Hant-TW" and CN gives "zh-Hans-CN", unless the default tag already names Hant or
         * Hans.
         */
        private fun currentLocaleTag(): String {
            var language: String = DeviceLocale.getLanguageCode()

            // special case for Chinese language
            // use Traditional-Chinese for HK, TW and MO and Simplified-Chinese for everything else
            if (language.equals("zh", ignoreCase = true)) {
                val country = Locale.getDefault().country // eg. US, TW, HK, MO
                val _language = Locale.getDefault().toLanguageTag()
                if (_language.lowercase(Locale.getDefault()).contains("Hant".lowercase())) {
                    language = "zh-Hant"
                } else {
                    language = if (_language.lowercase(Locale.getDefault()).contains("Hans".lowercase())) {
                        "zh-Hans"
                    } else if ("HK".equals(country, ignoreCase = true) || "TW".equals(country, ignoreCase = true) || "MO".equals(country, ignoreCase = true)) {
                        // eg. zh_TW, zh_HK, zh_MO
                        "zh-Hant"
                    } else {
                        "zh-Hans"
                    }
                }
            }
            return "$language-${Locale.getDefault().country}"
        }

        /**
         * An empty list sends pickTranslation to resolveLocale; otherwise the list is the event's
         * lowercased languages, with at most one moved to the front.
         */
        private val preferredLocales: List<String>
            get() {
                if (!EventSession.getInstance().isEventInitialized) {
                    return listOf()
                }
                val event: PrireRoEvent = EventSession.getInstance().event
                val languages_loc_lower = event.languages.map { it.lowercase(Locale.getDefault()) }.toMutableList()
                val combined = currentLocaleTag()
                val combined_lowered = combined.lowercase(Locale.getDefault())

                // only one language available
                if (languages_loc_lower.size == 1) {
                    // A single-language event forces that language.
                    return languages_loc_lower
                }

                // we know this is the direct hit
                if (languages_loc_lower.contains(combined_lowered)) {
                    // For example, ["EN", "de-at", "fr"] with tag "de-at" becomes ["de-at", "en",
                    // "fr"].
                    languages_loc_lower.remove(combined_lowered)
                    languages_loc_lower.add(0, combined_lowered)
                    return languages_loc_lower
                }

                // for Chinese try the script code without region
                if (combined_lowered.startsWith("zh")) {
                    // Chinese tries only the tag without its region, "zh-hant-tw" to "zh-hant",
                    // and never a bare "zh" or English.
                    if (combined_lowered.length > 6) {
                        val replacement_code = combined_lowered.substring(0, combined_lowered.length - 3)
                        // replace conflicting locale with specific region
                        if (languages_loc_lower.contains(replacement_code)) {
                            languages_loc_lower.remove(replacement_code)
                            languages_loc_lower.add(0, replacement_code)
                            return languages_loc_lower
                        }
                    }
                } else {
                    // fallback to language code
                    if (languages_loc_lower.contains(combined_lowered.substring(0, 2))) {
                        // replace conflicting locale with specific language
                        languages_loc_lower.remove(combined_lowered.substring(0, 2))
                        languages_loc_lower.add(0, combined_lowered.substring(0, 2))
                        return languages_loc_lower
                    }
                    // For example, ["fr", "en"] with tag "de-at": neither "de-at" nor "de" is
                    // listed, so the result is ["en", "fr"].
                    if (languages_loc_lower.contains(Locale.ENGLISH.language)) {
                        languages_loc_lower.remove(Locale.ENGLISH.language)
                        languages_loc_lower.add(0, Locale.ENGLISH.language)
                        return languages_loc_lower
                    }
                }
                // No event language relates to the device or to English, so the device locale
                // decides.
                return listOf()
            }
    }
}
