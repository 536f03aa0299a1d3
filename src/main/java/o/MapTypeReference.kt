/*
 * Keeps Map<String, Any> generic arguments at runtime so Jackson can read that exact type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference : TypeReference<Map<String, Any>>()
