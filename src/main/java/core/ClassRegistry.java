/*
 * Every call to lookup throws IllegalStateException at once, whatever its arguments, so it never
 * returns.
 */
package core;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class ClassRegistry {
    public static Object lookup(int id, int length, char key) {
        throw new IllegalStateException();
    }
}
