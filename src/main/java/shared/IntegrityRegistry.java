package shared;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class IntegrityRegistry {
    public static Object lookupClass(int id, int length, char key) {
        throw new IllegalStateException();
    }
}
