/*
 * Abstract FlowSource with an extra type parameter K and no members of its own.
 */
package o;

public abstract class KeyedFlowSource<K, T> extends FlowSource<T> {
}
