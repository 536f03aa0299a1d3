/*
 * Identifies a session as a random UUID paired with the device id, round-tripped through a
 * "uuid;deviceId" string: toString joins the two fields with the separator and the String
 * constructor splits them back apart.
 */
package app;

import java.util.UUID;

public final class SessionId {
    private static String SEPARATOR = ";";
    public String deviceId;
    public String uuid;

    public SessionId() {
        this.uuid = UUID.randomUUID().toString();
        this.deviceId = MainApplication.getInstance().getUdid();
    }

    public SessionId(String value) {
        if (value != null) {
            // A value without a semicolon, or with nothing after it, yields one element, so
            // split[1] throws ArrayIndexOutOfBoundsException; text after a second semicolon is
            // dropped.
            String[] split = value.split(";");
            this.uuid = split[0];
            this.deviceId = split[1];
            return;
        }
        throw new RuntimeException("String is NULL!");
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.uuid);
        sb.append(SEPARATOR);
        sb.append(this.deviceId);
        return sb.toString();
    }
}
