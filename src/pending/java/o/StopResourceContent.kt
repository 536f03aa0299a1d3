package o

/**
 * Composable lambda that draws the stop-resource body for the given screen, wrapping it in a
 * remembered group.
 */
class StopResourceContent(
  private val trace: DiagnosticsScreen,
): Function2<`IntrinsicMeasureBlocks$HorizontalMinWidth$1`, Int, Unit> {
  public override fun invoke(composer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1`, changed: Int) {
    // Skip when the inputs are unchanged and the composer allows skipping
    if ((changed and 0b1011 xor 0b0010) == 0 && composer.ParcelableVolumeInfo()) {
      composer.PlaybackStateCompat()
    } else {
      // The fixed flags and mask are call-site defaults telling the callee which arguments were
      // left unset.
      `TapGestureDetectorKt$detectTapGestures$2$1$1$3`.read(null, null, 0L, 0L, null, 0.0F,
        AudioAttributesImplBaseParcelizer.write(composer, -819895465, StopResourceBody(trace)),
        composer, 1572864, 63)
    }
  }
}
