/*
 * Holds one poll's screen state: question, answer options, the user's chosen answers, nullable
 * results, release flag, answer limit, type and word-cloud state.
 */
package app

import com.prirero.android.ui.livestream.model.PollAnswer
import com.prirero.android.ui.livestream.model.Type

internal data class PollUiState (
    val id: String?,
    val userAnswers: List<String>,
    val results: Map<String, Float>?,
    val question: String?,
    val answers: List<PollAnswer>,
    val resultsReleased: Boolean,
    val answerLimit: Int,
    val type: Type?,
    val wordCloudState: WordCloudState?,
)
