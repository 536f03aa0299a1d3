/*
 * Generic listener with one callback for a change with its info and one for removal.
 */
package o;

public interface ChangeListener<T> {
    void onChange(ChangeHolder<T> changeHolder, ChangeInfo changeInfo);

    void onRemove(ChangeHolder<T> changeHolder);
}
