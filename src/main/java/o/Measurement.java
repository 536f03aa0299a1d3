/*
 * Abstract timing record with a name, duration and timestamp, assembled by the nested Builder,
 * whose setters return the builder so calls chain before build.
 */
package o;

public abstract class Measurement {

    public abstract String getName();

    public abstract long getDuration();

    public abstract long getTimestamp();

    public static abstract class Builder {
        public abstract Builder setName(String value);

        public abstract Builder setDuration(long value);

        public abstract Builder setTimestamp(long value);

        public abstract Measurement build();
    }
}
