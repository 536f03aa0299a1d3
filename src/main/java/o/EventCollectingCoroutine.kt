/*
 * Suspending block that resolves the lazily held view model and passes each of its stop events to
 * a StatusEventCollector bound to the scaffold and activity.
 */
package o

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope

internal class EventCollectingCoroutine(private val viewModelLazy: Lazy<DiagnosticsViewModel>, private val scaffoldState: ScaffoldState, private val activity: DiagnosticsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collects until the coroutine is cancelled
        viewModelLazy.value.stopEvents.collect(StatusEventCollector(scaffoldState, activity))
    }
}
