/*
 * Stateless singleton with no members; only its identity sets it apart.
 */
package o

internal object Marker
