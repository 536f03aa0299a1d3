/*
 * One shared instance, created eagerly when the companion initializes, holds a mutable map from
 * block id to suggestion data; getInstance always returns it, so every caller sees the same
 * entries.
 */
package shared

import com.prirero.android.models.block.common.HintEditTextBlockCreator

/** Keeps the suggestions a text field block showed, by block id, so a recreated view can show them again. */
class SuggestionsCache private constructor() {

    val suggestions: MutableMap<String, HintEditTextBlockCreator.SuggestionData> = HashMap()

    companion object {
        private val instance = SuggestionsCache()

        @JvmStatic
        fun getInstance(): SuggestionsCache = instance
    }
}
