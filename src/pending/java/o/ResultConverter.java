/*
 * A Converter whose output type is fixed to ConversionResult.
 */
package o;

public interface ResultConverter<T> extends Converter<T, ConversionResult> {
}
