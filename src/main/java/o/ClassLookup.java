/*
 * Four static methods share the same int, int, char signature. Each ignores its arguments and
 * always throws IllegalStateException, so any call through find, lookup, write or loadClass ends
 * in that exception and never returns an object.
 */
package o;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class ClassLookup {
    public static Object find(int id, int length, char key) {
        throw new IllegalStateException();
    }
    public static Object lookup(int id, int length, char key) {
        throw new IllegalStateException();
    }
    public static Object write(int id, int length, char key) {
        throw new IllegalStateException();
    }
    public static Object loadClass(int id, int length, char key) {
        throw new IllegalStateException();
    }
}
