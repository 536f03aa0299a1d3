/*
 * Callback contract that receives the Item that changed.
 */
package app;

public interface ItemListener {
    void onItemChanged(Item item);
}
