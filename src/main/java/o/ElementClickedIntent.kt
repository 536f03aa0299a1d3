/*
 * Intent that carries the clicked row's DiagnosticsKey and compares by that key alone.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

public class ElementClickedIntent(
  public val key: DiagnosticsKey,
): DiagnosticsIntent() {
  /**
   * Two intents are equal exactly when their keys are equal, and hashCode uses only the key too.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ElementClickedIntent) return false
    return key == other.key
  }

  public override fun hashCode(): Int {
    return key.hashCode()
  }

  public override fun toString(): String {
    return StringBuilder().append("ElementClickedIntent(key=").append(key).append(")").toString()
  }
}
