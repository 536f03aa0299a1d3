/*
 * Contract for any source that supplies a single long value on demand.
 */
package o;

public interface ValueProvider {
    long getValue();
}
