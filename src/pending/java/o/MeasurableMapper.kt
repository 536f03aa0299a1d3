package o

/**
 * Map between any type and a measurable one
 */
interface MeasurableMapper<T, V : Measurable> {
    /**
     * Returns a function that maps a value to its measurable form.
     */
    fun toMeasurable(): (T) -> V

    /**
     * Returns a function that maps a measurable back to the value type.
     */
    fun fromMeasurable(): (V) -> T
}
