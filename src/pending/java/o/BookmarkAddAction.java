/*
 * Holds a listener and a bookmark. run() passes the bookmark through a uf call chain tagged
 * "add_bookmark" and then hands it to the listener's onBookmarkAdded.
 */
package o;

import com.pspdfkit.internal.uf;

public final class BookmarkAddAction implements getAction {
    private isDirectorySafe listener;
    private component5$dd_sdk_android_release bookmark;

    @Override // o.getAction
    public final void run() {
        isDirectorySafe listener = this.listener;
        component5$dd_sdk_android_release bookmark = this.bookmark;
        // This runs before the listener call, so if it throws, the listener is not told about the
        // bookmark.
        uf.c().a("add_bookmark").a(bookmark).a();
        listener.onBookmarkAdded(bookmark);
    }

    public BookmarkAddAction(isDirectorySafe listener, component5$dd_sdk_android_release bookmark) {
        this.listener = listener;
        this.bookmark = bookmark;
    }
}
