/*
 * Jackson type token for converting data into a single Poll.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Poll

internal class WordCloudPollTypeReference : TypeReference<Poll>() {
}
