/*
 * Adds no members to isLayoutFrozen and keeps both of its type parameters.
 */
package o;

public interface JumpMap<K, V> extends isLayoutFrozen<K, V> {
}
