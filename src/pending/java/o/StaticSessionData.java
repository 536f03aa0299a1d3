/*
 * Immutable value holder for app, OS and device session data, with value-based equality against
 * any SessionData implementation.
 */
package o;

public final class StaticSessionData extends SessionData
{
    private final SessionData.AppData appData;
    private final SessionData.OsData osData;
    private final SessionData.DeviceData deviceData;
    
    /**
     * Callers must pass non-null parts, because equals and hashCode dereference all three fields.
     */
    public StaticSessionData(final SessionData.AppData appData, final SessionData.OsData osData, final SessionData.DeviceData deviceData) {
        this.appData = appData;
        this.osData = osData;
        this.deviceData = deviceData;
    }
    
    @Override
    public final SessionData.AppData appData() {
        return this.appData;
    }
    
    @Override
    public final SessionData.OsData osData() {
        return this.osData;
    }
    
    @Override
    public final SessionData.DeviceData deviceData() {
        return this.deviceData;
    }

    @Override
    public final String toString() {
        return "StaticSessionData{appData=" + this.appData + ", osData=" + this.osData + ", deviceData=" + this.deviceData + "}";
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any SessionData subtype and compares through its accessors, so objects of
        // different implementations with equal parts count as equal.
        if (o instanceof SessionData) {
            final SessionData other = (SessionData)o;
            return this.appData.equals(other.appData()) && this.osData.equals(other.osData()) && this.deviceData.equals(other.deviceData());

        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes each part's hash by XOR and then multiplication by 1000003, so swapping parts
        // changes the result; with every part hash zero it yields 1000003 cubed, wrapped to int.
        return (((1000003 ^ this.appData.hashCode()) * 1000003 ^ this.osData.hashCode()) * 1000003 ^ this.deviceData.hashCode());
    }
}
