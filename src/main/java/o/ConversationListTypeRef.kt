/*
 * A Jackson type reference for a list of maps with string keys and nullable values.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ConversationListTypeRef: TypeReference<List<Map<String, Any?>>>()
