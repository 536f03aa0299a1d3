/*
 * Jackson type token that reads a whole web socket message as a string-keyed map.
 */
package app

import com.fasterxml.jackson.core.type.TypeReference

class MessageTypeReference : TypeReference<Map<String, Any>>()
