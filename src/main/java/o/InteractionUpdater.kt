/*
 * Replaces the interaction in the repository state, either with the result of a startWatching call
 * made after a random wait or with the value passed in.
 */
package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class InteractionUpdater(
    private val shouldDelay: Boolean,
    private val maxDelayMillis: Long,
    private val builder: DefaultLiveStreamRepository,
    private val interaction: Interaction?,
) {
    suspend operator fun invoke() {
        if (shouldDelay) {
            val delayMillis = (0..maxDelayMillis).random()
            delay(delayMillis)
            val response = builder.api.startWatching(builder.event!!, builder.sessionId!!)
            // Any non-success response leaves the state unchanged.
            if (response is NetworkResult.Success) {
                val data = response.data
                builder.stateFlow.update { it.copy(interaction = data) }
            }
        } else {
            // A null interaction leaves the stored one untouched rather than clearing it.
            interaction?.let {
                builder.stateFlow.update { it.copy(interaction = interaction) }
            }
        }
    }
}
