/*
 * Declares a single shared ActionScope instance with no members of its own.
 */
package common

object ActiveActionScope : ActionScope()
