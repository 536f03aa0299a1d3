/*
 * Zero-argument click handler that passes the row's key to onClick.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

class KeyClickAction(
  private val onClick: Function1<DiagnosticsKey, Unit>,
  private val state: DiagnosticsRow.ClickableRow,
): Function0<Unit> {
  public override fun invoke() {
    // The key comes from the row captured at construction.
    onClick.invoke(state.key)
  }
}
