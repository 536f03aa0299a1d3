/*
 * An empty class whose only member is an empty nested class, Entry.
 */
package shared

/** Protection leftover named by TextRowInflater.RowTask: only the nested type it holds, resolving nothing. */
class TaskRegistry {
    class Entry
}
