/*
 * Jackson type token for converting data into a single Question.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Question

internal class QuestionTypeReference : TypeReference<Question>() {
}
