/*
 * Abstract source of three Size values. Its constructor is package-private, so subclasses must
 * live in package o.
 */
package o;

import android.util.Size;

public abstract class SizeProvider {
    SizeProvider() {
    }

    public abstract Size primarySize();

    public abstract Size secondarySize();

    public abstract Size tertiarySize();
}
