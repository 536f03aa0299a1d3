package o

import kotlinx.coroutines.CoroutineScope

/**
 * Launched effect body that forwards view-model events to StatusEventCollector.
 */
internal class EventCollectingCoroutine(private val viewModelLazy: Lazy<DiagnosticsViewModel>, private val scaffoldState: ScaffoldSupport.ScaffoldState, private val activity: DiagnosticsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collects until the coroutine is cancelled
        DiagnosticsScreen.viewModel(viewModelLazy).events.collect(StatusEventCollector(scaffoldState, activity))
    }
}
