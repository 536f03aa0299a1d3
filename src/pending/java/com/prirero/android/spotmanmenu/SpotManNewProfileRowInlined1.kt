/*
 * Semantics block that attaches the measurer's design information to the receiving semantics
 * scope.
 */
package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda
import shared.LayoutMeasurer
import shared.SemanticsScope
import shared.ToolingContracts
import shared.ToolingSupport

class SpotManNewProfileRowInlined1(
    private val measurer: LayoutMeasurer,
) : Lambda<Unit>(1), Function1<SemanticsScope, Unit> {
    override fun invoke(receiver: SemanticsScope) {
        // The cast throws ClassCastException unless the measurer implements DesignInfoSource.
        ToolingSupport.applyDesignInfo(receiver, measurer as ToolingContracts.DesignInfoSource)
    }
}
