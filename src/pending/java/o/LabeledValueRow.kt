package o

import androidx.room.RoomDatabase
import kotlin.jvm.internal.Lambda

/**
 * Row content lambda: label at start, value aligned to the end and weighted to fill the remaining
 * row width.
 */
class LabeledValueRow(private val entry: SectionEntry.LabeledValue) :
    Lambda<Unit>(3), Function3<RoomDatabase.write, Composer, Int, Unit> {

    override fun invoke(scope: RoomDatabase.write, composer: Composer, changed: Int) {
        var dirty = changed
        // Low bits 0xe are unset when the caller gave no stability info for scope, so compare it
        // here: 4 marks changed, 2 marks unchanged.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // Skip only when scope is known unchanged and the composer allows skipping; otherwise both
        // texts are emitted.
        if (((dirty and 0x5b) xor 0x12) == 0 && composer.shouldSkip()) {
            composer.skipToGroupEnd()
        } else {
            val label = entry.label
            val labelAlign = TextAlignment.box(TextAlignment.start())
            Text.render(label, null, 0L, 0L, null, null, null, 0L, null, labelAlign, 0L, 0, false, 0, null, null, composer, 1073741824, 64, 65022)
            val value = entry.value
            val valueAlign = TextAlignment.end()
            // the value takes the rest of the row
            Text.render(value, scope.RemoteActionCompatParcelizer(FocusModifier.EMPTY, 1.0f, true), 0L, 0L, null, null, null, 0L, null, TextAlignment.box(valueAlign), 0L, 0, false, 0, null, null, composer, 1073741824, 64, 65020)
        }
    }
}
