/*
 * Immutable UI state holding an anonymity flag, an optional highlighted Question, the question
 * list and two strings.
 */
package o

import com.prirero.android.ui.livestream.model.Question

data class QnaUiState(val anonymousAllowed: Boolean,
                      val highlightedQuestion: Question?,
                      val questions: List<Question>,
                      val emptyString: String,
                      val eventImageUrl: String)
