/*
 * Constraint block that places an element horizontally against the end edge of the given
 * reference.
 */
package com.prirero.android.spotmanmenu

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

class SpotManNewProfileRow2Action10(
    private val reference: ConstrainedLayoutReference,
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        // Start and end share one anchor, which centers the element on that edge.
        scope.start.linkTo(reference.end)
        scope.end.linkTo(reference.end)
    }
}
