package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda
import shared.ConstraintBlockScope

object SpotManNewProfileRow2Action2 : Lambda<Unit>(1), Function1<ConstraintBlockScope, Unit> {
    override fun invoke(scope: ConstraintBlockScope) {
        // Pins start to the parent's start edge.
        ConstraintBlockScope.Anchor.linkTo(scope.start, scope.parent.start)
    }
}
