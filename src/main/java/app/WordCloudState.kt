/*
 * Immutable snapshot of a word cloud's input limits, entries and colour strings.
 */
package app

import com.prirero.android.ui.livestream.model.WordCloudEntry

data class WordCloudState(
    val allowMultipleWords: Boolean,
    val maxChars: Int,
    val words: List<WordCloudEntry>,
    val colors: List<String>
)
