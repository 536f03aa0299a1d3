/*
 * decodeClass ignores its arguments and always throws IllegalStateException, so callers never get
 * a result.
 */
package o;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class ClassDecoder {
    public static Object decodeClass(int id, int length, char key) {
        throw new IllegalStateException();
    }
}
