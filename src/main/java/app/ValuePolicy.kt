/*
 * Supplies a current value and tests whether a value matches an expected one.
 */
package app

interface ValuePolicy<T> {
    fun current(): T;

    fun matches(value: T, expected: T): Boolean;
}
