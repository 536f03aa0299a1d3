/*
 * Effect that asks for navigation to a Destination and compares by that destination alone.
 */
package o

import com.prirero.android.ui.diagnostics.Destination

public class Navigation(
  public val destination: Destination,
): DiagnosticsEffect() {
  /**
   * Equality and hashCode both rely only on destination, so they stay consistent when effects are
   * stored in sets or maps.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Navigation) return false
    return destination == other.destination
  }

  public override fun hashCode(): Int {
    return destination.hashCode()
  }

  public override fun toString(): String {
    return StringBuilder().append("Navigation(destination=").append(destination).append(")").toString()
  }
}
