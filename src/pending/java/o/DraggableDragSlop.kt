/*
 * Returns color j as is, or blended with a foreground color when f is above a zero density value
 * and the palette is not light.
 */
package o

object DraggableDragSlop : AwaitAllPointersUp3 {
    override fun apply(j: Long, f: Float, composer: Composer, i: Int): Long {
        val palette = ScrollableMouseWheelScroll.palette(composer)
        return if (DensityScope.compare(f, DensityScope.of(0.0f)) > 0 &&
            !(palette.lightState.getComponent1() as Boolean)
        ) {
            ColorMath.blend(DraggableAwaitDragDragSlopWrite.foregroundColor(j, f, composer, (i and 0xe) or (i and 0x70)), j)
        } else {
            j
        }
    }
}
