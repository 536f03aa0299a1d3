/*
 * Picks one of two floats from the current DraggableLocal color and the palette's light state,
 * inside a replaceable group that is closed before returning; for example, luminance 0.3 under a
 * light palette yields f.
 */
package o

object DraggableAwaitDownAndSlopPostPointerSlop {
    @JvmStatic
    fun postPointerSlop(f: Float, f2: Float, composer: Composer): Float {
        composer.startReplaceableGroup(-1528360391)
        val color = (composer.consume(DraggableLocal.value) as ColorValue).value
        val isLight = ScrollableMouseWheelScroll.palette(composer).lightState.getComponent1() as Boolean
        // f when the content color contrasts with the theme, f2 otherwise
        val result = if (if (isLight) ColorMath.luminance(color) < 0.5 else ColorMath.luminance(color) > 0.5) f else f2
        composer.endReplaceableGroup()
        return result
    }
}
