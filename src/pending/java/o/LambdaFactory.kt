package o

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Forwards each inset update to FitSystemWindowsHelper.complete together with the parcelizer
 * passed in at construction.
 */
class LambdaFactory(val parcelizer: CallbackToFutureAdapter.IconCompatParcelizer) : InsetsUpdate.Listener {
    override fun read(inset: InsetsUpdate) {
        FitSystemWindowsHelper.complete(this.parcelizer, inset)
    }

    companion object {
        /**
         * Builds a saver that stores a value as a list; every non-null entry must be savable in the scope,
         * and an empty list is stored as null.
         */
        @JvmStatic
        fun <Original, Saveable> read(
            save: (ScopeMarker, Original) -> List<Saveable>,
            restore: (List<Saveable>) -> Original
        ): SemanticsLambda<Original, Any> {
            return DefaultCursorHandle.create<Original, Any>(
                { scopeMarker: ScopeMarker, original: Original ->
                    val list = save(scopeMarker, original)
                    // Null entries pass the check; any other entry the scope cannot save throws
                    // IllegalArgumentException.
                    list.forEach { require(it == null || scopeMarker.canSave(it)) }
                    // Copies into a fresh ArrayList, so later changes to the list returned by save
                    // don't alter the stored value.
                    if (list.isNotEmpty()) ArrayList(list) else null
                },
                restore as (Any) -> Original
            )
        }
    }
}
