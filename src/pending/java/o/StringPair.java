/*
 * Abstract pair of two non-null strings; of builds the StringPairValue implementation.
 */
package o;

import javax.annotation.Nonnull;

abstract class StringPair {
    @Nonnull
    public abstract String getFirst();

    @Nonnull
    public abstract String getSecond();

    static StringPair of(String first, String second) {
        return new StringPairValue(first, second);
    }
}
