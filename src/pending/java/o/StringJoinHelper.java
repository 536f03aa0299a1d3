/*
 * Joins an iterator's elements into a caller-supplied StringBuilder, placing the separator only
 * between consecutive elements and returning the same builder.
 */
package o;

import java.util.Iterator;
import java.util.Objects;

public final class StringJoinHelper {
    private final String separator;

    public StringJoinHelper(String str) {
        this.separator = str;
    }

    public final StringBuilder appendTo(StringBuilder sb, Iterator<? extends Object> it) {
        // An empty iterator leaves the builder unchanged.
        if (it.hasNext()) {
            Object next = it.next();
            // A null element throws after earlier elements are already appended, leaving partial
            // output.
            Objects.requireNonNull(next);
            sb.append(next instanceof CharSequence ? (CharSequence) next : next.toString());
            while (it.hasNext()) {
                sb.append((CharSequence) this.separator);
                Object next2 = it.next();
                Objects.requireNonNull(next2);
                sb.append(next2 instanceof CharSequence ? (CharSequence) next2 : next2.toString());
            }
        }
        return sb;
    }
}
