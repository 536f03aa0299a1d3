/*
 * A function object that ignores both arguments and returns 0f.
 */
package o

public object ZeroOffsetLambda : (Any?, Any?) -> Float {
  override fun invoke(p1: Any?, p2: Any?): Float = 0f
}
