/*
 * Maps repository stream objects to UI states by wrapping each downstream collector in
 * PollUpdateCollector.
 */
package o

import app.LiveStreamUiState
import app.LiveStreamViewModel
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PollUpdateFlow(
    private val source: Flow<LiveStreamRepositoryObject>,
    private val delegate: LiveStreamViewModel
) : Flow<LiveStreamUiState> {

    override suspend fun collect(collector: FlowCollector<LiveStreamUiState>) {
        // Each collect starts its own source collection, so several collectors each update the
        // view-model messages separately.
        source.collect(PollUpdateCollector(collector, delegate))
    }
}
