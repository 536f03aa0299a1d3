/*
 * Supplies the scroll state's maximum, truncated to a whole number, as a Float.
 */
package o

internal class AccessibilityScrollStateMax(private val scrollState: ScrollStateHolder) :
    () -> Float {
    override operator fun invoke(): Float {
        return ((scrollState.maxValueState as ValueState).current() as Number).toInt().toFloat()
    }
}
