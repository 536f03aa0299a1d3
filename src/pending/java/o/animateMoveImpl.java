/*
 * Factory producing a canReuseUpdatedViewHolder from a name, payload type, encoding and byte
 * transformer.
 */
package o;

public interface animateMoveImpl {
    <T> canReuseUpdatedViewHolder<T> write(String str, Class<T> cls, animateAddImpl encoding, resetAnimation<T, byte[]> transformer);
}
