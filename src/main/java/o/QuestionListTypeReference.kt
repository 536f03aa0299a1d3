/*
 * Jackson type token for converting data into a list of Question objects.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Question

internal class QuestionListTypeReference : TypeReference<List<Question>>()
