/*
 * A converter that ignores its input and always returns null.
 */
package o;

public final class NullConverter implements Converter {
    @Override // o.Converter
    public final Object convert(Object v) {
        return null;
    }
}
