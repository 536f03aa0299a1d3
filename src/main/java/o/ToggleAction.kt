/*
 * Toggle handler that reports the opposite of the row's checked state.
 */
package o

class ToggleAction(
  private val onToggle: Function1<Boolean, Unit>,
  private val state: DiagnosticsRow.CheckableRow,
): Function0<Unit> {
  public override fun invoke() {
    // A checked row sends false, and an unchecked row sends true.
    onToggle.invoke(state.isChecked.not())
  }
}
