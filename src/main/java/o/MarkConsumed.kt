/*
 * Inline wrapper that forwards to the loader's own markConsumed.
 */
package o

import com.prirero.android.models.ds.SourceLoader

private inline fun markConsumed(loader: SourceLoader) {
    loader.markConsumed()
}
