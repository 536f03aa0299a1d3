/*
 * Applies a fixed label text to a transition scope state whenever it is invoked.
 */
package o

class TransitionTextApplier(private val text: String) : Function1<TransitionScopeState, Unit> {
    override fun invoke(state: TransitionScopeState) {
        applyLabelProgress(state, text)
    }
}
