/*
 * Constraint block that starts an element at the end edge of the given reference.
 */
package com.prirero.android.spotmanmenu

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

class SpotManNewProfileRow2Action12(
    private val reference: ConstrainedLayoutReference,
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        // Only start is linked, so this block leaves the end side unconstrained.
        scope.start.linkTo(reference.end)
    }
}
