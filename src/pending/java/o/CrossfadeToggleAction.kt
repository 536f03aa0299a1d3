package o

internal class CrossfadeToggleAction(
    private val source: TabRowIndexSource,
) : Function1<DragToggleObserver, Unit> {

    override fun invoke(observer: DragToggleObserver) {
        // Enabled unless the source index equals the default index
        observer.setEnabled(
            !ScaffoldStateHelper.equalsIndex(source.index(), ScaffoldStateHelper.defaultIndex()),
        )
    }
}
