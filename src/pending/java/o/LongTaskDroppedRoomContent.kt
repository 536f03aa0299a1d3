package o

import androidx.room.RoomDatabase

internal class LongTaskDroppedRoomContent(
    private val text: String,
) : Function3<RoomDatabase.write, Composer, Int, Unit> {

    override fun invoke(
        scope: RoomDatabase.write,
        composer: Composer,
        i: Int
    ) {
        // Masking with 81 and comparing against 16 tests whether the change flags report unchanged
        // arguments; only then may the composer skip this group.
        if (i and 81 xor 16 != 0 || !composer.skipping()) {
            val modifier =
                ModifierWrapper.expanded(Modifier2.Companion)
            val alignment =
                TextAlignment.defaultValue()

            TextLabel.compose(
                text,
                modifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlignment
                    .box(alignment),
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                1073741872,
                64,
                65020
            )
        }
        else {
            composer.skipToGroupEnd()
        }
    }
}
