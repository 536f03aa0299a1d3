/*
 * Defines how a load result reaches a target; Default applies it without a transition.
 */
package o

interface TransitionStrategy {

    suspend fun handle(result: ResultTarget, target: LoadResult)

    companion object Holder {
        @JvmField
        val Default: TransitionStrategy = NoneTransitionStrategy
    }
}
