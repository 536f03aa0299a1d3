/*
 * Holds four public mutable fields, three ints and a char, and has no behavior of its own.
 */
package o;

/** Compile-only stand-in for a stripped protection helper: it resolves and decodes nothing. */
public final class OutOfQuotaPolicy {
    public int AudioAttributesCompatParcelizer;
    public int index;
    public char read;
    public int write;
}
