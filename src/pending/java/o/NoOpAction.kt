/*
 * Singleton handler that accepts any value, including null, and does nothing.
 */
package o

object NoOpAction: Function1<Any?, Unit> {
  public override fun invoke(it: Any?) {
    return
  }
}
