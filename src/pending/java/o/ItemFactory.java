/*
 * Single-method factory that turns a getSpanSizeLookup into an onItemsChanged.
 */
package o;

public interface ItemFactory {
    onItemsChanged create(getSpanSizeLookup source);
}
