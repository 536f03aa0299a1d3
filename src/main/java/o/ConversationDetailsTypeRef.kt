/*
 * ConversationDetailsLoader decodes JSON with this reference to get
 * MessageNavDoc.ConversationDetails.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsTypeRef: TypeReference<MessageNavDoc.ConversationDetails>()
