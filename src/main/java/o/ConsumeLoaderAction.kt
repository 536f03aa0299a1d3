/*
 * Wraps a SourceLoader so one call marks it as consumed.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class ConsumeLoaderAction(
    private val loader: SourceLoader,
) {
    fun consume() {
        loader.markConsumed()
    }
}
