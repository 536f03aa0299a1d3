/*
 * Captures the generic ConversationDetails type so that Jackson can deserialize into it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsRef3 : TypeReference<MessageNavDoc.ConversationDetails>()
