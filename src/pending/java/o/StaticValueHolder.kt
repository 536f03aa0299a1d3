package o

/**
 * Wraps one fixed value; data class equality compares that value.
 */
internal data class StaticValueHolder<out T>(override val value: T) : BooleanFlagHolder<T>
