/*
 * Declares an empty Callback interface nested in an empty interface, leaving nothing to implement.
 */
package o

/** Callbacks of a background task (PushPayload.Runner keeps one). */
interface TaskCallbacks {
    interface Callback
}
