/*
 * A value-compared set of (Uri, flag) entries: two sets are equal when they hold equal entries,
 * and entries are equal when both Uri and flag match.
 */
package o;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public final class UriEntrySet {
    public final Set<Entry> entries = new HashSet();

    public static final class Entry {
        public final boolean flag;
        public final Uri uri;

        public Entry(Uri uri, boolean flag) {
            this.uri = uri;
            this.flag = flag;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || Entry.class != obj.getClass()) {
                return false;
            }
            Entry other = (Entry) obj;
            // uri must be non-null, since equals and hashCode dereference it.
            return this.flag == other.flag && this.uri.equals(other.uri);
        }

        public final int hashCode() {
            // Example: a Uri hash of 10 gives 310 with flag false and 311 with flag true,
            // consistent with equals.
            return (this.uri.hashCode() * 31) + (this.flag ? 1 : 0);
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Delegates to HashSet equality, so insertion order does not matter.
        return this.entries.equals(((UriEntrySet) obj).entries);
    }

    public final int hashCode() {
        return this.entries.hashCode();
    }
}
