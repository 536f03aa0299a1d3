/*
 * Carries the List<Map<String, Any>> type past erasure for Jackson readValue.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ReadMapListTypeReference : TypeReference<List<Map<String, Any>>>()
