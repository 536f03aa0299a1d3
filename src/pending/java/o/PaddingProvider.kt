/*
 * Supplies a ValueHolder whose state the GroupComposer remembers across calls, creating it once
 * with the given policy and refreshing its value on every call.
 */
package o

class PaddingProvider<T>(private val modifier: ValuePolicy<T>, factory: () -> T) :
    SizeFillWidthModifier<T>(factory)
{
    // Remembers one state per call site and updates it with the latest value.
    override fun create(value: T, composer: GroupComposer): ValueHolder<T>
    {
        // The two groups nest, so the inner endGroup must run before the outer one.
        composer.startGroup(ANCHOR)
        composer.startGroup(PIN)
        var calculator: Any? = composer.rememberedValue()
        // Empty means nothing is remembered yet, so only the first pass creates and stores the
        // state.
        if (calculator === GroupComposer.Empty)
        {
            calculator = StateFactory.create(value, modifier) as MutableValueState
            composer.updateRememberedValue(calculator)
        }

        composer.endGroup()
        val state = calculator as MutableValueState
        // This runs on every pass, so the state always holds the most recent value.
        state.setValue(value)
        composer.endGroup()

        return state as ValueHolder<T>
    }

    companion object
    {
        private const val ANCHOR = -84026900
        private const val PIN = -492369756
    }

}
