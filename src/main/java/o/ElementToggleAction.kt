/*
 * Sends an ElementToggleIntent with the row's key and the new checked value on every toggle.
 */
package o

/**
 * Forwards the new checked state with the item's key.
 */
class ElementToggleAction(
  private val type: DiagnosticsViewModel,
  private val trace: DiagnosticsRow,
): Function1<Boolean, Unit> {
  public override fun invoke(it: Boolean) {
    type.onIntent(ElementToggleIntent(trace.key, it))
  }
}
