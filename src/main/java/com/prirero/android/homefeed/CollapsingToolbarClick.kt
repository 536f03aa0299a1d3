/*
 * Click handler that sets the shared drag flag to true each time it is invoked.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState

internal class CollapsingToolbarClick(private val dragFlag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dragFlag.value = true
    }
}
