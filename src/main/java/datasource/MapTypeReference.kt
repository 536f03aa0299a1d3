/*
 * Concrete type token letting Jackson read JSON as string-keyed maps.
 */
package datasource

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference : TypeReference<Map<String, Any>>()
