/*
 * Only declares ActionReader, a nested interface with no members.
 */
package o

/** Written from o/CaptionsMenu.kt, which hands an [ActionReader] to the sheet's header and calls none of its members. */
class ActionRegistry {
    interface ActionReader
}
