/*
 * Keeps the full List<Map<String, Any>> type for Jackson deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReference : TypeReference<List<Map<String, Any>>>()
