/*
 * Supplies the current scroll value, truncated to a whole number, as a Float.
 */
package o

internal class AccessibilityScrollStateValue(private val scrollState: ScrollStateHolder) :
    () -> Float {
    override operator fun invoke(): Float {
        return (scrollState.valueState.current() as Number).toInt().toFloat()
    }
}
