/*
 * Generic callback that receives a MeasurementCache of T through deliver.
 */
package o;

public interface ScrollCallback<T> {
    void deliver(MeasurementCache<T> endHandler);
}
