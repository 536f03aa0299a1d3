/*
 * Marker interface joining ListenerBase and CallbackBase with no members of its own.
 */
package o;

public interface WindowDurationListener extends ListenerBase, CallbackBase {
}
