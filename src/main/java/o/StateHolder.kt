/*
 * Pairs a state type with a single-method factory that builds it from a Params holder of four
 * untyped values.
 */
package o

/**
 * A state made by a [Factory] from four values (the class o.CaptionsMenu is such a factory, making a [PlayerState]).
 * Written from its callers: nothing in the first commit calls the factory or reads the state.
 */
interface StateHolder {
    class Params(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?)

    fun interface Factory {
        fun create(params: Params): StateHolder
    }
}
