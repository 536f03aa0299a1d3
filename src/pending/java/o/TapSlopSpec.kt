package o

public object TapSlopSpec {
  @JvmStatic
  val slop: MotionSpec<Float> = MotionSpec<Float>(0.0f, 0.0f, null, 7)

  @JvmStatic
  val threshold: Float = dp(125.0f)

  /** Returns the spread between the largest and smallest value, or null when there are fewer than two values. */
  @JvmStatic
  fun rangeOf(set: Set<Float>): PassRange? {
    // A set holds distinct values only, so repeated equal floats give null.
    if (set.size <= 1) return null
    val max = set.maxOrNull()!!
    val min = set.minOrNull()!!
    // Values {2, 5, 9} give a spread of 7.
    return PassRange(max - min, 10.0f, 10.0f)
  }
}
