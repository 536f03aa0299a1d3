/*
 * Maps a String value to an onItemsChanged through a single read method.
 */
package o;

public interface ValueReader {
    onItemsChanged read(String value);
}
