/*
 * Single shared Variant instance that declares no members of its own.
 */
package app

object EmptyVariant : Variant()
