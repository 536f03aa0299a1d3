package o

import com.prirero.android.models.ds.SourceLoader

class MarkConsumedLambda constructor(private val loader: SourceLoader) {
    // The lambda argument is not used.
    suspend operator fun invoke(value: Any?) {
        // Runs for every value it is invoked with, whatever that value is.
        loader.markConsumed()
    }

    suspend operator fun invoke() {
        loader.markConsumed()
    }
}
