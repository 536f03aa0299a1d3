/*
 * Jackson type token for converting a signal map into one Interaction.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Interaction

internal class InteractionTypeReference : TypeReference<Interaction>() {
}
