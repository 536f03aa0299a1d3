/*
 * When invoked, calls markConsumed on the loader; the argument is ignored.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class ConversationReadMarker(private val loader: SourceLoader) {
	suspend operator fun invoke(value: Any?) {
		loader.markConsumed()
	}
}
