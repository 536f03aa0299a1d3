/*
 * A single shared Variant instance that adds no members of its own.
 */
package o

object EmptyVariant : Variant()
