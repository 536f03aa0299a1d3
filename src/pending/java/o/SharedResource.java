/*
 * A releasable resource that reports its ResourceKey; RefCountedHandle calls release when its
 * count reaches zero.
 */
package o;

public interface SharedResource {
    void release();

    ResourceKey key();
}
