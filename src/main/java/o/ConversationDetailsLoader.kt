/*
 * Loads at most one ConversationDetails for an id. It watches watchNetworkState(id, 0, appEID),
 * drops consecutive repeats, wraps the result in NetworkStateFlow to get strings, and decodes each
 * string into details. It then emits the first result, or null if there is none.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import datasource.NetworkStateFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class ConversationDetailsLoader(
	private val dataSource: ConversationDataSource,
	private val id: String
) {
	suspend operator fun invoke(collector: FlowCollector<MessageNavDoc.ConversationDetails?>, value: Any?) {
		// an event that has not been set yet leaves the id empty
		val appEID = try {
			dataSource.event.appEIDPID
		} catch (e: UninitializedPropertyAccessException) {
			""
		}
		val reference: TypeReference<MessageNavDoc.ConversationDetails> = ConversationDetailsTypeRef()

		// flowOn runs the database watch and decoding on the data source's dispatcher. firstOrNull
		// stops collecting after the first value, so the watch ends there; an empty flow emits
		// null.
		ConversationDetailsFlow(NetworkStateFlow(dataSource.database.dao().watchNetworkState(id, 0, appEID).distinctUntilChanged()), reference)
			.flowOn(dataSource.dispatcher)
			.firstOrNull()
			.let { collector.emit(it) }
	}
}
