/*
 * Both resolve and resolveClass throw IllegalStateException immediately for any arguments, so
 * neither ever returns a value to its caller.
 */
package internal;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class ClassResolver {
    public static Object resolve(int id, int length, char key) {
        throw new IllegalStateException();
    }
    public static Object resolveClass(int id, int length, char key) {
        throw new IllegalStateException();
    }
}
