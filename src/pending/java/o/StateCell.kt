package o

/** Holds two observable values that start at the initial state, plus an observable flag that starts as false. */
class StateCell<S> (initialState: S) {
    /**
     * Both state and history start with the same initial value.
     */
    @JvmField val state = ObservableValues.create(initialState, null)
    @JvmField val history = ObservableValues.create(initialState, null)
    @JvmField internal val flag = ObservableValues.create(false, null)
}
