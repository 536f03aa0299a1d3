/*
 * Jackson type token that deserializes JSON into a plain, untyped Any value.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ObjectTypeReference : TypeReference<Any>()
