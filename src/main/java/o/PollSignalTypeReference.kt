/*
 * Jackson type token the poll signal uses to read a Poll.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Poll

internal class PollSignalTypeReference : TypeReference<Poll>() {
}
