/*
 * Immutable value that maps each string key to a list of string values.
 */
package o

data class Filters(val filters: Map<String, List<String>>)
