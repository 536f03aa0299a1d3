/*
 * A Jackson type token for a list of string-keyed maps with nullable values.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MappedListType : TypeReference<List<Map<String, Any?>>>()
