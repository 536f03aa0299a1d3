/*
 * Holds an alignment, a size-mapping function, an animation spec and a clip flag.
 */
package o

data class ChangeSize(val alignment: ComposeKeys, val size: (IntSize) -> IntSize,
                      val animationSpec: AnimationSpec<IntSize>, val clip: Boolean)
