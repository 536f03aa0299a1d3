/*
 * A singleton callback that accepts a SnapshotFlowSource and does nothing with it.
 */
package o

 object NoOpFunction: Function1<SnapshotFlowSource, Unit> {
    override fun invoke(source: SnapshotFlowSource) { }
}
