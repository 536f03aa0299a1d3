/*
 * Renders the captured text through TextLabel.Text and never reads the scope argument.
 */
package o

import androidx.room.RoomDatabase

class TapAndPressLambda5(
    private val text: String
) : (RoomDatabase.write, UiComposer, Int) -> Unit {
    override fun invoke(scope: RoomDatabase.write, composer: UiComposer, changed: Int) {
        // Nothing changed since the last composition: skip.
        if ((changed and 0x51) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Only text and composer carry real values here. The final 65534 is 0xFFFE, with bits
            // 1 to 15 set and bit 0 clear.
            TextLabel.Text(
                text, null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, null, null, composer, 0, 0, 65534
            )
        }
    }
}
