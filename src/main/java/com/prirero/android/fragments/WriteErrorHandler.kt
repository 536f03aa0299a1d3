/*
 * Error callback that ignores the throwable and calls the fragment's onASError.
 */
package com.prirero.android.fragments

internal class WriteErrorHandler(
    private val fragment: ListNavFragment
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.onASError()
    }
}
