/*
 * Holds an executor rejection handler that passes each rejected task to
 * ExecutorRejections.handle(), plus helpers that attach a magnifier to a FocusModifier.
 * wrapFocusModifier returns the modifier untouched when the default MagnifierStyle is unsupported;
 * otherwise it composes one that remembers an IntSize state, lets the magnifier's size callback
 * write pixel sizes into it and hands the same state to MagnifierCenterProvider. sizeOf and
 * setSize read and write that state as a packed Long.
 */
package o

import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import kotlin.jvm.functions.Function0

class DetectDragGesturesRejectionHandler : RejectedExecutionHandler {
    override fun rejectedExecution(runnable: Runnable?, executor: ThreadPoolExecutor?) {
        // The runnable and executor arguments are not used.
        ExecutorRejections.handle()
    }

    companion object {
        @JvmStatic
        fun wrapFocusModifier(modifier: FocusModifier, manager: SelectionManager): FocusModifier {
            if (!MagnifierStyle.defaultStyle().isSupported()) {
                return modifier
            }
            return FocusModifierWrapper.composed(modifier) { composedModifier: FocusModifier, composer: Composer, _: Int ->
                composer.startGroup(1980580247)
                val density = composer.consume(CompositionLocals.localDensity()) as Density
                // size of the magnifier, remembered across recompositions and starting at zero
                composer.startGroup(-492369756)
                var remembered = composer.rememberedValue()
                // The state is created and stored only when nothing is remembered yet; later
                // recompositions reuse the stored instance.
                if (remembered === Composer.Defaults.empty()) {
                    remembered = MutableStates.mutableStateOf(IntSize.box(IntSize.zero()), null)
                    composer.updateRememberedValue(remembered)
                }
                composer.endGroup()
                @Suppress("UNCHECKED_CAST")
                val magnifierSize = remembered as MutableState<IntSize>
                val result = SelectionMagnifier.animated(
                    composedModifier,
                    MagnifierCenterProvider(manager, magnifierSize),
                    { center: Function0<*> ->
                        val style = MagnifierStyle.defaultStyle()
                        // The size callback rounds the DpSize to pixels with the density read
                        // above; for 100 by 40 pixels it stores (100 shl 32) or 40, the mask
                        // keeping a negative height from sign-extending into the width bits.
                        MagnifierModifier.create(
                            FocusModifier.EMPTY,
                            SourceCenterProvider(center),
                            style,
                            { size: DpSize ->
                                val packed = size.packedValue
                                // width in the high 32 bits, height in the low 32 bits
                                setSize(
                                    magnifierSize,
                                    IntSize.create(
                                        (density.roundToPx(DpSize.width(packed)).toLong() shl 32)
                                                or (density.roundToPx(DpSize.height(packed)).toLong() and 0xffffffffL)
                                    )
                                )
                            }
                        )
                    }
                )
                composer.endGroup()
                result
            }
        }

        @JvmStatic
        fun sizeOf(state: MutableState<IntSize>): Long {
            // Reads the current boxed value and returns its packed width and height.
            return ((state as State<*>).current() as IntSize).packedValue
        }

        @JvmStatic
        fun setSize(state: MutableState<IntSize>, size: Long) {
            state.update(IntSize.box(size))
        }
    }
}
