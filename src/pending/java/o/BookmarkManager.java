/*
 * Contract for a bookmark store: adding returns a pending task, queries report membership and
 * emptiness, and registered listeners hear about single additions and whole-list changes.
 */
package o;

import androidx.annotation.NonNull;

import java.util.List;

public interface BookmarkManager {

    PendingTask addBookmark(BookmarkEntry bookmark);

    boolean contains(BookmarkEntry bookmark);

    boolean isEmpty();

    List<BookmarkEntry> getBookmarks();

    void addListener(@NonNull Listener listener);

    void removeListener(@NonNull Listener listener);

    interface Listener {

        void onBookmarkAdded(@NonNull BookmarkEntry bookmark);

        void onBookmarksChanged(@NonNull List<BookmarkEntry> bookmarks);
    }
}
