/*
 * Ignores the value it is invoked with and only calls markConsumed on the loader.
 */
package com.prirero.android.models.ds

class ReloadConsumedLambda  constructor(private val loader:SourceLoader) {
    suspend operator fun invoke(t: Any) {
        loader.markConsumed()
    }
}
