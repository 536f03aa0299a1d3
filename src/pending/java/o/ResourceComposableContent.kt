package o

/**
 * Restarts Item for the same arguments when recomposition is needed.
 */
class ResourceComposableContent(
  private val trace: DiagnosticsScreen,
  private val item: DiagnosticsItem,
  private val type: DiagnosticsViewModel,
  private val changed: Int,
): Function2<`IntrinsicMeasureBlocks$HorizontalMinWidth$1`, Int, Unit> {
  public override fun invoke(composer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1`, flags: Int) {
    // Or-ing in 1 marks the call as forced so Item does not skip it.
    DiagnosticsScreen.Item(trace, item, type, composer, changed or 1)
  }
}
