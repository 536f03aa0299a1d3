/*
 * Holds a single public, mutable int count.
 */
package o;

public final class WorkCounter {
    public int count;
}
