/*
 * Declares only an empty nested Item interface, with no members to implement.
 */
package o

/** The row type a conversation's checkable item state (LogEvent.Error.ItemState) holds; named by no other file. */
interface HideHandler {
    interface Item
}
