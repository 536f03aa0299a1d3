/*
 * Exposes the loader's markConsumed call as a module-internal extension.
 */
package datasource

import com.prirero.android.models.ds.SourceLoader

internal fun SourceLoader.markSourceConsumed() {
    markConsumed()
}
