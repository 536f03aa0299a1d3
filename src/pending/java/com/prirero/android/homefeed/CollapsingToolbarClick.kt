package com.prirero.android.homefeed

import common.DragFlag

/**
 * Invoking this only raises the shared drag flag; it never clears it.
 */
internal class CollapsingToolbarClick(private val dragFlag: DragFlag) : () -> Unit {
    override fun invoke() {
        dragFlag.set(true)
    }
}
