/*
 * Holds stream status as StreamStateData, with value equality on that data and a field-by-field
 * merge. Action.execute turns a list of step configs into built configs. It submits them together
 * to the owner's sink and returns one combined future of per-action resolver results.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter

sealed class StreamState {

    /**
     * The fields are nullable and mutable so the private no-argument constructor can create an
     * empty instance, but execute needs params and actions set or it throws.
     */
    class Action(
        @JvmField var params: ActionRunner.State?,
        @JvmField var actions: List<*>?,
        @JvmField var lock: Int
    ) : AsyncStep {

        override fun execute(obj: Any?): PendingResult<List<Any?>> {
            val params = this.params!!
            val actions = this.actions!!
            val lock = this.lock
            val futures: MutableList<StepConfig> = ArrayList()
            val results: MutableList<Any?> = ArrayList()
            for (action in actions as List<StepConfig>) {
                val ctx = StepConfig.Builder(action)
                var shouldFlash = 0
                var cache: CachedResult? = null
                // For kind 5, if the latest queue item is usable and its payload is a
                // CachedPayload, that cached result replaces mode selection.
                if (action.kind == 5) {
                    val item = params.owner.itemQueue.latest()
                    if (item != null && params.owner.itemQueue.isUsable(
                            item
                        )
                    ) {
                        val provider: SystemInfoProvider? =
                            item.payload()
                        if (provider is CachedPayload) {
                            cache = provider.result
                        }
                    }
                }
                if (cache != null) {
                    ctx.cachedResult = cache
                } else {
                    // The first match wins: requestKind 3 while unlocked gives 4, even for kind 5
                    // actions. Otherwise kind -1 or 5 gives 2, and -1 means no mode is set.
                    val mode: Int =
                        if (params.requestKind == 3 && !params.locked) {
                            4
                        } else if (action.kind == -1 || action.kind == 5) {
                            2
                        } else {
                            -1
                        }
                    if (mode != -1) {
                        ctx.mode = mode
                    }
                }
                val modifier = params.options
                if (modifier.enabled && lock == 0 && modifier.allowed) {
                    shouldFlash = 1
                }
                // Setting shouldFlash requires options enabled and allowed with lock at zero, so
                // only an action list meeting that gets the override applied here.
                if (shouldFlash != 0) {
                    // The runner state applies its override to the config being built.
                    params.applyOverride(ctx)
                }
                // Results keep action order, and each future is completed through a StepResolver
                // given the runner state and this builder.
                results.add(CallbackToFutureAdapter.getFuture(StepResolver(params, ctx)))
                futures.add(ctx.build())
            }
            // All built configs go to the sink in one call after the loop.
            params.owner.sink.submit(futures)
            return FutureGroup.of(results)
        }

        private constructor() : this(null, null, 0)

    }

    abstract fun state(): StreamStateData

    protected constructor()

    /**
     * This state's non-null fields win. For example, a null configError here takes other's
     * configError, while a set sourceState keeps its own.
     */
    fun combine(other: StreamState): StreamState {
        return StreamStateImpl(
            StreamStateData(
                state().sourceState ?: other.state().sourceState,
                state().configError ?: other.state().configError,
                state().surfaceRequestState ?: other.state().surfaceRequestState,
                state().requestedResolution ?: other.state().requestedResolution
            )
        )
    }

    /**
     * Equality and hashCode both use only state(), so two instances with equal data are equal
     * whatever their subclass.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj !is StreamState) {
            return false
        }
        return obj.state() == state()
    }

    companion object {
        /**
         * Built from default StreamStateData, so it equals any state holding that same data.
         */
        val IDLE: StreamState = StreamStateImpl(StreamStateData())
    }

    override fun hashCode(): Int {
        return state().hashCode()
    }
}
