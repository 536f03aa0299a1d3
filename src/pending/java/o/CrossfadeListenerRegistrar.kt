/*
 * Appends the given listener, paired with the name onPinnableParentAvailable, to the host's
 * transition callbacks each time it runs.
 */
package o

class CrossfadeListenerRegistrar(
    private val listener: (ValueChangeEvent) -> Unit,
) : Function1<TransitionHost, Unit> {

    override fun invoke(host: TransitionHost) {
        host.transitionSpecs.callbacks.add(ValueElement("onPinnableParentAvailable", listener))
    }
}
