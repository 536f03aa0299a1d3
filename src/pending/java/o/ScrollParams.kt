/*
 * Bundles the collaborators a scroll container needs and forwards effect lists to its onScroll
 * callback. The public constructor fills the indication from
 * IndicationDefaults.defaultIndication(), because the constructor that takes one is private.
 * dispatch copies the effects, puts a JoinHolder at the front, combines the list with
 * scrollStateSaver's target and hands the resulting state to onScroll.
 */
package o

class ScrollParams private constructor(
    val scrollStateSaver: ScrollStateSaver,
    val dragDetector: DragDetector,
    val snapshotFlowState: SnapshotFlowState,
    val isReverse: Boolean,
    val isEnabled: Boolean,
    val transition: TransitionSpec,
    val writeObserver: WriteObserver,
    val accessibilityScrollState: AccessibilityScrollState?,
    val indication: IndicationHolder,
    val onScroll: (SnapshotFlowState) -> Unit
) {
    /**
     * Outside callers can only build instances here, so every instance they create gets the
     * default indication.
     */
    constructor(
        scrollStateSaver: ScrollStateSaver,
        dragDetector: DragDetector,
        snapshotFlowState: SnapshotFlowState,
        isReverse: Boolean,
        isEnabled: Boolean,
        transition: TransitionSpec,
        writeObserver: WriteObserver,
        accessibilityScrollState: AccessibilityScrollState?,
        onScroll: (SnapshotFlowState) -> Unit
    ) : this(
        scrollStateSaver,
        dragDetector,
        snapshotFlowState,
        isReverse,
        isEnabled,
        transition,
        writeObserver,
        accessibilityScrollState,
        IndicationDefaults.defaultIndication(),
        onScroll
    )

    // Prepends a join marker to the effects before passing the combined result on.
    fun dispatch(effects: List<EffectJob>) {
        // toMutableList builds a new list, so the caller's list stays unchanged; effects [a, b]
        // become [JoinHolder, a, b] before combine runs.
        onScroll(
            scrollStateSaver.target.combine(
                effects.toMutableList().apply { add(0, JoinHolder()) }
            )
        )
    }

    companion object {
        @JvmStatic
        fun dispatch(params: ScrollParams, effect: EffectJob) {
            params.dispatch(listOf(effect))
        }
    }
}
