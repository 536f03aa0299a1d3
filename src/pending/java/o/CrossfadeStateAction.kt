/*
 * Handles a value change by storing it as visibility and then launching work in the given scope.
 * When visible, it starts focus collection and an enter animation; otherwise it starts an exit
 * animation.
 */
package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal class CrossfadeStateAction(
    private val scope: CoroutineScope,
    private val visible: NavDocQueue<Boolean>,
    private val focusTracker: FocusTracker,
    private val focusState: NavDocQueue<FocusState>,
    private val transition: NavDocQueue<TransitionRunner.State>,
    private val action: FragmentStrictMode.RemoteActionCompatParcelizer,
) : Function1<ValueChangeEvent, Unit> {

    override fun invoke(event: ValueChangeEvent) {
        visible.setValue(event.value())

        if (visible.getValue()) {
            // Starting undispatched runs focus collection up to its first suspension before invoke
            // returns, ahead of the dispatched enter animation.
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                collectFocus(focusTracker, focusState)
            }

            scope.launch {
                animateIn(transition, action)
            }
        } else {
            scope.launch {
                animateOut(transition, action)
            }
        }
    }
}
