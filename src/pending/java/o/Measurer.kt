/*
 * Contract for measuring a SnapshotRequest over T and producing a Snapshot of the requested
 * Measurable type V.
 */
package o

interface Measurer<T>
{
    fun <V: Measurable> measure(request: SnapshotRequest<T, V>): Snapshot<V>
}
