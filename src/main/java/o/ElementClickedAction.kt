/*
 * Sends an ElementClickedIntent for the bound row's key on each click; the DiagnosticsKey argument
 * itself is not read.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

/**
 * Click handler that reports the item's key as an element click.
 */
class ElementClickedAction(
  private val type: DiagnosticsViewModel,
  private val trace: DiagnosticsRow,
): Function1<DiagnosticsKey, Unit> {
  public override fun invoke(it: DiagnosticsKey) {
    type.onIntent(ElementClickedIntent(trace.key))
  }
}
