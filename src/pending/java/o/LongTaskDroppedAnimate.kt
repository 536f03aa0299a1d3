package o

internal suspend fun onLongTaskDroppedAnimate(value: Float, state: BooleanStateBox<Float>) {
    // Only stores the value; the function never suspends despite being declared suspend.
    state.setValue(value)
}
