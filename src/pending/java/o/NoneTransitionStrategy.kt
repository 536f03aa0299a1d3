/*
 * Hands a load result straight to the target with no transition: a success's value goes to read, a
 * failure's read() goes to onFailure, and any other result is ignored.
 */
package o

object NoneTransitionStrategy : TransitionStrategy {

    override suspend fun handle(result: ResultTarget, target: LoadResult) {
        if (target is LoadSuccess) {
            result.read(target.read)
        } else if (target is LoadFailure) {
            result.onFailure(target.read())
        }
    }

    override fun toString(): String {
        return "coil.transition.NoneTransition"
    }
}
