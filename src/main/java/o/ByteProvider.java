/*
 * Interface for any source that supplies its content as a byte array.
 */
package o;

public interface ByteProvider {
    byte[] getBytes();
}
