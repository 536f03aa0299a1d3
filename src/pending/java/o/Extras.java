/*
 * Unmodifiable class-keyed values, copied from a Builder's map so that later edits to the builder
 * never reach an Extras instance.
 */
package o;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Extras {
    public final Map<Class<?>, Object> values;

    public Extras(final Builder builder) {
        this.values = Collections.unmodifiableMap(new HashMap<>(builder.values));
    }

    public static final class Builder {
        final Map<Class<?>, Object> values;

        Builder() {
            this.values = new HashMap<Class<?>, Object>();
        }
    }
}
