package o

import androidx.room.RoomDatabase

/**
 * Row content for a clickable item, showing only its title.
 */
class ResourceContentEmpty(
  private val state: DiagnosticsItem.Clickable,
): Function3<RoomDatabase.write, `IntrinsicMeasureBlocks$HorizontalMinWidth$1`, Int, Unit> {
  public override fun invoke(
    scope: RoomDatabase.write,
    composer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1`,
    changed: Int,
  ) {
    // Mask 0x51 expecting 0x10 lets unchanged input skip the title redraw.
    if ((changed and 0x51 xor 0x10) == 0 && composer.ParcelableVolumeInfo()) {
      composer.PlaybackStateCompat()
    } else {
      `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`.write(state.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L,
        0, false, 0, null, null, composer, 0, 64, 65534)
    }
  }
}
