/*
 * Jackson type token that converts a message's signal value into a string-keyed map.
 */
package app

import com.fasterxml.jackson.core.type.TypeReference

class SignalTypeReference : TypeReference<Map<String, Any>>()
