/*
 * Captures the Map<String, Any?> type so Jackson can deserialize JSON into string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class AudioAttributesMapTypeReference : TypeReference<Map<String, Any?>>()
