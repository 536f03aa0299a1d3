package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Jackson type token that keeps the generic List<Map<String, Any>> type for deserialization.
 */
class JsonMapListTypeA : TypeReference<List<Map<String, Any>>>()
