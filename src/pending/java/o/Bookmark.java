/*
 * Represents a bookmark on a page, identified by a uuid that alone decides equality and hashing.
 * Name, sort key and dirty flag are read under the object's lock. Ordering compares sort keys
 * first and falls back to pages. A Listener field can hold a callback with a single onChanged
 * method.
 */
package o;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.tk;
import com.pspdfkit.internal.uf;

public class Bookmark implements Comparable
{
    public final String uuid;
    public final Integer page;
    public boolean dirty;
    public String name;
    public Integer sortKey;
    public Listener listener;
    
    /**
     * Gets a fresh uuid from uf.v() cast to tk, and leaves name and sort key null.
     */
    public Bookmark(final int n) {
        this.dirty = false;
        this.name = null;
        this.page = n;
        this.uuid = ((tk)uf.v()).a();
    }
    
    /**
     * Rebuilds a bookmark with a known uuid, name, page and sort key. The uuid is passed to ik.a
     * with the label "uuid" before it is stored.
     */
    Bookmark(final String s, final String name, final Integer page, final Integer sortKey) {
        this.dirty = false;
        ik.a((Object)s, "uuid");
        this.uuid = s;
        this.name = name;
        this.page = page;
        this.sortKey = sortKey;
    }
    
    public final String getName() {
        synchronized (this) {
            return this.name;
        }
    }
    
    @Override
    public int compareTo(final Object o) {
        return this.compareWith((Bookmark)o);
    }
    
    @Override
    public boolean equals(final Object o) {
        // Bookmarks with the same uuid are equal even if page, name or sort key differ.
        return this == o || (o instanceof Bookmark && this.uuid.equals(((Bookmark)o).uuid));
    }
    
    @Override
    public int hashCode() {
        // Hashes only the uuid, matching equals.
        return this.uuid.hashCode();
    }
    
    public final boolean isDirty() {
        synchronized (this) {
            return this.dirty;
        }
    }
    
    @Override
    public String toString() {
        synchronized (this) {
            return "Bookmark{uuid='" + this.uuid + '\'' + ", page=" + this.page + ", name='" + this.name + '\'' + ", sortKey=" + this.sortKey + '}';
        }
    }
    
    public final Integer getSortKey() {
        synchronized (this) {
            return this.sortKey;
        }
    }
    
    // Orders by sort key when both have one, otherwise by page
    private int compareWith(final Bookmark bookmark) {
        synchronized (this) {
            // A null argument compares as equal instead of throwing.
            if (bookmark == null) {
                return 0;
            }
            // Example: sort keys 2 and 5 give a negative result even when the pages are 9 and 1.
            // If either key is null the pages decide, and if a page is also null the result is 0.
            if (this.sortKey != null && bookmark.getSortKey() != null) {
                return this.sortKey.compareTo(bookmark.getSortKey());
            }
            if (this.page != null && bookmark.page != null) {
                return this.page.compareTo(bookmark.page);
            }
            return 0;
        }
    }
    
    public interface Listener
    {
        void onChanged();
    }
}
