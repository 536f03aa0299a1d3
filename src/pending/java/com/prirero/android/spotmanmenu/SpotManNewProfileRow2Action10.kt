package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda
import shared.ConstraintBlockScope
import shared.LayoutReferences

class SpotManNewProfileRow2Action10(
    private val reference: LayoutReferences.Reference,
) : Lambda<Unit>(1), Function1<ConstraintBlockScope, Unit> {

    override fun invoke(scope: ConstraintBlockScope) {
        // Both start and end link to the reference's end, so this element is anchored on that
        // edge.
        ConstraintBlockScope.Anchor.linkTo(scope.start, reference.end)
        ConstraintBlockScope.Anchor.linkTo(scope.end, reference.end)
    }
}
