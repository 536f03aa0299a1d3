/*
 * Holds a fallback dictionary in a volatile field. load parses the asset with a new Jackson
 * ObjectMapper and swaps in the whole map at once. Readers on other threads therefore see either
 * the empty map or the complete loaded one.
 */
package common

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * The app's own dictionary of texts, which LocaleTranslator falls back to when a key is missing from the event's
 * translations: the asset default_translations.json (each key the code names, with a short English text), loaded at
 * start.
 */
object DefaultTranslations {
    @Volatile
    private var dictionary: Map<String, Any> = emptyMap()

    @JvmStatic
    fun dictionary(): Map<String, Any> = dictionary

    @JvmStatic
    fun setDictionary(value: Map<String, Any>) {
        dictionary = value
    }

    /** Reads the asset into the dictionary (from the application's start). */
    @JvmStatic
    fun load(context: Context) {
        // use closes the asset stream even when parsing throws, and the exception still reaches
        // the caller.
        context.assets.open("default_translations.json").use {
            @Suppress("UNCHECKED_CAST")
            setDictionary(ObjectMapper().readValue(it, Map::class.java) as Map<String, Any>)
        }
    }
}
