package app;

import java.util.UUID;

/**
 * The one-time code that resets the app lock: made when the user asks for a reset e-mail, stored in the
 * "appLockPreferences" as "deviceId;code", and valid only on the device that asked for it.
 */
public final class ResetCode {
    public final String deviceId;
    public final String code;

    /** A new code for this device. */
    public ResetCode() {
        this.deviceId = MainApplication.getInstance().getUdid();
        this.code = UUID.randomUUID().toString();
    }

    /** A code read back from its stored form. */
    public ResetCode(String stored) {
        int separator = stored.indexOf(';');
        this.deviceId = stored.substring(0, separator);
        this.code = stored.substring(separator + 1);
    }

    @Override
    public String toString() {
        return deviceId + ";" + code;
    }
}
