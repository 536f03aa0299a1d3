/*
 * Every loadClass call throws IllegalStateException, whatever id, length and key it gets, so it
 * never returns.
 */
package internal;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class ReflectionLoader {
    public static Object loadClass(int id, int length, char key) {
        throw new IllegalStateException();
    }
}
