/*
 * Holds only the nested Listener callback; the outer class has no members of its own.
 */
package app;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class ValueWatcher {
    /** Callback that receives an old and a new value. */
    public interface Listener {
        void onValueChanged(int oldValue, int newValue);
    }
}
