/*
 * Marks the loader's source as consumed; the passed value is ignored.
 */
package api

import com.prirero.android.models.ds.SourceLoader

internal class MarkConsumedAction(
    private val loader: SourceLoader
) {
    suspend operator fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
