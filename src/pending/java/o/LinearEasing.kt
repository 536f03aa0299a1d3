/*
 * Identity easing: the output equals the input fraction, giving constant-rate motion.
 */
package o

object LinearEasing : FloatEasing {

  override fun ease(fraction: Float) = fraction
}
