package o

/**
 * Turns a request for [T] into a result of the requested value type.
 */
interface Converter<T> {
    /**
     * The result carries the same value type V that the request asks for.
     */
    public fun <V : Convertible> convert(
        request: ConversionRequest<T, V>
    ): ConversionResult<V>
}
