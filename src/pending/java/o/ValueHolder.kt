/*
 * Wraps a single mutable value, exposed as a plain Java field.
 */
package o

internal class ValueHolder<T>(@JvmField var value: T)
