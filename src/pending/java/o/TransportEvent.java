/*
 * Declares an abstract event value type with an abstract builder. Every setter returns the builder
 * for chaining, and build produces the event. An event holds event, uptime and expiration times in
 * milliseconds, a boxed Integer code, network connection info, a byte payload and a transport
 * name, each read through its matching getter.
 */
package o;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

public abstract class TransportEvent {

  public static abstract class Builder {
    public abstract TransportEvent build();

    public abstract Builder setCode(Integer code);

    public abstract Builder setEventMillis(long millis);

    public abstract Builder setExpirationMillis(long millis);

    public abstract Builder setNetworkConnectionInfo(NetworkConnectionInfo connInfo);

    public abstract Builder setPayload(byte[] payload);

    public abstract Builder setTransportName(String name);

    public abstract Builder setUptimeMillis(long millis);
  }

  public abstract Integer getCode();

  public abstract long getEventMillis();

  public abstract long getExpirationMillis();

  public abstract NetworkConnectionInfo getNetworkConnectionInfo();

  public abstract byte[] getPayload();

  public abstract String getTransportName();

  public abstract long getUptimeMillis();
}
