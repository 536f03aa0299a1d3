/*
 * Ignores both arguments and returns Constraints built from dp(56.0f) and 0.
 */
package o

public object PressScopeFactory : (Any?, Any?) -> Constraints {
  override fun invoke(p1: Any?, p2: Any?): Constraints = Constraints(dp(56.0f), 0)
}
