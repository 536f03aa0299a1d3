/*
 * Adapts the fragment's no-argument error callback to a Throwable handler, discarding the
 * throwable.
 */
package com.prirero.android.fragments

internal class OnASErrorHandler(
    private val fragment: BlocksListNavFragment
) : Function1<Throwable, Unit> {
    override operator fun invoke(throwable: Throwable) {
        fragment.onASError.invoke()
    }
}
