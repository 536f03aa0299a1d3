/*
 * Turns each selected string into a DropdownSelectedIntent with the row's key and sends it to the
 * view model.
 */
package o

/**
 * Forwards the edited text with the item's key as a value change.
 */
class DropdownSelectedAction(
  private val type: DiagnosticsViewModel,
  private val trace: DiagnosticsRow,
): Function1<String, Unit> {
  public override fun invoke(it: String) {
    type.onIntent(DropdownSelectedIntent(trace.key, it))
  }
}
