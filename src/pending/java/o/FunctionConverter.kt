/*
 * Implements VectorConverter by storing the two given functions unchanged, so all conversion
 * behaviour comes from the caller's lambdas.
 */
package o

internal class FunctionConverter<T, V : Measurable>(
    convertToVector: (T) -> V,
    convertFromVector: (V) -> T,
) : VectorConverter<T, V> {
    override val convertToVector: (T) -> V = convertToVector

    override val convertFromVector: (V) -> T = convertFromVector
}
