/*
 * Immutable value class for client info: a client type plus Android client details, either of
 * which may be null. Its Builder collects both fields and passes them to the constructor with a
 * byte marker that is ignored. equals reads the other object's values through the ClientInfo
 * getters, so any ClientInfo with equal fields matches, null matching only null. hashCode folds
 * both fields with the multiplier 1000003, using 0 for null.
 */
package o;

import com.google.android.datatransport.cct.internal.ClientInfo;

final class ClientInfoImpl extends ClientInfo
{
    private final ClientType clientType;
    private final AndroidClientDetails androidClientInfo;
    
    /**
     * The marker byte is ignored. This is the constructor the Builder calls.
     */
    ClientInfoImpl(final ClientType clientType, final AndroidClientDetails androidClientInfo, final byte marker) {
        this(clientType, androidClientInfo);
    }
    
    private ClientInfoImpl(final ClientType clientType, final AndroidClientDetails androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }
    
    @Override
    public final ClientType getClientType() {
        return this.clientType;
    }

    @Override
    public final AndroidClientDetails getAndroidClientInfo() {
        return this.androidClientInfo;
    }

    public final String toString() {
        return "ClientInfo{clientType=" + this.clientType + ", androidClientInfo=" + this.androidClientInfo + "}";
    }

    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Any ClientInfo subtype is accepted, and its fields are read through getters rather than
        // directly.
        if (!(o instanceof ClientInfo)) {
            return false;
        }
        final ClientInfo clientInfo = (ClientInfo)o;
        if (this.clientType == null) {
            if (clientInfo.getClientType() != null) {
                return false;
            }
        }
        else if (!this.clientType.equals(clientInfo.getClientType())) {
            return false;
        }
        if (this.androidClientInfo == null) {
            if (clientInfo.getAndroidClientInfo() != null) {
                return false;
            }
        }
        else if (!this.androidClientInfo.equals(clientInfo.getAndroidClientInfo())) {
            return false;
        }
        return true;
    }
    
    public final int hashCode() {
        // 0xF4243 is 1000003. With both fields null the hash is 1000003 * 1000003, overflowing as
        // int arithmetic does, XOR 0.
        return (((this.clientType == null) ? 0 : this.clientType.hashCode()) ^ 0xF4243) * 1000003 ^ ((this.androidClientInfo != null) ? this.androidClientInfo.hashCode() : 0);
    }
    
    /**
     * Setters store values as given. build does no check, so unset fields stay null.
     */
    public static final class Builder extends ClientInfo.Builder
    {
        private ClientType clientType;
        private AndroidClientDetails androidClientInfo;
        
        @Override
        public final ClientInfo.Builder setClientType(final ClientType clientType) {
            this.clientType = clientType;
            return this;
        }
        
        @Override
        public final ClientInfo.Builder setAndroidClientInfo(final AndroidClientDetails androidClientInfo) {
            this.androidClientInfo = androidClientInfo;
            return this;
        }
        
        @Override
        public final ClientInfo build() {
            return new ClientInfoImpl(this.clientType, this.androidClientInfo, (byte)0);
        }
    }
}
