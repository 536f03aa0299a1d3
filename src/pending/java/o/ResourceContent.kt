package o

import androidx.room.RoomDatabase

/**
 * Row content for a toggle item: its title filling remaining width, then the switch.
 */
class ResourceContent(
  private val state: DiagnosticsItem.Toggle,
): Function3<RoomDatabase.write, `IntrinsicMeasureBlocks$HorizontalMinWidth$1`, Int, Unit> {
  public override fun invoke(
    scope: RoomDatabase.write,
    composer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1`,
    changed: Int,
  ) {
    // Record whether the scope changed unless the caller already did
    val dirty: Int = if (changed and 0b1110 == 0) {
      changed or (if (composer.RemoteActionCompatParcelizer(scope)) 4 else 2)
    } else {
      changed
    }
    // Masking with 0x5b and expecting exactly 0x12 means neither scope nor inputs changed, so
    // skipping is allowed.
    if ((dirty and 0x5b xor 0x12) == 0 && composer.ParcelableVolumeInfo()) {
      composer.PlaybackStateCompat()
    } else {
      val title: String = state.title
      val align: Int = `SaveableStateHolderImpl$Companion$Saver$2`.AudioAttributesImplBaseParcelizer()
      // Weight 1.0 with fill true makes the title take all space the switch does not use.
      `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`.write(title,
        scope.RemoteActionCompatParcelizer(`CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2,
          1.0F, true), 0L, 0L, null, null, null, 0L, null,
        `SaveableStateHolderImpl$Companion$Saver$2`.IconCompatParcelizer(align), 0L, 0, false, 0, null, null, composer,
        1073741824, 64, 65020)
      // The switch is passed only its checked value; taps are handled by the row's click handler.
      `DragLogic$processDragCancel$1`.IconCompatParcelizer(state.checked, null, null, false, null, null, composer, 48, 60)
    }
  }
}
