/*
 * A Jackson type reference whose target type is MessageNavDoc.ConversationDetails.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsReadTypeRef: TypeReference<MessageNavDoc.ConversationDetails>()
