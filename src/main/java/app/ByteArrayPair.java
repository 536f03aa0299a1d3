/*
 * Stores two byte arrays, exposed as first and second, by reference without copying them.
 */
package app;

final class ByteArrayPair {
    final byte[] first;
    final byte[] second;

    ByteArrayPair(byte[] keyMaterial, byte[] limitedKeyMaterial) {
        this.first = keyMaterial;
        this.second = limitedKeyMaterial;
    }
}
