package o

import com.prirero.android.ui.livestream.model.WordCloudEntry

import kotlin.comparisons.compareValues

/**
 * Orders entries by their number of votes, highest first.
 */
class WordCloudVotesComparator<T> : Comparator<T> {
    /**
     * Arguments are swapped so larger vote counts sort first; any element that is not a
     * WordCloudEntry throws ClassCastException.
     */
    override fun compare(lhs: T, rhs: T): Int = compareValues((rhs as WordCloudEntry).votes, (lhs as WordCloudEntry).votes)
}
