package o

/** Moves the spec's state by the distance between [offset] and its current value. */
suspend fun awaitPressDelay(state: PressState, offset: Int) {
  val shrink = state.shrinkSpec
  // Passes the difference, not the target, so an unchanged offset slides zero.
  slideOffset(shrink as AnimationTarget, offset - ((shrink.state as ValueState).current() as Number).toInt(), hoverElevation())
}
