/*
 * Stores request or response headers in a case-insensitive sorted map, together with a raw byte
 * payload set and read separately.
 */
package app;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public class BasicHeaderContainer implements HeaderContainer {
    private byte[] data;
    public TreeMap<String, String> headers;

    public BasicHeaderContainer() {
        // Because the order is case-insensitive, "Content-Type" and "content-type" are one key,
        // and a later put replaces the earlier value.
        this.headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    }

    @Override
    public final Iterator<String> headerNames() {
        // The iterator is read-only, so calling remove on it throws UnsupportedOperationException.
        return Collections.unmodifiableSet(this.headers.keySet()).iterator();
    }

    @Override
    public final String getHeader(String name) {
        String value = this.headers.get(name);
        // A missing header and a stored null both come back as an empty string, so use
        // containsHeader to detect absence.
        return value == null ? "" : value;
    }

    @Override
    public final byte[] getData() {
        return this.data;
    }

    @Override
    public final void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public final void putHeader(String name, String value) {
        this.headers.put(name, value);
    }

    @Override
    public final boolean containsHeader(String name) {
        return this.headers.containsKey(name);
    }
}
