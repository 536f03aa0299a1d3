/*
 * Constraint block that aligns an element's start edge to the supplied vertical anchor.
 */
package com.prirero.android.spotmanmenu

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import kotlin.jvm.internal.Lambda

class SpotManNewProfileRow2Action4(
    private val line: ConstraintLayoutBaseScope.VerticalAnchor,
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // Only start is linked here, so the end edge is left to other constraints.
        scope.start.linkTo(line)
    }
}
