package o

/** Stores the new offsets, range and threshold settings in [scope], then applies the change from the previous offsets. */
internal suspend fun applyPassGesture(
  scope: TapGestureScope,
  deep: Map<Float, Float>,
  range: PassRange?,
  codec: DecoderCodec,
  fallback: (Float, Float) -> ThresholdRule,
  max: Float,
) {
  // The old map must be read before the update, or updateOffsets would compare the new offsets
  // with themselves.
  @Suppress("UNCHECKED_CAST")
  val map = (scope.offsetMap as ValueState).current() as Map<Float, Float>
  scope.offsetMap.update(deep)
  scope.passRange.update(range)
  // getValue throws when start or end is not a key of deep.
  scope.thresholdFunction.update { start: Float, end: Float -> fallback(deep.getValue(start), deep.getValue(end)).compute(codec, start, end) }
  scope.thresholdPx.update(codec.convert(max))
  scope.updateOffsets(map, deep)
}
