/*
 * Its single static load takes id, length and key and always throws IllegalStateException.
 */
package app;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class ClassStore {
    public static Object load(int id, int length, char key) {
        throw new IllegalStateException();
    }
}
