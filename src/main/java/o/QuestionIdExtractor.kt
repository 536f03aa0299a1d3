package o

import com.prirero.android.ui.livestream.model.Question

/**
 * Maps a question to its id
 */
internal object QuestionIdExtractor : (Any) -> Any? {
    /**
     * Throws ClassCastException when the item is not a Question.
     */
    override fun invoke(item: Any): Any? {
        return (item as Question).id
    }
}
