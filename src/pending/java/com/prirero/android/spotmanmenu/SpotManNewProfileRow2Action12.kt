package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda
import shared.ConstraintBlockScope
import shared.LayoutReferences

class SpotManNewProfileRow2Action12(
    private val reference: LayoutReferences.Reference,
) : Lambda<Unit>(1), Function1<ConstraintBlockScope, Unit> {

    override fun invoke(scope: ConstraintBlockScope) {
        // Only start is constrained, to the reference's end; end stays free.
        ConstraintBlockScope.Anchor.linkTo(scope.start, reference.end)
    }
}
