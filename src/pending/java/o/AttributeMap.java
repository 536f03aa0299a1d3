/*
 * Abstract set of string-valued attributes, together with a transport name, priority, actions,
 * error info and timestamp. Typed getters parse the stored strings on every read, and the builder
 * stores numbers as decimal strings, so numeric values round-trip as text. toBuilder copies the
 * current state into a new builder that holds its own copy of the value map.
 */
package o;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class AttributeMap {
    protected abstract Map<String, String> getValues();

    public abstract String getTransportName();

    public abstract Integer getPriority();

    public abstract long getActions();

    public abstract ErrorInfo getErrorInfo();

    public abstract long getTimestamp();

    /**
     * Returns a read-only view, so callers cannot change the attributes through it.
     */
    public final Map<String, String> getUnmodifiableValues() {
        return Collections.unmodifiableMap(getValues());
    }

    public final int getInt(String str) {
        String str2 = (String) getValues().get(str);
        // A missing key yields 0. A stored "12" gives 12, while a non-numeric value such as "x"
        // makes Integer.valueOf throw NumberFormatException.
        return str2 == null ? 0 : Integer.valueOf(str2).intValue();
    }

    public final long getLong(String str) {
        String str2 = (String) getValues().get(str);
        return str2 == null ? 0 : Long.valueOf(str2).longValue();
    }

    public final String getString(String str) {
        String str2 = (String) getValues().get(str);
        // A missing key reads as the empty string rather than null.
        return str2 == null ? "" : str2;
    }

    public final Builder toBuilder() {
        AttributeMapImpl.Builder builder = new AttributeMapImpl.Builder();
        String transportName = getTransportName();
        // The transport name is required. If it is null, the method throws NullPointerException
        // before any other field is copied.
        if (transportName != null) {
            builder.transportName = transportName;
            // Values go into a fresh HashMap, so edits made on the builder do not change this
            // instance.
            return builder.setPriority(getPriority()).setErrorInfo(getErrorInfo()).setActions(getActions()).setTimestamp(getTimestamp()).setValues(new HashMap(getValues()));
        }
        throw new NullPointerException("Null transportName");
    }

    public static abstract class Builder {
        protected abstract Builder setValues(Map<String, String> map);

        protected abstract Map<String, String> getValues();

        /**
         * Numbers are stored as decimal strings, which is the form getInt and getLong parse back.
         */
        public final Builder putInt(String key, int value) {
            getValues().put(key, String.valueOf(value));
            return this;
        }

        public final Builder put(String key, long value) {
            getValues().put(key, String.valueOf(value));
            return this;
        }

        public final Builder put(String key, String value) {
            getValues().put(key, value);
            return this;
        }

        public abstract Builder setTransportName(String str);

        public abstract Builder setPriority(Integer num);

        public abstract Builder setActions(long j);

        public abstract Builder setErrorInfo(ErrorInfo errorInfo);

        public abstract Builder setTimestamp(long j);

        public abstract AttributeMap build();
    }
}
