/*
 * Holds a mutable real and imaginary pair, exposed to Java as public fields.
 */
package o

data class ComplexDouble(
    @JvmField var _real: Double,
    @JvmField var _imaginary: Double
)
