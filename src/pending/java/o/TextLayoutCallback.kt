/*
 * Declares callbacks for measuring and laying out a LayoutTarget, plus a minimum-width query.
 */
package o

interface TextLayoutCallback {
    fun onMeasure(x: Float, y: Float, target: LayoutTarget): Boolean
    fun minWidth(): Float
    fun onLayout(target: LayoutTarget)
}
