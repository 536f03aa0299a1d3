/*
 * Works as a CallbackToFutureAdapter resolver that, once handed a completer, registers a
 * CompleterListener pairing the shared state with that completer in the listener holder. The state
 * and holder must be set, through the two-argument constructor or direct assignment, before
 * attachCompleter runs. The companion's create wraps a FocusModifier with a composed block that
 * remembers a coroutine scope and a ScrollController across recompositions, then chains a
 * scrollable modifier with that controller. toIntChecked narrows a Long to Int and throws when the
 * value does not fit.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

class ValueBinder : CallbackToFutureAdapter.Resolver<Any?> {
    lateinit var state: ValueState
    lateinit var listeners: ListenerHolder

    constructor(state: ValueState, listeners: ListenerHolder) {

        this.state = state
        this.listeners = listeners
    }

    /**
     * Leaves both lateinit fields unset, so reading them before assignment throws
     * UninitializedPropertyAccessException.
     */
    constructor()

    /**
     * The returned string only labels the future, as the resolver contract uses it for the
     * future's description.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val completerListener = CompleterListener(
            state,
            completer
        )
        // The listener is added only when no equal one is already listed, so repeated attaches
        // with an equal listener register it once.
        if (!listeners.items.contains(completerListener)) {
            listeners.items.add(completerListener)
        }
        return "submitStillCapture"
    }

    companion object {

        @JvmStatic
        fun create(focus: FocusModifier): FocusModifier {
            // Built once per create call and shared by the transition entries and by each
            // ScrollController the composed block builds.
            val animationSpec = AnimationSpecs.create(0.0f, 0.0f, null, 7) as AnimationSpecProvider<AnimatedValue>
            // Records the animation spec and a null finished listener as named entries on the
            // holder.
            val onTransition: (TransitionScope) -> Unit = { holder ->
                holder.specs.entries.add(ValueElement("animationSpec", animationSpec))
                holder.specs.entries.add(ValueElement("finishedListener", null))
            }
            // Every startReplaceableGroup here is closed by an endReplaceableGroup in reverse
            // order of opening, keeping the composer's groups balanced.
            val onComposed = { base: FocusModifier, composer: Composer, _: Int ->
                composer.startReplaceableGroup(996776706)
                composer.startReplaceableGroup(-723524056)
                composer.startReplaceableGroup(-3687241)
                val remembered: Any? = composer.rememberedValue()
                val scopeHolder: Any?
                if (remembered === Composer.Empty) {
                    // Only on the first pass is the slot Composer.Empty, so the scope is created
                    // and stored once and later passes reuse it.
                    val newScope: CoroutineScope = ComposerScopeProvider.createScope(
                        EmptyCoroutineContext,
                        composer
                    )
                    scopeHolder = ScopeHolder(
                        newScope
                    )
                    composer.updateRememberedValue(scopeHolder)
                } else {
                    scopeHolder = remembered
                }
                composer.endReplaceableGroup()
                val scope: CoroutineScope = (scopeHolder as ScopeHolder).scope
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-3686930)
                val scopeChanged = composer.changed(scope)
                val rememberedController: Any? = composer.rememberedValue()
                val scrollController: Any?
                if (scopeChanged || rememberedController === Composer.Empty) {
                    // Rebuilt when the scope differs from the last pass or nothing is stored yet;
                    // otherwise the remembered controller is kept.
                    scrollController = ScrollController(
                        animationSpec as AnimationSpecBase<AnimatedValue>,
                        scope
                    )
                    composer.updateRememberedValue(scrollController)
                } else {
                    scrollController = rememberedController
                }
                composer.endReplaceableGroup()
                val controller = scrollController as ScrollController
                controller.onScrollChanged = null
                val modifier: FocusModifier? = ScrollModifierFactory.scrollable(
                    base, 0.0f, 0.0f, 0.0f, 0.0f, 0L, null, true, null, 0L, 0L, 61439
                ).then(
                    controller as FocusModifier
                )
                composer.endReplaceableGroup()
                modifier
            }
            // onTransition is passed only while SwipeableHelper.isEnabled() returns true;
            // otherwise defaultAction() fills that argument.
            return FocusModifierWrapper.wrap(
                focus,
                if (SwipeableHelper.isEnabled()) {
                    onTransition
                } else {
                    SwipeableHelper.defaultAction()
                },
                onComposed
            )
        }

        @JvmStatic
        fun toIntChecked(l: Long): Int {
            val r: Int
            // Accepts exactly the Int range; e.g. 3000000000L throws, while -2147483648L returns
            // -2147483648.
            if (l <= 2147483647L && l >= -2147483648L) {
                r = l.toInt()
            } else {
                val error: RuntimeException = RuntimeException(
                    "A cast to int has gone wrong. Please contact the mp4parser discussion group (" +
                            l
                            + ")"
                )
                throw error
            }
            return r
        }
    }
}
