/*
 * Holds shared easing curves as single instances, so every accessor call returns the same object.
 */
package o

object Easings {

  private val standard: FloatEasing = BezierEasing(0.4f, 0.2f)
  private val accelerate: FloatEasing = BezierEasing(0f, 0.2f)
  private val linear: FloatEasing = LinearEasing

  fun standard() = standard

  fun accelerate() = accelerate

  fun linear() = linear
}
