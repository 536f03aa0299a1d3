/*
 * Adds a BigInteger modulus and exponent, an int version and an extra string map to the
 * URL-and-headers request descriptor, all kept as given.
 */
package o;

import java.math.BigInteger;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class KeyedRequest extends RequestDescriptor {
    public final BigInteger modulus;
    public final BigInteger exponent;
    public final int version;
    public final Map<String, String> extras;
    /**
     * Starts false in every new instance; as an AtomicBoolean it can be flipped atomically across
     * threads.
     */
    final AtomicBoolean used;

    public KeyedRequest(BigInteger modulus, BigInteger exponent, int version, String url, Map<String, String> extras, Map<String, String> headers) {
        super(url, headers);
        this.used = new AtomicBoolean(false);
        this.modulus = modulus;
        this.exponent = exponent;
        this.version = version;
        this.extras = extras;
    }
}
