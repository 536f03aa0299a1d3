package o

/**
 * Forwards the new checked state with the item's key.
 */
class ResourceBoolAction(
  private val type: DiagnosticsViewModel,
  private val trace: DiagnosticsItem,
): Function1<Boolean, Unit> {
  public override fun invoke(it: Boolean) {
    type.onIntent(CheckedChangedIntent(trace.itemKey(), it))
  }
}
