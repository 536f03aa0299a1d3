package o

import com.prirero.android.models.ds.SourceLoader

/**
 * Marks the loader's data as consumed; it emits nothing.
 */
class MarkConsumedLambda(private val loader: SourceLoader) {
    suspend operator fun invoke() {
        loader.markConsumed()
    }
}
