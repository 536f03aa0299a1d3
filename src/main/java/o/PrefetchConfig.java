/*
 * Immutable pair of a caller-given size and a version always set to 4.
 */
package o;

public final class PrefetchConfig {

    public final int size;
    public final int version;

    public PrefetchConfig(int size) {
        this.size = size;
        this.version = 4;
    }
}
