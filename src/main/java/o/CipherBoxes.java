/*
 * One shared object, reachable only through instance since the constructor is private, holding
 * four zero-length int arrays, so indexing any row throws.
 */
package o;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class CipherBoxes {
    public static final CipherBoxes instance = new CipherBoxes();
    public final int[][] boxes = new int[4][0];
    private CipherBoxes() {
    }
}
