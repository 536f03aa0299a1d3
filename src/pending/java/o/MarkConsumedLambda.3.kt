package o

import com.prirero.android.models.ds.SourceLoader

/**
 * Wraps the loader so marking consumed can be invoked as a suspend step; the argument is ignored.
 */
class MarkConsumedLambda(private val loader: SourceLoader) {
    suspend operator fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
