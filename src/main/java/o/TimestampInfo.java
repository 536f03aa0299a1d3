/*
 * Instances can be built only inside this class. The single one shown, EMPTY, holds null for both
 * timestamp and time zone.
 */
package o;

import java.util.TimeZone;

public final class TimestampInfo {
    public static final TimestampInfo EMPTY = new TimestampInfo((Long)null, (TimeZone)null);
    public final Long timestamp;
    public final TimeZone timeZone;

    private TimestampInfo(Long timestamp, TimeZone timeZone) {
        this.timestamp = timestamp;
        this.timeZone = timeZone;
    }
}
