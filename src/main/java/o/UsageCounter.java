/*
 * Holds one public mutable int count that callers read and update directly.
 */
package o;

public final class UsageCounter {
    public int count;
}
