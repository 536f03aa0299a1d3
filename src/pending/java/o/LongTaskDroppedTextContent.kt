package o

import androidx.room.RoomDatabase

internal class LongTaskDroppedTextContent(
    private val write: String,
) : Function3<RoomDatabase.write, Composer, Int, Unit> {

    override fun invoke(
        scope: RoomDatabase.write,
        composer: Composer,
        i: Int
    ) {
        // Skips only when the masked change flags equal 16 and the composer permits skipping;
        // otherwise the text is recomposed.
        if (i and 81 xor 16 != 0 || !composer.skipping()) {
            TextLabel.compose(
                this.write,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlignment
                    .box(TextAlignment.defaultValue()),
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                1073741824,
                64,
                65022
            )
        }
        else {
            composer.skipToGroupEnd()
        }
    }
}
