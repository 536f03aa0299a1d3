/*
 * Gives read access to store entries and named items as a list, by id or by name, or as a stream
 * of entry lists, with add and remove for store event listeners.
 */
package o;

import java.util.List;

public interface EntryStore {
    void addListener(StoreEvents.Listener listener);

    boolean isAvailable();

    ObservableStream<List<StoreEntry>> observeEntries();

    List<StoreEntry> getEntries();

    StoreEntry getEntry(EntryId id);

    OptionalResult<NamedItem> findItem(String name);

    OptionalResult<StoreEntry> findEntry(EntryId id);

    List<NamedItem> getItems();

    void removeListener(StoreEvents.Listener listener);
}
