/*
 * Suspends until the loader marks its source as consumed, and emits nothing.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class MarkConsumedAction(private val loader: SourceLoader) {
    suspend operator fun invoke() {
        loader.markConsumed()
    }
}
