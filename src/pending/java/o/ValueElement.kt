/*
 * Immutable name and value pair, where the value may be null.
 */
package o

data class ValueElement(val name: String, val value: Any?)
