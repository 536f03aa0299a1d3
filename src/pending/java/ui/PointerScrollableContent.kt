package ui

import get.StateSegment

public object PointerScrollableContent : (StateSegment<Boolean>, GroupTracker, Int) -> AnimationTiming {

    override fun invoke(curve: StateSegment<Boolean>, composer: GroupTracker, changed: Int): AnimationTiming {
        // startGroup and endGroup must stay paired on every path; both branches return through
        // endGroup, so no early return may go between them.
        composer.startGroup(365249092)
        // The change from false to true gets its own timing; every other change uses the second one.
        val timing = if (curve.isTransitioningTo(false, true)) {
            // 120 and 0 presumably duration and delay.
            AnimationSpecs.timed(120, 0, Easings.getEasing(), 2)
        } else {
            AnimationSpecs.timed(1, 74, null, 4)
        }
        composer.endGroup()
        return timing
    }
}
