/*
 * One class carries three jobs: run releases a member of the held capture session through
 * CaptureSessionCleanup, rememberScrollStateHolder keeps a scroll state across recompositions
 * inside its own composer group, and scrollModifier builds a composed modifier whose factory
 * chains semantics, clipping, the overscroll effect, scroll input and a scrolling layout modifier.
 * The state the first companion function returns is what the second reads and drives, so callers
 * obtain it once and pass it in.
 */
package o

// The library parts of QrBitmapEncoder.kt: a CameraX internal (ProcessingCaptureSession's surface release) and foundation's
// Scroll.kt (rememberScrollState / Modifier.scroll) under renamed names. They stay out of the build; the app's QR encoder
// (QrBitmapEncoder.encode) is in src/main/java/o/QrBitmapEncoder.kt.

import androidx.camera.camera2.internal.ProcessingCaptureSession
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.LayoutDirection
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runnable that releases a session member on run; run requires captureSession to be set, since the
 * no-argument constructor leaves it null.
 */
class QrBitmapEncoder : Runnable {
    @JvmField
    var captureSession: ProcessingCaptureSession? = null

    constructor(session: ProcessingCaptureSession) : super() {
        captureSession = session
    }

    constructor() : super() {}

    override fun run() {
        // The !! makes a run without a session fail with NullPointerException before anything is
        // released.
        CaptureSessionCleanup.release(captureSession!!.RemoteActionCompatParcelizer)
    }
    companion object {
    @JvmStatic
    fun rememberScrollStateHolder(composer: CompositionComposer): ScrollStateHolder {
        // This group must be closed by the endGroup below on every path, or the composer's group
        // stack goes out of balance.
        composer.startGroup(-1464256199)
        val inputs: Array<Any> = arrayOf()
        // With no inputs the state is kept across recompositions and restored through the saver; a
        // new holder starts at scroll position 0.
        val scrollState = SaveableRemember.remember(
            inputs,
            ScrollStateHolder.saver(),
            null,
            InitialScrollStateFactory(0),
            composer,
            4
        ) as ScrollStateHolder
        composer.endGroup()
        return scrollState
    }

    /**
     * The one state object feeds the semantics block, scroll input (with its interaction source)
     * and the layout modifier, so it must also be a ScrollableTarget or the cast inside the
     * factory throws.
     */
    @JvmStatic
    fun scrollModifier(
        modifier: UiModifier,
        state: ScrollStateHolder,
        reverseScrolling: Boolean,
        flingBehavior: ScrollFling,
        isScrollable: Boolean,
        isVertical: Boolean
    ): UiModifier {
        // Property entries are only built when inspection is enabled; otherwise a shared no-op is
        // used.
        val inspectorInfo: Function1<Inspection.Info, Unit> = if (InspectorInfoSupport.isInspectorInfoEnabled()) {
            { info ->
                info.properties.entries.add(NamedValue("state", state))
                info.properties.entries.add(NamedValue("reverseScrolling", reverseScrolling))
                info.properties.entries.add(NamedValue("flingBehavior", flingBehavior))
                info.properties.entries.add(NamedValue("isScrollable", isScrollable))
                info.properties.entries.add(NamedValue("isVertical", isVertical))
            }
        } else {
            InspectorInfoSupport.noInspectorInfo()
        }
        // The factory ignores its incoming modifier and int argument; the chain it returns starts
        // from UiModifier.EMPTY.
        val factory: Function3<UiModifier, CompositionComposer, Int, UiModifier> = { _, composer, _ ->
            composer.startGroup(1478351300)
            val overscrollEffect = OverscrollSupport.rememberEffect(composer)
            composer.startGroup(773894976)
            composer.startGroup(-492369756)
            var remembered = composer.rememberedValue()
            if (remembered == CompositionComposer.Companion.empty()) {
                // Created only on the first composition of this slot, so later recompositions
                // reuse the same coroutine scope.
                val createdScope = CompositionScopes.create(EmptyCoroutineContext, composer)
                val holder = CompositionScopeHolder(createdScope)
                // Storing the holder in the slot is what lets later recompositions find it instead
                // of the empty marker.
                composer.updateRememberedValue(holder)
                remembered = holder
            }
            composer.endGroup()
            val coroutineScope = (remembered as CompositionScopeHolder).scope
            composer.endGroup()
            val semanticsModifier = SemanticsModifiers.semantics(
                UiModifier.EMPTY,
                false,
                SemanticsBlock(reverseScrolling, isVertical, isScrollable, state, coroutineScope)
            )
            val orientation = if (isVertical) Orientation.Vertical else Orientation.Horizontal
            val defaultDirection = !reverseScrolling
            // Horizontal scrolling flips its direction under a right-to-left layout
            val reverseDirection = if (composer.consume(CompositionLocals.layoutDirectionLocal() as CompositionLocalKey) == LayoutDirection.Rtl && !isVertical) {
                // Traced: with reverseScrolling false, defaultDirection is true, so a vertical
                // scroll or a left-to-right horizontal one passes true to scrollable, and only a
                // right-to-left horizontal one passes false.
                !defaultDirection
            } else {
                defaultDirection
            }
            val interactionSource = state.interactionSource
            val scrollableModifier = ScrollableModifiers.scrollable(
                UiModifier.EMPTY,
                state as ScrollableTarget,
                orientation,
                overscrollEffect,
                isScrollable,
                reverseDirection,
                flingBehavior,
                interactionSource
            )
            val layoutModifier = ScrollingLayoutModifier(state, reverseScrolling, isVertical, overscrollEffect)
            val clipped = ClipModifiers.clipScrollable(semanticsModifier, orientation)
            val result = clipped.then(overscrollEffect.effectModifier())
                .then(scrollableModifier)
                .then(layoutModifier as UiModifier)
            composer.endGroup()
            result
        }
        // The factory runs per element when the modifier is materialized, not here.
        return ComposedModifiers.composed(modifier, inspectorInfo, factory)
    }

    }
}
