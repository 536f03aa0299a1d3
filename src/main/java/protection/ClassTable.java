package protection;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class ClassTable {
    public static Object resolve(int id, int length, char key) {
        throw new IllegalStateException();
    }
}
