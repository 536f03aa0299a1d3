/*
 * An interface with no members and one nested, equally empty Target interface, both usable only as
 * types.
 */
package app

/** A task run later on a target (LiveStreamViewModel.NoOpRunnable keeps one). */
interface DeferredTask {
    interface Target
}
