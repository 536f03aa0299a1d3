/*
 * Hides the nav view's progress bar and ignores the list; a null view or holder skips it.
 */
package com.prirero.android.fragments

import android.view.View

internal class NavViewHider(private val fragment: CarouselNavFragment) {
    suspend operator fun invoke(list: List<Any>) {
        fragment.navView?.getHolder()?.apply {
            progressBar?.visibility = View.GONE
        }
    }
}
