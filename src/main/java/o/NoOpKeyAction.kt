/*
 * Singleton key handler that ignores every key it gets.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

object NoOpKeyAction: Function1<DiagnosticsKey, Unit> {
  public override fun invoke(it: DiagnosticsKey) {
    return
  }
}
