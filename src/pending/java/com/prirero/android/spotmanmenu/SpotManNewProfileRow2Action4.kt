package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda
import shared.ConstraintAnchors
import shared.ConstraintBlockScope

class SpotManNewProfileRow2Action4(
    private val line: ConstraintAnchors.Line,
) : Lambda<Unit>(1), Function1<ConstraintBlockScope, Unit> {
    override fun invoke(scope: ConstraintBlockScope) {
        // Pins start to the given line instead of to another element.
        ConstraintBlockScope.Anchor.linkTo(scope.start, line)
    }
}
